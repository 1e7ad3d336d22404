/*
 * Extension functions on Gradle's Task write to the task's own logger at seven levels: lifecycle,
 * quiet, debug, info, warn, trace and error. Each level has a query for whether it is enabled,
 * plus four overloads taking a message, a format string with arguments, a message with a
 * throwable, or a throwable alone. Every overload checks its level first. It then uses a version
 * flag to choose between the bare text and the text prefixed with the task path. That flag and the
 * task's logger are the only state involved.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.Task
import org.gradle.util.GradleVersion

/**
 * This is computed a single time, when this file's top-level code is first used, from the Gradle
 * running the build. Every overload below compares against that one result instead of querying the
 * version again.
 */
private val IS_GRADLE_4_7_OR_ABOVE = GradleVersion.current() >= GradleVersion.version("4.7")

/**
 * This lets callers test the level before building a costly argument themselves. The logLifecycle
 * overloads already run the same test internally.
 */
fun Task.isLifecycleLogEnabled(): Boolean = logger.isLifecycleEnabled
/**
 * The level check comes first, so the "$path: $message" string is only assembled when the message
 * would actually be written.
 */
fun Task.logLifecycle(message: String) {
    if (logger.isLifecycleEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.lifecycle(message)
        } else {
            // Below 4.7 the task path is prepended. For a task ":app:build" and the message
            // "done", the logged line reads ":app:build: done".
            logger.lifecycle("$path: $message")
        }
    }
}

/**
 * A Throwable passed as the second argument selects the (String, Throwable?) overload rather than
 * this one, because Kotlin prefers a non-vararg match.
 */
fun Task.logLifecycle(message: String, vararg objects: Any?) {
    if (logger.isLifecycleEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.lifecycle(message, *objects)
        } else {
            // The prefix becomes part of the format string, so "{}" placeholders in the message
            // still bind to the objects in order. For example, "copied {} files" with 3 gives
            // ":app:build: copied 3 files".
            logger.lifecycle("$path: $message", *objects)
        }
    }
}

/**
 * The throwable may be null and is handed to the logger unchanged in both branches.
 */
fun Task.logLifecycle(message: String, throwable: Throwable?) {
    if (logger.isLifecycleEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.lifecycle(message, throwable)
        } else {
            logger.lifecycle("$path: $message", throwable)
        }
    }
}

fun Task.logLifecycle(throwable: Throwable) {
    if (logger.isLifecycleEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            // With no message, the throwable's toString serves as the text, for example
            // "java.io.IOException: disk full". The throwable itself is also passed, so the logger
            // can attach its stack trace.
            logger.lifecycle("$throwable", throwable)
        } else {
            logger.lifecycle("$path: $throwable", throwable)
        }
    }
}


/**
 * Quiet and lifecycle are levels that Gradle's Logger adds on top of the SLF4J levels used further
 * down.
 */
fun Task.isQuietLogEnabled(): Boolean = logger.isQuietEnabled
fun Task.logQuiet(message: String) {
    if (logger.isQuietEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.quiet(message)
        } else {
            logger.quiet("$path: $message")
        }
    }
}

fun Task.logQuiet(message: String, vararg objects: Any?) {
    if (logger.isQuietEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.quiet(message, *objects)
        } else {
            logger.quiet("$path: $message", *objects)
        }
    }
}

fun Task.logQuiet(message: String, throwable: Throwable?) {
    if (logger.isQuietEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.quiet(message, throwable)
        } else {
            logger.quiet("$path: $message", throwable)
        }
    }
}

fun Task.logQuiet(throwable: Throwable) {
    if (logger.isQuietEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.quiet("$throwable", throwable)
        } else {
            logger.quiet("$path: $throwable", throwable)
        }
    }
}


/**
 * The debug group repeats the lifecycle pattern exactly; only the enabled check and the logger
 * method differ.
 */
fun Task.isDebugLogEnabled(): Boolean = logger.isDebugEnabled
fun Task.logDebug(message: String) {
    if (logger.isDebugEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.debug(message)
        } else {
            logger.debug("$path: $message")
        }
    }
}

fun Task.logDebug(message: String, vararg objects: Any?) {
    if (logger.isDebugEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.debug(message, *objects)
        } else {
            logger.debug("$path: $message", *objects)
        }
    }
}

fun Task.logDebug(message: String, throwable: Throwable?) {
    if (logger.isDebugEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.debug(message, throwable)
        } else {
            logger.debug("$path: $message", throwable)
        }
    }
}

fun Task.logDebug(throwable: Throwable) {
    if (logger.isDebugEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.debug("$throwable", throwable)
        } else {
            logger.debug("$path: $throwable", throwable)
        }
    }
}


/**
 * For info, the same rule holds: nothing is formatted or prefixed unless isInfoEnabled is true.
 */
fun Task.isInfoLogEnabled(): Boolean = logger.isInfoEnabled
fun Task.logInfo(message: String) {
    if (logger.isInfoEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.info(message)
        } else {
            logger.info("$path: $message")
        }
    }
}

fun Task.logInfo(message: String, vararg objects: Any?) {
    if (logger.isInfoEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.info(message, *objects)
        } else {
            logger.info("$path: $message", *objects)
        }
    }
}

fun Task.logInfo(message: String, throwable: Throwable?) {
    if (logger.isInfoEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.info(message, throwable)
        } else {
            logger.info("$path: $message", throwable)
        }
    }
}

fun Task.logInfo(throwable: Throwable) {
    if (logger.isInfoEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.info("$throwable", throwable)
        } else {
            logger.info("$path: $throwable", throwable)
        }
    }
}


/**
 * The warn overloads follow the same version split, so on older Gradle every warning carries the
 * task path.
 */
fun Task.isWarnLogEnabled(): Boolean = logger.isWarnEnabled
fun Task.logWarn(message: String) {
    if (logger.isWarnEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.warn(message)
        } else {
            logger.warn("$path: $message")
        }
    }
}

fun Task.logWarn(message: String, vararg objects: Any?) {
    if (logger.isWarnEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.warn(message, *objects)
        } else {
            logger.warn("$path: $message", *objects)
        }
    }
}

fun Task.logWarn(message: String, throwable: Throwable?) {
    if (logger.isWarnEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.warn(message, throwable)
        } else {
            logger.warn("$path: $message", throwable)
        }
    }
}

fun Task.logWarn(throwable: Throwable) {
    if (logger.isWarnEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.warn("$throwable", throwable)
        } else {
            logger.warn("$path: $throwable", throwable)
        }
    }
}


/**
 * Trace output uses the same check-then-prefix steps; whether trace is ever enabled is decided by
 * the logging setup, not here.
 */
fun Task.isTraceLogEnabled(): Boolean = logger.isTraceEnabled
fun Task.logTrace(message: String) {
    if (logger.isTraceEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.trace(message)
        } else {
            logger.trace("$path: $message")
        }
    }
}

fun Task.logTrace(message: String, vararg objects: Any?) {
    if (logger.isTraceEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.trace(message, *objects)
        } else {
            logger.trace("$path: $message", *objects)
        }
    }
}

fun Task.logTrace(message: String, throwable: Throwable?) {
    if (logger.isTraceEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.trace(message, throwable)
        } else {
            logger.trace("$path: $message", throwable)
        }
    }
}

fun Task.logTrace(throwable: Throwable) {
    if (logger.isTraceEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.trace("$throwable", throwable)
        } else {
            logger.trace("$path: $throwable", throwable)
        }
    }
}


/**
 * The error group is the last level and mirrors the others.
 */
fun Task.isErrorLogEnabled(): Boolean = logger.isErrorEnabled
fun Task.logError(message: String) {
    if (logger.isErrorEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.error(message)
        } else {
            logger.error("$path: $message")
        }
    }
}

fun Task.logError(message: String, vararg objects: Any?) {
    if (logger.isErrorEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.error(message, *objects)
        } else {
            logger.error("$path: $message", *objects)
        }
    }
}

fun Task.logError(message: String, throwable: Throwable?) {
    if (logger.isErrorEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.error(message, throwable)
        } else {
            logger.error("$path: $message", throwable)
        }
    }
}

/**
 * As with the other throwable-only overloads, on older Gradle the line reads like ":app:build:
 * java.io.IOException: disk full".
 */
fun Task.logError(throwable: Throwable) {
    if (logger.isErrorEnabled) {
        if (IS_GRADLE_4_7_OR_ABOVE) {
            logger.error("$throwable", throwable)
        } else {
            logger.error("$path: $throwable", throwable)
        }
    }
}
