/*
 * Tests the typed configuration getters and createDependencyTransformConfiguration. The transform
 * tests share one transformer that rebuilds each dependency at version 2, so each ":2" coordinate
 * in the derived configuration shows that it passed through the transformer. The checks show that
 * the derived configuration follows later additions and removals, carries over dependencies
 * declared before it was created, takes inherited dependencies only when recursive, and fails on a
 * name that is already taken.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.gradle.api.InvalidUserDataException
import org.gradle.api.UnknownDomainObjectException
import org.gradle.api.artifacts.Dependency
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConfigurationContainerTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh project.
     */
    private val project = javaLibraryProject()
    private val configurations = project.configurations

    @Test
    fun `typed getters return the configuration of their name`() {
        assertSame(configurations.getByName("implementation"), configurations.implementation)
        assertSame(configurations.getByName("testRuntimeClasspath"), configurations.testRuntimeClasspath)
        // The project has no compile configuration, so the getter throws instead of returning
        // null.
        assertThrows<UnknownDomainObjectException> { configurations.compile }
    }

    private fun toVersion2(dependency: Dependency): Dependency =
        project.dependencies.create("${dependency.group}:${dependency.name}:2")

    private fun coordinates(name: String) =
        configurations.getByName(name).dependencies.map { "${it.group}:${it.name}:${it.version}" }.toSet()

    @Test
    fun `derived configuration follows the source with transformed dependencies`() {
        configurations.createDependencyTransformConfiguration(configurations.implementation, "derived", transformer = ::toVersion2)

        project.dependencies.add("implementation", "g:direct:1")
        // In java-library, implementation extends api, so this dependency reaches derived only
        // through allDependencies.
        project.dependencies.add("api", "g:inherited:1")
        assertEquals(setOf("g:direct:2", "g:inherited:2"), coordinates("derived"))

        // The removed source dependency is mapped to its transformed copy, which is a different
        // object, and that copy is dropped.
        configurations.implementation.dependencies.removeIf { it.name == "direct" }
        assertEquals(setOf("g:inherited:2"), coordinates("derived"))
    }

    @Test
    fun `dependencies declared before the derived configuration are carried over`() {
        project.dependencies.add("implementation", "g:early:1")
        configurations.createDependencyTransformConfiguration(configurations.implementation, "derived", transformer = ::toVersion2)
        assertEquals(setOf("g:early:2"), coordinates("derived"))
    }

    @Test
    fun `without recursion inherited dependencies stay out`() {
        configurations.createDependencyTransformConfiguration(configurations.implementation, "derived", isRecursive = false, transformer = ::toVersion2)

        project.dependencies.add("implementation", "g:direct:1")
        project.dependencies.add("api", "g:inherited:1")
        assertEquals(setOf("g:direct:2"), coordinates("derived"))
    }

    @Test
    fun `a name already taken fails`() {
        assertThrows<InvalidUserDataException> {
            configurations.createDependencyTransformConfiguration(configurations.implementation, "api") { it }
        }
    }
}
