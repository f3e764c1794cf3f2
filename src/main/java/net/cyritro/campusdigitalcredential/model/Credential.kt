/*
 * One serializable credential: its card details, extra info, entity id and courses.
 */
package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

data class Credential(
    var extraCardInfo: List<ExtraCardInfo>,
    var cardInfo: CardInfo,
    var entityId: String,
    var courses: List<Course>
): Serializable
