/*
 * Throttles clicks on a View: clickWithTrigger stores a delay in a view tag, and its listener runs
 * the block only when clickEnable finds enough time has passed since the last click.
 */
package com.cyritro.campusdigitaluiresources

import android.view.View

private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }

private var <T : View> T.triggerDelay: Long
    get() =   if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    val enable = currentTime - triggerLastTime >= triggerDelay
    // This is updated even on rejected clicks, so with a delay of 500, taps at 0, 400 and 800 ms
    // run only the first.
    triggerLastTime = currentTime
    return enable
}

fun <T : View> T.clickWithTrigger(time: Long = 500, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}
