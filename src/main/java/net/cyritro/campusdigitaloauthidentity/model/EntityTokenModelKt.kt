/*
 * Serializes an EntityTokenModel to JSON with a new Gson instance, keeping its SerializedName
 * keys.
 */
@file:JvmName("EntityTokenModelKt")

package net.cyritro.campusdigitaloauthidentity.model

import com.google.gson.Gson

fun EntityTokenModel.toJsonString(): String = Gson().toJson(this)
