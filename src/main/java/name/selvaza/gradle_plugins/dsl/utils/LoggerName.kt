/*
 * Declares an empty class with no members, visible only within this module.
 */
package name.selvaza.gradle_plugins.dsl.utils

internal class LoggerName
