/*
 * Builds a CreateSyncEventModel from the event id alone, passed as the constructor's first
 * positional argument.
 */
package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.CreateSyncEventResponseData
import net.cyritro.campusdigitaloauthidentity.model.CreateSyncEventModel

fun CreateSyncEventResponseData.toCreateSyncEventModel(): CreateSyncEventModel {
    return CreateSyncEventModel(eventId)
}
