/*
 * Renders a string into a black-and-white QR bitmap with ZXing's QRCodeWriter. The public entry
 * wraps the private encoder, and both turn failures into null: WriterException is caught outside
 * and IllegalArgumentException inside. Callers must therefore handle a null Bitmap.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.util.EnumMap

import net.cyritro.campusdigital.accesscontrol.utils.LogCat
import net.cyritro.campusdigital.accesscontrol.utils.d

object GenerateQR {

    private const val TAG = "GenerateQR"

    /**
     * qrSize is requested as both width and height, but the bitmap takes the returned matrix's
     * size, which may differ.
     */
    fun generateQrImage(data: String, qrSize: Int = 500, qRMargin: Int? = null): Bitmap? {
        return try {
            encodeAsBitmap(data, qrSize, qRMargin)
        } catch (e: WriterException) {
            LogCat.d(TAG, "QR: Error while generating qr image")
            null
        }
    }

    private fun encodeAsBitmap(
        value: String,
        qrSize: Int = 500,
        qRMargin: Int? = null,
    ): Bitmap? {
        // With no margin the hints stay null and ZXing uses its default margin; otherwise the
        // value goes in as the MARGIN hint.
        val hintMap: EnumMap<EncodeHintType, Any>? = qRMargin?.let {
            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                put(EncodeHintType.MARGIN, it)
            }
        }

        val matrix = try {
            QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, qrSize, qrSize, hintMap)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val w = matrix.width
        val h = matrix.height
        // Set modules are drawn black, the rest white
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            // Pixels are stored row by row, so with w = 500 the module (3, 2) lands at index 2 *
            // 500 + 3 = 1003, matching the stride passed to setPixels.
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)

        return bitmap
    }
}
