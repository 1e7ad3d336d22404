/*
 * Tests the RepositoryHandler helpers on the repositories of fresh java-library projects. The
 * cases cover which repositories count as supporting dynamic versions, adding a named Maven
 * repository, configuring Maven Central both now and later, and adding Central only when it is
 * absent, either under its default name or under a given one.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import java.net.URI
import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RepositoryHandlerExtensionsTest {

    /**
     * Each call builds a new project, so no repositories carry over between assertions.
     */
    private fun repositories(configure: RepositoryHandler.() -> Unit = {}) = javaLibraryProject().repositories.apply(configure)

    /**
     * Lists each Maven repository as "name url", in order, so names and URLs are compared
     * together.
     */
    private val RepositoryHandler.mavenUrls get() = withType(MavenArtifactRepository::class.java).map { "${it.name} ${it.url}" }

    @Test
    fun `dynamic versions are supported by Maven Central and maven org hosts only`() {
        assertTrue(repositories { mavenCentral() }.hasRepositoryWithDynamicVersionsSupport)
        assertTrue(repositories { maven("one", "https://repo1.maven.org/maven2/") }.hasRepositoryWithDynamicVersionsSupport)
        // xmaven.org ends with "maven.org" but is not one of its hosts, and it is rejected.
        assertFalse(repositories { maven("other", "https://xmaven.org/repo/") }.hasRepositoryWithDynamicVersionsSupport)
        assertFalse(repositories { maven("local", "file:///tmp/repo/") }.hasRepositoryWithDynamicVersionsSupport)
        // A maven.org URL does not count when it belongs to an Ivy repository.
        assertFalse(repositories { ivy { it.setUrl("https://repo1.maven.org/ivy/") } }.hasRepositoryWithDynamicVersionsSupport)
    }

    @Test
    fun `maven adds a named repository with the configurer applied`() {
        val repositories = repositories()

        val repository = repositories.maven("inhouse", "https://repo.example.com/m2/") { isAllowInsecureProtocol = true }

        assertEquals(listOf("inhouse https://repo.example.com/m2/"), repositories.mavenUrls)
        assertTrue(repository.isAllowInsecureProtocol)
    }

    @Test
    fun `forMavenCentral configures Central added before and after the call only`() {
        val configured = mutableListOf<String>()
        val repositories = repositories { mavenCentral() }

        repositories.forMavenCentral { configured += name }
        repositories.maven("other", "https://repo.example.com/m2/")
        repositories.mavenCentral()

        // Gradle names the first Central MavenRepo and the second MavenRepo2. The other repository
        // added in between is never configured.
        assertEquals(listOf("MavenRepo", "MavenRepo2"), configured)
    }

    @Test
    fun `mavenCentralIfNotAdded adds Central once`() {
        val repositories = repositories()
        assertFalse(repositories.isMavenCentralAdded())

        repositories.mavenCentralIfNotAdded()
        repositories.mavenCentralIfNotAdded()

        assertTrue(repositories.isMavenCentralAdded())
        // The second call finds Central already present and adds nothing.
        assertEquals(listOf("MavenRepo https://repo.maven.apache.org/maven2/"), repositories.mavenUrls)
    }

    @Test
    fun `named mavenCentralIfNotAdded adds Central's URL under the name unless Central is there`() {
        val repositories = repositories()
        repositories.mavenCentralIfNotAdded("central") { content { it.includeGroup("g") } }
        assertEquals(listOf("central https://repo.maven.apache.org/maven2/"), repositories.mavenUrls)

        val withCentral = repositories { mavenCentral() }
        // Central is already present, so nothing is added under the name central.
        withCentral.mavenCentralIfNotAdded("central")
        assertEquals(listOf(URI("https://repo.maven.apache.org/maven2/")), withCentral.withType(MavenArtifactRepository::class.java).map { it.url })

        // Gradle's own name for a second Central, seen above, is refused even when no Central
        // exists yet.
        assertThrows<IllegalArgumentException> { repositories().mavenCentralIfNotAdded("MavenRepo2") }
    }
}
