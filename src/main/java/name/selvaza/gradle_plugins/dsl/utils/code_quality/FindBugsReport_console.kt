/*
 * Turns a FindBugs-style report into console text: one summary line counting violations, then one
 * message per bug in sortedBugs order. Each message shows rank, category and type, a location
 * resolved against project source directories when available, and indented bug text. No bugs gives
 * an empty list.
 */
package name.selvaza.gradle_plugins.dsl.utils.code_quality

import java.io.File

import name.selvaza.default
import name.selvaza.nullIf
import name.selvaza.nullIfEmpty

fun FindBugsReport.createConsoleMessages(projectDir: File? = null): List<String> {
    if (bugs.isEmpty()) return emptyList()
    val result: MutableList<String> = mutableListOf()

    result += "${bugs.size}${
        tool?.let { " $it" } ?: ""
    } violations were found"

    // Stays null without a project directory, so every location falls back to its class name
    // below.
    val srcDirs =
        if (projectDir != null) {
            project?.srcDirs.default(emptySet())
                .asSequence()
                .mapNotNull { projectDir.resolve(it) }
                .mapNotNull(File::getAbsoluteFile)
                .distinct()
                .toList()
        } else {
            null
        }

    sortedBugs.forEach { bug ->
        val message = buildString {
            bug.rank.nullIf { this <= 0 }?.also { rank ->
                append("[rank $rank]")
            }
            append(' ')
            append('[')
            // Category shows its description when categories knows it, else its raw key; null
            // entries are dropped.
            listOfNotNull(
                bug.category?.let { categories[it]?.textDescription } ?: bug.category,
                bug.type
            )
                .joinTo(this@buildString, separator = " | ")
            append(']')

            bug.location?.also { location ->
                val locationSuffix = buildString {
                    location.startLine.nullIf { this <= 0 }?.also { startLine ->
                        append(':').append(startLine)
                        location.startLineOffset.nullIf { this <= 0 }?.also { startLineOffset ->
                            append(':').append(startLineOffset)
                        }
                    }
                }

                val sourceFile = location.sourceFile.nullIfEmpty()
                if (sourceFile != null && srcDirs != null) {
                    append(' ')
                    // The first source directory that holds sourceFile as an existing file wins,
                    // else the bare name is printed, e.g. "a/B.java" under /p/src gives
                    // "/p/src/a/B.java:12".
                    append(srcDirs
                               .asSequence()
                               .map { it.resolve(sourceFile) }
                               .filter(File::isFile)
                               .mapNotNull(File::getAbsolutePath)
                               .firstOrNull()
                               ?: sourceFile)
                    append(locationSuffix)
                } else {
                    location.className.nullIfEmpty()?.also { className ->
                        append(' ')
                        append(className)
                        append(locationSuffix)
                    }
                }
            }
            appendLine()

            val shortMessage = bug.type?.let { types[it]?.textDescription }
            listOfNotNull(
                indent(bug.message),
                indent(shortMessage)
            )
                .distinct()
                .joinTo(this@buildString, separator = "\n\n")
        }
        result += message
    }

    return result
}

private val severalNewLinesRegex = """\n{3,}""".toRegex()

/**
 * Indents non-blank lines by two spaces, trims trailing whitespace, empties blank lines and
 * collapses three or more newlines into one empty line; null passes through.
 */
private fun indent(text: String?): String? {
    if (text == null) return text
    return text
        .splitToSequence('\n')
        .map { it.trimEnd() }
        .map { if (it.isNotBlank()) "  $it" else "" }
        .joinToString("\n")
        .replace(severalNewLinesRegex, "\n\n")
}
