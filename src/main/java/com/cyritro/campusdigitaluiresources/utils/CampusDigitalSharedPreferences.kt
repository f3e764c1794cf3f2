/*
 * Stores and reads key-value settings in named preference files, preferring
 * EncryptedSharedPreferences protected by an AES256-GCM master key. Every read and write opens its
 * file through getConfigSharedPreferences. If the keyset is corrupt, that method wipes the file
 * and tries again, and as a last resort it returns plain preferences. The typed save methods hand
 * a map and a putter lambda to saveToSharedPreferences, which writes all the entries through one
 * editor while holding a lock on this object. Objects are stored as Gson JSON strings and read
 * back through JSONObject and then Gson, and any failure gives null.
 */
package com.cyritro.campusdigitaluiresources.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import okio.Buffer
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject

object CampusDigitalSharedPreferences {

    private val TAG = CampusDigitalSharedPreferences::class.simpleName

    fun getEditor(context: Context, sharedPreferencesKey: String): SharedPreferences.Editor {
        return getConfigSharedPreferences(context, sharedPreferencesKey).edit()
    }

    /**
     * Serialises src to JSON with Gson and stores it as a single string entry under key.
     */
    fun saveObject(
        key: String,
        context: Context,
        sharedPreferencesKey: String,
        src: Any
    ): SharedPreferences {
        val map = mapOf(key to Gson().toJson(src).toString())
        return saveString(map, context, sharedPreferencesKey)
    }

    fun <T> getObject(
        key: String,
        context: Context,
        sharedPreferencesKey: String,
        classOfT: Class<T>
    ): T? {
        val savedObject =
            getConfigSharedPreferences(context, sharedPreferencesKey).getString(key, "")
        // A missing key yields the empty default, which maps to null without any parsing.
        return savedObject?.let {
            if (it.isNotEmpty()) {
                try {
                    val inputStream = ByteArrayInputStream(it.toByteArray())
                    val buffer = Buffer()
                    inputStream.source().buffer().readAll(buffer)
                    val str = buffer.readString(StandardCharsets.UTF_8)
                    // Parsing with JSONObject first makes any value that is not a JSON object,
                    // such as an array or a bare string, fail with JSONException before Gson maps
                    // it to classOfT.
                    val jsonObject = JSONObject(str)
                    Gson().fromJson(jsonObject.toString(), classOfT)
                } catch (e: JSONException) {
                    LogCat.d(TAG, "Unable to parse configuration:" + e.message)
                    return null
                } catch (e: IOException) {
                    LogCat.d(TAG, "Unable to read configuration:" + e.message)
                    return null
                } catch (e: java.lang.Exception) {
                    LogCat.d(TAG, e.message!!)
                    return null
                }
            } else null
        }
    }

    fun saveString(
        map: Map<String, String>,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        return saveToSharedPreferences(
            map,
            context,
            sharedPreferencesKey
        ) { editor, key, value ->
            editor.putString(key, value)
        }
    }

    fun saveFloat(
        key: String,
        value: Float,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        // Unlike the other savers, this one takes a single key and value and wraps them in a
        // one-entry map.
        val map = mapOf(Pair(key, value))
        return saveToSharedPreferences(
            map,
            context,
            sharedPreferencesKey
        ) { editor, anyKey, anyValue ->
            editor.putFloat(anyKey, anyValue)
        }
    }

    fun saveLong(
        map: Map<String, Long>,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        return saveToSharedPreferences(
            map,
            context,
            sharedPreferencesKey
        ) { editor, anyKey, anyValue ->
            editor.putLong(anyKey, anyValue)
        }
    }

    fun saveBoolean(
        map: Map<String, Boolean>,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        return saveToSharedPreferences(
            map,
            context,
            sharedPreferencesKey
        ) { editor, key, value ->
            editor.putBoolean(key, value)
        }
    }

    fun saveInt(
        map: Map<String, Int>,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        return saveToSharedPreferences(
            map,
            context,
            sharedPreferencesKey
        ) { editor, key, value ->
            editor.putInt(key, value)
        }
    }

    fun removeValueWithKey(key: String, context: Context, sharedPreferencesKey: String): Boolean {
        val sharedPreferences = getConfigSharedPreferences(context, sharedPreferencesKey)
        // Holds the same lock as saveToSharedPreferences, so a removal cannot interleave with a
        // batch of puts.
        synchronized(this) {
            val editor = sharedPreferences.edit()
            editor.remove(key)
            // commit writes synchronously and reports success, unlike the apply used by the save
            // methods.
            return editor.commit()
        }
    }

    /**
     * Opens the file as plain preferences under the same name and clears every entry with commit.
     * getConfigSharedPreferences uses it to wipe a file whose encrypted contents cannot be read.
     */
    fun deleteSharedPreferences(context: Context, sharedPreferencesKey: String): Boolean {
        return context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE).edit()
            .clear()
            .commit()
    }

    private fun <T : Any> saveToSharedPreferences(
        map: Map<String, T>,
        context: Context,
        sharedPreferencesKey: String,
        saveFunction: (SharedPreferences.Editor, String, T) -> Unit
    ): SharedPreferences {
        // Locking on the object serialises all batch writes, so each map's entries go through one
        // editor in one edit.
        synchronized(this) {
            val sharedPreferences = getConfigSharedPreferences(context, sharedPreferencesKey)
            val editor = sharedPreferences.edit()

            for ((key, value) in map) {
                saveFunction(editor, key, value)
            }

            // apply updates the in-memory values at once and writes to disk in the background, so
            // the returned instance already shows the new entries.
            editor.apply()
            return sharedPreferences
        }
    }


    fun getConfigSharedPreferences(context: Context, sharedPreferencesKey: String): SharedPreferences {

        // The master key is built again on every call, and every file shares it.
        val mainKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // A corrupt keyset wipes the file and retries; if that fails too, plain preferences are used
        return try {
            createEncryptedSharedPreferences(mainKey, context, sharedPreferencesKey)
        } catch (e: InvalidProtocolBufferException) {
            deleteSharedPreferences(context, sharedPreferencesKey)
            try {
                createEncryptedSharedPreferences(mainKey, context, sharedPreferencesKey)
            } catch (e: Exception) {
                deleteSharedPreferences(context, sharedPreferencesKey)
                // From here on, this file is read and written unencrypted.
                context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
            }
        }
    }


    private fun createEncryptedSharedPreferences(
        mainKey: MasterKey,
        context: Context,
        sharedPreferencesKey: String
    ): SharedPreferences {
        // Key names use deterministic AES256-SIV so that the same key always finds its entry,
        // while values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            context,
            sharedPreferencesKey,
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

}
