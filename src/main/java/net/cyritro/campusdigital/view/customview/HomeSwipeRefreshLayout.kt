/*
 * Keeps pull-to-refresh from running too often: a pull less than 10,000 ms after the previous pull
 * does not call the listener, and instead the spinner is shown for 3,000 ms and then cleared by a
 * countdown timer. The wrapper built in setOnRefreshListener asks refreshEnable whether to forward
 * the pull, and that check reads and writes the last pull time and the minimum gap, both stored as
 * tags on this view. Touch interception separately lets mostly horizontal drags reach the child
 * views.
 */
package net.cyritro.campusdigital.view.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.cyritro.campusdigital.R

/**
 * 首页刷新
 * 刷新时间间隔：[DEFAULT_REFRESH_DELAY_TIME] 毫秒刷新一次，之后显示刷新中，持续 [DEFAULT_REFRESH_LOADING_TIME] 毫秒
 */
class HomeSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    companion object {
        /**
         * 下拉刷新最小刷新时间间隔
         */
        private const val DEFAULT_REFRESH_DELAY_TIME = 10_000L

        /**
         * 下拉刷新完成，等待时间
         */
        private const val DEFAULT_REFRESH_LOADING_TIME = 3_000L

        /**
         * 计时器间隔
         */
        private const val COUNT_DOWN_INTERVAL = 1_000L
    }

    /**
     * Set on ACTION_DOWN so that each later ACTION_MOVE measures its drag from where the gesture
     * started.
     */
    private var mLastX: Float = 0.toFloat()
    private var mLastY: Float = 0.toFloat()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val x = ev?.x ?: 0f
        val y = ev?.y ?: 0f
        val action = ev?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - mLastX
                val deltaY = y - mLastY

                // A drag with deltaX 30 and deltaY 10 is not intercepted. Equal distances fall
                // through to the normal swipe handling.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    return false // 将事件交给子 view
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Runs for 3,000 ms. Ticks are ignored, and only onFinish clears the spinner shown for a
     * refused pull.
     */
    private val refreshLoadingCountDownTimer =
        object : CountDownTimer(DEFAULT_REFRESH_LOADING_TIME, COUNT_DOWN_INTERVAL) {
            override fun onFinish() {
                isRefreshing = false
            }

            override fun onTick(millisUntilFinished: Long) {}
        }

    /**
     * The minimum gap is stored here. Until a listener is set, the tag is absent and the gap reads
     * as -1.
     */
    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        // 设置下拉刷新间隔
        triggerRefreshDelay = DEFAULT_REFRESH_DELAY_TIME

        super.setOnRefreshListener {
            if (refreshEnable()) {
                listener?.onRefresh()
            } else {
                // The listener is not called. The spinner stays visible until the timer finishes.
                isRefreshing = true
                refreshLoadingCountDownTimer.start()
            }
        }
    }

    // ---------- 控制刷新频率相关 ----------
    private var triggerRefreshLastTime: Long
        get() {
            // A missing tag reads as 0, so the first pull always passes the gap check.
            return (getTag(R.id.triggerLastRefreshTimeKye) as Long?) ?: 0L
        }
        set(value) {
            setTag(R.id.triggerLastRefreshTimeKye, value)
        }

    private var <T : View> T.triggerRefreshDelay: Long
        get() {
            return (getTag(R.id.triggerRefreshDelayKey) as Long?) ?: -1L
        }
        set(value) {
            setTag(R.id.triggerRefreshDelayKey, value)
        }

    private fun refreshEnable(): Boolean {
        var enable = true
        val currentTime = System.currentTimeMillis()

        // Example: with the last pull at 20,000 and now at 27,000, the gap is 7,000, below 10,000,
        // so the pull is refused.
        if (currentTime - triggerRefreshLastTime >= triggerRefreshDelay) {
            enable = true
        } else {
            enable = false
        }
        // The time is saved even for a refused pull. A pull at 34,000 after that one is therefore
        // refused too.
        triggerRefreshLastTime = currentTime
        return enable
    }
}
