/*
 * Shows a single message by placing MessageDetailFragment in its container. The message is built
 * from the MessageModel that the launching intent carries under INTENT_MESSAGE_MODEL, and the
 * status bar is then set to white.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import android.view.View
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.fragment.message.MessageDetailFragment
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

class MessageDetailActivity : BaseAppCompatActivity() {

    companion object {
        const val INTENT_MESSAGE_MODEL = "message_model"
    }

    override fun getClassSimpleName(): String = MessageDetailActivity::class.java.simpleName
    override fun getParentView(): View {
        return findViewById(R.id.message_detail_constraintlayout)
    }

    private lateinit var messageModel: MessageModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message_detail)
        // The launching intent must carry a serializable MessageModel under INTENT_MESSAGE_MODEL,
        // because a missing extra or one of another type makes this cast throw.
        messageModel = intent.getSerializableExtra(INTENT_MESSAGE_MODEL) as MessageModel

        val messageDetailFragment = MessageDetailFragment.newInstance(messageModel)
        // Using replace instead of add leaves exactly one detail fragment in the frame layout.
        supportFragmentManager.beginTransaction()
            .replace(R.id.message_detail_frameLayout, messageDetailFragment)
            .commit()

        setWitheStatusBar()
    }
}
