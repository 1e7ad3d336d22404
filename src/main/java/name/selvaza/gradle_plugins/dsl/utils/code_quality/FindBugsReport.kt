package name.selvaza.gradle_plugins.dsl.utils.code_quality

import name.selvaza.nullIfEmpty

/**
 * A FindBugs report as the console formatter reads it; the caller builds it.
 */
data class FindBugsReport(
    val tool: String? = null,
    val project: Project? = null,
    val bugs: List<Bug> = emptyList(),
    val categories: Map<String, Category> = emptyMap(),
    val types: Map<String, Type> = emptyMap()
) {

    /**
     * Ordered by source file (else class name), start line and column, then by type.
     */
    val sortedBugs: List<Bug>
        get() = bugs.sortedWith(
            compareBy<Bug>(
                { it.location?.sourceFile.nullIfEmpty() ?: it.location?.className },
                { it.location?.startLine },
                { it.location?.startLineOffset },
                { it.type }
            )
        )

    /**
     * srcDirs are relative to the project dir.
     */
    data class Project(val srcDirs: Set<String> = emptySet())

    data class Bug(
        val rank: Int? = null,
        val category: String? = null,
        val type: String? = null,
        val message: String? = null,
        val location: Location? = null
    )

    data class Location(
        val className: String? = null,
        val sourceFile: String? = null,
        val startLine: Int? = null,
        val startLineOffset: Int? = null
    )

    data class Category(val textDescription: String? = null)

    data class Type(val textDescription: String? = null)
}
