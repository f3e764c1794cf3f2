package net.cyritro.campusdigitalservices.domain.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Serialize an instance of the specified source object into a map built from its Json
 * representation.
 *
 * @return map of the json representation of source object
 */
fun <T> T.serializeToMap(): Map<String, Any> {
    // Round trip through Gson: whole numbers come back as Double (3 becomes 3.0), and null fields
    // are left out of the map.
    return Gson().fromJson(Gson().toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
}

/**
 * This method deserializes the json body into an object of the specified class.
 *
 * @return The deserialized object
 * Throws com.google.gson.JsonSyntaxException if json is not a valid representation for an object of type
 */
inline fun <reified T> Map<String, Any>.toDataClass(): T {
    // The map's keys must match the field names of T.
    return Gson().fromJson(Gson().toJson(this), object : TypeToken<T>() {}.type)
}

/**
 * This method deserializes the json body into an object of the specified class.
 *
 * @return The deserialized object
 * Throws com.google.gson.JsonSyntaxException if json is not a valid representation for an object of type
 */
inline fun <I, reified O> I.convert(): O {
    // Fields of the source that O lacks are dropped, and fields O has that the source lacks keep
    // Gson's defaults.
    return Gson().fromJson(Gson().toJson(this), object : TypeToken<O>() {}.type)
}
