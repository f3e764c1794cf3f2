package net.cyritro.campusdigital.view.utils

import kotlin.jvm.JvmStatic

/**
 * Every call is discarded, so nothing reaches Logcat whatever the type. Callers still build their
 * message strings.
 */
object LogCat {

    /**
     * Logging is disabled: calls are accepted and ignored.
     *
     * @param logType The type of log to select writing.
     * @param tag Some information to identify this LogCat writing. In this case, a good way to identify each log is to use the class names.
     * @param message The message that we want to print.
     */
    @JvmStatic
    fun log(logType: LogType, tag: String?, message: String?) {
    }

    /**
     *  Is used to detect the type of message we want to print.
     *
     *  Their names are related with the functions of android.util.Log.
     */
    enum class LogType {
        D, E, I, V, W
    }
}
