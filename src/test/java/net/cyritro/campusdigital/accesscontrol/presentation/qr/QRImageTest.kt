/*
 * Builds a QRModel from JSON that holds two providers, keeps the requested provider's keys, and
 * shows them in a QRImage set to the model's server date. The first test checks that a key already
 * past its expiry in server time is skipped, that the countdown follows server time, that rotation
 * hands out the next key, and that running out of keys calls needReload once. The second checks
 * that keys expiring at or before server time cause a reload during build.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.cyritro.campusdigital.accesscontrol.data.response.GetQRKeysResponse
import net.cyritro.campusdigital.accesscontrol.model.QRProviders
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel
import net.cyritro.campusdigital.accesscontrol.model.toModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRImageTest {

    /** The server's clock runs an hour behind the device's. */
    private val serverNow = System.currentTimeMillis() - 3_600_000
    private var reloads = 0

    private fun utc(pattern: String, millis: Long) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** Keys as the server sends them: inova's expire the given seconds after server time, another provider's later. */
    private fun response(vararg expiresInSeconds: Int): QRModel {
        fun keys(vararg seconds: Int) = seconds.joinToString { s ->
            """{"value":"K$s","expirationDate":"${utc("yyyy-MM-dd'T'HH:mm:ss", serverNow + s * 1000L)}","seconds":30}"""
        }
        val json = """{"data":{"serverTime":"${utc("EEE, dd MMM yyyy HH:mm:ss 'GMT'", serverNow)}","providedKeys":[
            {"provider":"other","keys":[${keys(90)}]},{"provider":"inova","keys":[${keys(*expiresInSeconds)}]}]}}"""
        // Only the requested provider's keys reach the model; the other provider's 90 s key must
        // not appear.
        return Gson().fromJson(json, GetQRKeysResponse::class.java).toModel(QRProviders.inova)
    }

    private fun show(model: QRModel): QRImage {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        return QRImage(ApplicationProvider.getApplicationContext())
            .setLifecycleRegistry(owner.lifecycle)
            .setNeedReloadCallQrKesListener(object : QRImage.NeedReloadCallQrKeys {
                override fun needReload() {
                    reloads++
                }
            })
            .setFlagStatusQRView(StatusQR.SUCCESS)
            .setServerDate(model.serverDate)
            .setQRKeys(model.qrList)
            .also { it.build() }
    }

    @Test
    fun firstUnexpiredKeyShowsOnServerTimeThenKeysRotateUntilReloadIsNeeded() {
        val model = response(-5, 30, 60)
        // The three keys in order: expired 5 s ago, 30 s left and 60 s left, all in server time.
        val (_, shown, next) = model.qrList.toList()
        val qr = show(model)

        // On the device clock the 30 s key expired 3570 s ago, so a result near 30000 minus the
        // 200 passed in shows that server time is used. The date format drops milliseconds, hence
        // the loose tolerance.
        assertEquals(30_000.0 - 200, qr.getCountTime(shown, 200).toDouble(), 1_500.0)
        assertSame(next, qr.getNextQrKey())
        assertEquals(0, reloads)
        // After the 60 s key nothing is left: the result is null, with exactly one reload.
        assertNull(qr.getNextQrKey())
        assertEquals(1, reloads)
    }

    @Test
    fun expiredKeysAskForAReload() {
        show(response(-5, 0))

        assertEquals(true, reloads > 0)
    }
}
