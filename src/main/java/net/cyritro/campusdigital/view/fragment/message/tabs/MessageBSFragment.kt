/*
 * Message tab that differs from its base only in the class name it reports.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

class MessageBSFragment : MessageBaseFragment() {
    override fun getClassSimpleName() = MessageBSFragment::class.simpleName
}
