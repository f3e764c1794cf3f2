/*
 * Message tab that differs from its base only in the class name it reports.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

class MessageEntityFragment : MessageBaseFragment() {
    override fun getClassSimpleName() = MessageEntityFragment::class.simpleName
}
