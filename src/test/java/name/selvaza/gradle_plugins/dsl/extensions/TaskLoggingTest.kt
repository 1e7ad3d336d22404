/*
 * Tests the task logging helpers against a task whose logger records calls instead of printing
 * them. The recording proxy answers level checks from Gradle's real task logger, so the record
 * shows which levels the helpers skip. The checks cover argument passing, filtering by enabled
 * level, and the overloads that take a throwable.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import java.io.IOException
import java.lang.reflect.Proxy
import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.gradle.api.DefaultTask
import org.gradle.api.logging.Logger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Its logger takes the levels of the real task logger and records each logging call.
 */
abstract class RecordingLoggerTask : DefaultTask() {
    val calls = mutableListOf<List<Any?>>()

    private val recordingLogger = super.getLogger().let { realLogger ->
        Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, method, args ->
            if (method.name.startsWith("is")) {
                // Level checks go to the real logger, so the enabled levels match Gradle's. args
                // is null for a method with no parameters.
                method.invoke(realLogger, *(args ?: emptyArray()))
            } else {
                // Records the method name, then each argument, with a varargs array spread out.
                // For example, lifecycle("copied {} files to {}", [3, "out"]) becomes [lifecycle,
                // copied {} files to {}, 3, out].
                calls += listOf(method.name) + args.orEmpty().flatMap { if (it is Array<*>) it.toList() else listOf(it) }
                null
            }
        } as Logger
    }

    override fun getLogger(): Logger = recordingLogger
}

class TaskLoggingTest {

    private val task = javaLibraryProject().tasks.register("recording", RecordingLoggerTask::class.java).get()

    @Test
    fun `message and arguments reach the logger unchanged`() {
        task.logLifecycle("copied {} files to {}", 3, "out")

        assertEquals(listOf(listOf("lifecycle", "copied {} files to {}", 3, "out")), task.calls)
    }

    @Test
    fun `only enabled levels are written`() {
        assertTrue(task.isQuietLogEnabled() && task.isLifecycleLogEnabled() && task.isWarnLogEnabled() && task.isErrorLogEnabled())
        // Gradle's default log level is lifecycle, so info and debug are off.
        assertFalse(task.isInfoLogEnabled() || task.isDebugLogEnabled())

        task.logDebug("d")
        task.logInfo("i", "x")
        task.logQuiet("q")
        task.logWarn("w")
        task.logError("e")

        assertEquals(listOf(listOf("quiet", "q"), listOf("warn", "w"), listOf("error", "e")), task.calls)
    }

    @Test
    fun `throwable overloads attach the throwable`() {
        val failure = IOException("boom")

        task.logWarn("failed", failure)
        // Per the record, logError with only a throwable uses the throwable's toString as the
        // message.
        task.logError(failure)
        task.logQuiet("no cause", null)

        assertEquals(
            listOf(
                listOf("warn", "failed", failure),
                listOf("error", "java.io.IOException: boom", failure),
                listOf("quiet", "no cause", null)
            ),
            task.calls
        )
    }
}
