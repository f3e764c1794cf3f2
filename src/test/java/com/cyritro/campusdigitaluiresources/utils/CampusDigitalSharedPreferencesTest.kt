/*
 * Checks that a string saved through the preferences helper reads back as saved, while neither its
 * key nor its value shows in the raw preferences file.
 */
package com.cyritro.campusdigitaluiresources.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampusDigitalSharedPreferencesTest {

    /**
     * Runs before each test so a keystore provider exists when the preferences are opened.
     */
    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @Test
    fun savedStringIsStoredEncryptedAndReadBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        CampusDigitalSharedPreferences.saveString(mapOf("token" to "abc-123"), context, "secure_prefs")

        assertEquals("abc-123", CampusDigitalSharedPreferences
            .getConfigSharedPreferences(context, "secure_prefs").getString("token", null))
        // Opens the same file as ordinary SharedPreferences to see the stored entries as they are.
        val raw = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).all
        // Both the key name and the value must be hidden.
        assertFalse(raw.containsKey("token") || raw.containsValue("abc-123"))
    }
}
