package stubs.start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The program's start: runs the app under Robolectric, its host here, with the stand-in server.
 * Arguments: [--data FILE] [--actions FILE] [--no-lock] [--out DIR]. See README ("Run the app").
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        var i = 0
        while (i < args.size) {
            when (args[i]) {
                "--data" -> System.setProperty(AppHost.DATA, args[++i])
                "--actions" -> System.setProperty(AppHost.ACTIONS, args[++i])
                "--out" -> System.setProperty(AppHost.OUT, args[++i])
                "--no-lock" -> System.setProperty(AppHost.NO_LOCK, "true")
                "" -> {}
                else -> {
                    System.err.println("usage: [--data FILE] [--actions FILE] [--no-lock] [--out DIR]")
                    exitProcess(2)
                }
            }
            i++
        }
        val result = JUnitCore().run(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
