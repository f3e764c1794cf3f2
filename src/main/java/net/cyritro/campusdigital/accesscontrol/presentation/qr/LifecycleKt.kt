package net.cyritro.campusdigital.accesscontrol.presentation.qr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Hands each value of data to onChange while the lifecycle is at least state, starting again with
 * the current value each time it gets there.
 */
internal suspend fun <T> Lifecycle.repeatOnLifecycleWithDataChange(
    state: Lifecycle.State,
    data: StateFlow<T>,
    onChange: (T) -> Unit
) {
    repeatOnLifecycle(state) {
        data.collect { onChange(it) }
    }
}
