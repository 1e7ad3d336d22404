/*
 * Builds the console messages using the task's project directory for sources.
 */
package name.selvaza.gradle_plugins.dsl.utils.code_quality

import org.gradle.api.Task

fun FindBugsReport.createConsoleMessages(task: Task): List<String> = createConsoleMessages(task.project.projectDir)
