/*
 * Checks MessageController's newest-first ordering over both message lists and each list alone,
 * and its live unread count.
 */
package net.cyritro.campusdigital.controller

import net.cyritro.campusdigital.domain.data.message.Notification
import net.cyritro.campusdigital.models.MessageLegalTermsType
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessagesDataResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The messages list and the bottom bar's unread badge rest on these. */
class MessageControllerTest {

    /**
     * The date goes in the fourth argument and the viewed flag in the fifth.
     */
    private fun message(id: String, date: String, viewed: Boolean) = MessageModel(
        Notification("title $id", "body $id"), "notification", null, date, viewed, id, null, false,
        MessageLegalTermsType.ENTITY
    )

    private val controller = MessageController(
        MessagesDataResponse(
            entityMessages = arrayListOf(message("e1", "20/02/2026 09:00", false), message("e2", "05/03/2026 10:30", true)),
            santanderMessages = arrayListOf(message("s1", "28/02/2025 18:00", false), message("s2", "01/03/2026 08:00", false))
        )
    )

    @Test
    fun messagesAreNewestFirstByTheirSendDate() {
        // The sort is by real date: sorting the dd/MM/yyyy strings in descending order would give
        // s1, e1, e2, s2 instead.
        assertEquals(listOf("e2", "s2", "e1", "s1"), controller.getAllMessages().map { it.id })
        assertEquals(listOf("e2", "e1"), controller.getOnlyEntityMessages().map { it.id })
        assertEquals(listOf("s2", "s1"), controller.getOnlySantanderMessages().map { it.id })
    }

    @Test
    fun unreadCountCoversBothListsAndFollowsMarkAsViewed() {
        // e1, s1 and s2 are unviewed, hence 3.
        assertEquals(3, controller.allMessageNotViewNumber)
        // The count drops only if getAllMessages returns the controller's own objects and the
        // count is computed fresh on each read.
        controller.getAllMessages().first { it.id == "s2" }.view = true
        assertEquals(2, controller.allMessageNotViewNumber)
    }
}
