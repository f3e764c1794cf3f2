/*
 * Shows a sequence of QR codes, one at a time, each drawn from a key's value, and switches to the
 * next key when a countdown reaches the current key's expiration. Callers chain the setters
 * (lifecycle, listeners, keys, server date) and then call build; updateQrKeys later replaces the
 * keys and starts again. The device clock is shifted by an offset measured against the server
 * date, and that shifted time decides which keys count as expired and how long each timer runs.
 * When no usable key remains, the NeedReloadCallQrKeys listener is asked for new keys. Pause and
 * destroy cancel the timer, and resume restarts the display only after keys were set with success
 * status.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigital.accesscontrol.model.qr.QRKey
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class QRImage : AppCompatImageView, LifecycleEventObserver {

    /**
     * Becomes true after the first image is ready, so IsFirstQrLoadedListener fires once until
     * reset clears it.
     */
    internal var isFirstQrLoaded = false

    /**
     * Index 0 is the key shown or about to be shown. Keys that are expired or shown are removed
     * from the front.
     */
    private var qrKeys: ArrayList<QRKey> = arrayListOf()

    private var countDownTimer: CountDownTimer? = null

    internal var qrSize: Int = 500

    internal var qrMargin: Int = 0

    var isInit: Boolean = false

    /**
     * Absolute gap between device UTC time and the server date. The sign is kept in
     * isServerDateEarlierThanDevice.
     */
    private var differenceInMillis: Long = 0

    private var isServerDateEarlierThanDevice: Boolean = false

    private var serverDate: String? = null

    /**
     * This and the other lateinit fields must be set before build or any lifecycle callback, or
     * reading them throws.
     */
    private lateinit var isFirstQrLoadedListener: IsFirstQrLoadedListener

    private lateinit var needReloadCallQrKeys: NeedReloadCallQrKeys

    /**
     * onResume only redraws when this is SUCCESS, which updateQrKeys or setFlagStatusQRView set.
     */
    private var flagStatus: StatusQR = StatusQR.LOADING_RESPONSE

    private lateinit var lifecycleOwner: LifecycleOwner

    constructor(
        context: Context
    ) : this(
        context,
        null
    )

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Wraps the registry in a LifecycleOwner so the coroutines in setQrImage are cancelled with
     * it. It must be called before any image is set.
     */
    fun setLifecycleRegistry(lifecycleRegistry: Lifecycle): QRImage {
        lifecycleRegistry.addObserver(this)
        lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = lifecycleRegistry
        }
        return this
    }

    fun setIsFirstQrLoadedListener(isFirstQrLoadedListener: IsFirstQrLoadedListener): QRImage {
        this.isFirstQrLoadedListener = isFirstQrLoadedListener
        return this
    }

    fun setQRKeys(qrKeys: ArrayList<QRKey>):QRImage {
        this.qrKeys = qrKeys
        return this
    }

    /**
     * Drops the first five characters and parses the rest in Locale.US. Both this value and the
     * device time are parsed in the default zone, so they can be compared. Example: device
     * 10:00:05.000 and server 10:00:00 give earlier = true and a difference of 5000.
     */
    fun setServerDate(serverDate: String):QRImage {
        this.serverDate = serverDate
        val date = getCurrentDateTimeAccordingToUTC(true)
        val serverDateAux = SimpleDateFormat(TIME_SERVER_FORMAT, Locale.US)
            .parse(serverDate.removeRange(0, 5).toString())
        val serverUTC = serverDateAux!!.time
        isServerDateEarlierThanDevice = date > serverUTC
        differenceInMillis = abs(date - serverUTC)
        return this
    }

    fun setNeedReloadCallQrKesListener(needReloadCallQrKeys: NeedReloadCallQrKeys):QRImage {
        this.needReloadCallQrKeys = needReloadCallQrKeys
        return this
    }

    internal fun setFlagStatusQRView(flagStatus: StatusQR):QRImage {
        this.flagStatus = flagStatus
        return this
    }

    /**
     * Does not cancel a running timer.
     */
    fun reset() {
        isFirstQrLoaded = false
        qrKeys.clear()
        flagStatus = StatusQR.LOADING_RESPONSE
    }

    fun build(){

        isInit = true
        initWithNewListQrKeys()
    }

    /**
     * The offset is refreshed before a key is chosen, so expiry checks use the new server time.
     */
    fun updateQrKeys(qrKeys: ArrayList<QRKey>, serverDate: String) {
        setServerDate(serverDate)
        this.qrKeys = qrKeys
        flagStatus = StatusQR.SUCCESS
        initWithNewListQrKeys()
    }

    /**
     * onTick does nothing; only onFinish matters. It moves to the next key and, once that image is
     * ready, starts a new timer from its expiration. The chain keeps going until getNextQrKey
     * returns null.
     */
    internal fun restartCountDownTimer(countTime: Long) {

        safeCancelCountDownTimer()

        @Suppress("UnnecessaryVariable", "LocalVariableName")
        val _countDownTimer = object : CountDownTimer(
            countTime, COUNT_DOWN_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // do-nothing
            }

            override fun onFinish() {
                val nextQrKey = getNextQrKey()
                nextQrKey?.let {
                    setQrImage(it) { timeToLoadQr ->
                        restartCountDownTimer(getCountTime(nextQrKey, timeToLoadQr))
                    }
                }

            }
        }
        countDownTimer = _countDownTimer
        countDownTimer?.start()
    }

    /**
     * Builds the QR bytes on the IO dispatcher, then loads them with Glide with the memory cache
     * skipped. finishLoadImage gets the time from start to ready, so a later timer can subtract
     * it. If loading fails, the callback never runs and no timer is started.
     */
    internal fun setQrImage(qrKey: QRKey, finishLoadImage: (Long) -> Unit) {

        lifecycleOwner.lifecycleScope.launch {


            val startTime = System.currentTimeMillis()
            val bytesQR = async {
                withContext(Dispatchers.IO) {
                    GenerateQR.generateQrImage(
                        qrKey.value,
                        qrSize,
                        qrMargin
                    )
                }
            }.await()


            Glide.with(this@QRImage)
                .load(bytesQR)
                .centerInside()
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val endTime = System.currentTimeMillis()
                        finishLoadImage(endTime - startTime)
                        if (!isFirstQrLoaded) {
                            isFirstQrLoadedListener.isFirstQrLoaded()
                            isFirstQrLoaded = true
                        }
                        return false
                    }
                })
                .into(this@QRImage)
        }
    }

    /**
     * An expirationDate of -1 makes the first key show with no timer. Otherwise the first key that
     * has not expired is shown and timed.
     */
    private fun initWithNewListQrKeys() {

        val nextQrKey = qrKeys.getItemSafe(0)

        if (nextQrKey?.expirationDate == -1L) {
            safeCancelCountDownTimer()
            setQrImage(nextQrKey) { }
        } else {
            safeCancelCountDownTimer()

            val qrKey = getFirstQrKeyNotExpired()
            qrKey?.let {
                setQrImage(it) { timeToLoadQr ->
                    restartCountDownTimer(getCountTime(qrKey, timeToLoadQr))
                }
            }
        }
    }

    /**
     * Looks at the last key first: if even it expires within the margin, it asks for a reload
     * without scanning.
     */
    private fun getFirstQrKeyNotExpired(): QRKey? {
        if (lastKeyIsExpired()) {
            needReloadCallQrKeys.needReload()
            return null
        } else {
            val qrKey = findFirstKeyNotExpired()
            if (qrKey != null) {
                return qrKey
            } else {
                needReloadCallQrKeys.needReload()
                return null
            }
        }
    }

    /**
     * Example: expiration 60000 ms after the shifted now, with a load of 300 ms, gives a timer of
     * 59700 ms. A negative result makes the timer finish at once.
     */
    internal fun getCountTime(qrKeyValid: QRKey, timeToLoadQr: Long): Long {
        val value = qrKeyValid.expirationDate - getCurrentDateTimeAccordingToUTC() - timeToLoadQr
        return value
    }

    /**
     * Removes keys from the front while the shifted now + 400 is greater than their expiration.
     * With now 1000, a key at 1300 is removed and one at 1400 is kept. lastKeyIsExpired uses >=
     * instead, so a key at exactly 1400 counts as expired there.
     */
    private fun findFirstKeyNotExpired(): QRKey? {

        val iterator = qrKeys.iterator()
        var loading = true
        var firstValidKey: QRKey? = null
        while (iterator.hasNext() && loading) {
            val qrKey = iterator.next()
            if (getCurrentDateTimeAccordingToUTC() + TIME_RANGE_LOAD_QR_CODE_IMAGE > qrKey.expirationDate) {
                iterator.remove()
            } else {
                loading = false
                firstValidKey = qrKey
            }
        }

        return firstValidKey
    }

    /**
     * Removes the key just shown and returns the new head. If the list is now empty, getItemSafe
     * asks for a reload and returns null.
     */
    internal fun getNextQrKey(): QRKey? {
        if(qrKeys.isNotEmpty()){
            // En teoria solo se elimina la key que se utilizo para generar el QR
            qrKeys.removeAt(0)
            return qrKeys.getItemSafe(0)
        }
        else{
            return null
        }
    }

    private fun lastKeyIsExpired(): Boolean {
        val serverNow = getCurrentDateTimeAccordingToUTC()
        val lastQrKey = qrKeys.getItemSafe(qrKeys.size - 1)
        return lastQrKey != null && serverNow + TIME_RANGE_LOAD_QR_CODE_IMAGE >= lastQrKey.expirationDate
    }

    /**
     * Only the empty case is handled, and it also asks for a reload.
     */
    private fun ArrayList<QRKey>.getItemSafe(index: Int): QRKey? {

        if(this.isEmpty()){
            needReloadCallQrKeys.needReload()
            return null
        }

        return this[index]
    }

    private fun safeCancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Formats now in UTC and parses it back in the default zone, giving UTC wall time as
     * milliseconds. With firsTime set, the raw value is returned for measuring the offset.
     * Otherwise it is moved toward server time: minus differenceInMillis when the server is
     * earlier, plus it when later.
     */
    private fun getCurrentDateTimeAccordingToUTC(firsTime: Boolean = false): Long {
        val currentDateTime = Date()
        val simpleDateFormat = SimpleDateFormat(
            TIME_FORMAT, Locale.getDefault()
        )
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val snowUtc: String = simpleDateFormat.format(currentDateTime)
        val date: Date? =
            SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
                .parse(snowUtc)

        if (firsTime) {
            return date?.time ?: 0L
        } else {
            return if (isServerDateEarlierThanDevice) {
                date!!.time - differenceInMillis
            }
            else {
                date!!.time + differenceInMillis
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                this.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                this.onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }
            else -> { /* no-op */
            }
        }
    }

    /**
     * Runs key selection again, which cancels the timer and drops keys that expired while paused.
     */
    private fun onResume() {
        if (flagStatus == StatusQR.SUCCESS) {
            initWithNewListQrKeys()
        }
    }

    private fun onPause() {
        safeCancelCountDownTimer()
    }

    private fun onDestroy() {
        safeCancelCountDownTimer()
    }

    interface IsFirstQrLoadedListener {
        fun isFirstQrLoaded()
    }

    interface NeedReloadCallQrKeys {
        fun needReload()
    }

    companion object {
        private const val TIME_FORMAT = "dd-MM-yyyy HH:mm:ss.SSS"
        private const val TIME_SERVER_FORMAT = "dd MMM yyyy HH:mm:ss"
        private const val COUNT_DOWN_INTERVAL = 1000L

        /**
         * Safety margin in milliseconds: a key expiring within this span of the shifted now is
         * treated as expired.
         */
        private const val TIME_RANGE_LOAD_QR_CODE_IMAGE = 400L
    }

}
