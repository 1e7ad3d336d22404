/*
 * Returns Gradle's Logger for the given class, through Gradle's Logging factory.
 */
package name.selvaza.gradle_plugins.dsl.utils

import org.gradle.api.logging.Logger
import org.gradle.api.logging.Logging

fun getGradleLogger(type: Class<*>): Logger = Logging.getLogger(type)
