/*
 * Holds the HID setup values and turns its list of trigger names into HID Origo opening trigger
 * objects. getHidTriggers walks openingTriggers in order and maps each name through triggerMapper,
 * which recognises only the three names kept in the companion object.
 */
package net.cyritro.campusdigital.hid.domain.model

import android.content.Context
import com.hid.origo.api.ble.OrigoOpeningTrigger
import com.hid.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.hid.origo.api.ble.OrigoTapOpeningTrigger
import com.hid.origo.api.ble.OrigoTwistAndGoOpeningTrigger

data class HIDConfiguration (
    val applicationId: String,
    val applicationVersion: String,
    val lockServiceCode: Int,
    val openingTriggers: List<String>
) {

    companion object {
        private const val tap: String = "tap"
        private const val twistAndGo: String = "twist-and-go"
        private const val seamless: String = "seamless"
    }

    fun getHidTriggers(context: Context): List<OrigoOpeningTrigger> {
        val openingMethods: MutableList<OrigoOpeningTrigger> = mutableListOf()
        openingTriggers.forEach {
            val trigger : OrigoOpeningTrigger? = triggerMapper(it, context)
            // Unknown names map to null and are skipped, so ["tap", "foo"] yields one trigger, and
            // a repeated name yields a repeated trigger.
            trigger?.let { openingMethods.add(trigger) }
        }
        return openingMethods
    }

    private fun triggerMapper(trigger: String, context: Context): OrigoOpeningTrigger? {
        when (trigger) {
            tap -> return OrigoTapOpeningTrigger(context)
            twistAndGo -> return OrigoTwistAndGoOpeningTrigger(context)
            seamless -> return OrigoSeamlessOpeningTrigger()
            else -> null
        }
        return null
    }

}
