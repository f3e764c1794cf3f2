package net.cyritro.campusdigital.models

import net.cyritro.campusdigital.R

/**
 * Define una posición de tab y su nombre correspondiente
 */
enum class MessageTabPosition(
    val position: Int,
    val tagNameIdResource: Int,
) {
    /**
     * position holds the tab index; entries run 0 to 2 in declaration order.
     */
    MESSAGE_ALL(0, R.string.messageTag_all),
    MESSAGE_ENTITY(1, R.string.messageTag_university),
    MESSAGE_BENEFITS(2, R.string.messageTag_benefits);
}
