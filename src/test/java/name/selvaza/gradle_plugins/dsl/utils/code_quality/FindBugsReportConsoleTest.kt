/*
 * Pins down the text that FindBugsReport.createConsoleMessages produces: a summary line, then one
 * message per bug. Each message has a head with rank, category, type and location, then indented
 * message lines and the type description. Reports are built directly from Bug and Location values
 * and share the type and category lookups below. The last test checks how source paths resolve
 * against a project directory, given either as a File or taken from a task.
 */
package name.selvaza.gradle_plugins.dsl.utils.code_quality

import java.io.File
import java.nio.file.Path
import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import name.selvaza.gradle_plugins.dsl.utils.code_quality.FindBugsReport.Bug
import name.selvaza.gradle_plugins.dsl.utils.code_quality.FindBugsReport.Category
import name.selvaza.gradle_plugins.dsl.utils.code_quality.FindBugsReport.Location
import name.selvaza.gradle_plugins.dsl.utils.code_quality.FindBugsReport.Type
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class FindBugsReportConsoleTest {

    private val types = mapOf("NP_NULL" to Type("Possible null dereference"), "EI_EXPOSE" to Type("May expose internal representation"))
    /**
     * MALICIOUS_CODE has no entry here, so its raw key shows in the message head.
     */
    private val categories = mapOf("CORRECTNESS" to Category("Correctness"))

    @Test
    fun `one line of summary, then one message per bug in location order`() {
        val report = FindBugsReport(
            tool = "FindBugs",
            bugs = listOf(
                Bug(2, "MALICIOUS_CODE", "EI_EXPOSE", "Exposes the array", Location("a.B", startLine = 40)),
                Bug(1, "CORRECTNESS", "NP_NULL", "x may be null\n\n\n\nhere", Location("a.A", startLine = 12, startLineOffset = 5))
            ),
            categories = categories,
            types = types
        )

        assertEquals(
            listOf(
                "2 FindBugs violations were found",
                "[rank 1] [Correctness | NP_NULL] a.A:12:5\n  x may be null\n\n  here\n\n  Possible null dereference",
                "[rank 2] [MALICIOUS_CODE | EI_EXPOSE] a.B:40\n  Exposes the array\n\n  May expose internal representation"
            ),
            report.createConsoleMessages()
        )
    }

    @Test
    fun `no bugs, no tool, and values of zero or less`() {
        assertEquals(emptyList<String>(), FindBugsReport(tool = "FindBugs").createConsoleMessages())

        val report = FindBugsReport(
            bugs = listOf(Bug(0, "CORRECTNESS", "NP_NULL", "Possible null dereference", Location("a.A", startLine = 0, startLineOffset = 3))),
            categories = categories,
            types = types
        )
        // With no tool the summary drops the tool name, and rank 0 drops the rank tag, leaving a
        // leading space. A start line of 0 drops both the line and the offset.
        assertEquals(listOf("1 violations were found", " [Correctness | NP_NULL] a.A\n  Possible null dereference"), report.createConsoleMessages())
    }

    @Test
    fun `source files are found under the source dirs of the project dir`(@TempDir projectDir: Path) {
        // The resources dir is listed first but has no such file, so the lookup must go on to
        // src/main/java.
        val sourceFile = projectDir.resolve("src/main/java/a/A.java").toFile().apply { parentFile.mkdirs(); writeText("") }
        val report = FindBugsReport(
            project = FindBugsReport.Project(setOf("src/main/resources", "src/main/java")),
            bugs = listOf(
                Bug(1, type = "NP_NULL", location = Location("a.A", "a/A.java", 7)),
                Bug(1, type = "NP_NULL", location = Location("b.B", "b/B.java", 9))
            )
        )
        // Drops the summary line and keeps the head line of each message.
        val heads = { messages: List<String> -> messages.drop(1).map { it.substringBefore('\n') } }

        // A found file shows as its absolute path and a missing one keeps its relative source
        // path; without a project dir the class name is shown.
        assertEquals(listOf("[rank 1] [NP_NULL] ${sourceFile.absolutePath}:7", "[rank 1] [NP_NULL] b/B.java:9"), heads(report.createConsoleMessages(projectDir.toFile())))
        assertEquals(listOf("[rank 1] [NP_NULL] a.A:7", "[rank 1] [NP_NULL] b.B:9"), heads(report.createConsoleMessages()))
        val task = javaLibraryProject(projectDir.toFile()).tasks.register("findbugs").get()
        assertEquals(heads(report.createConsoleMessages(projectDir.toFile())), heads(report.createConsoleMessages(task)))
    }
}
