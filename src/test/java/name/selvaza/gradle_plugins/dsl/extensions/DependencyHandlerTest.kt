/*
 * Tests the per-configuration dependency helpers. Each helper creates a dependency from a
 * notation, runs an optional configurer on it and adds it to the named configuration. The checks
 * cover string, project and file notations, confirm that the object returned is the one stored,
 * and show that an unknown configuration name throws.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.gradle.api.UnknownDomainObjectException
import org.gradle.api.artifacts.FileCollectionDependency
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DependencyHandlerTest {

    private val project = javaLibraryProject()

    @Test
    fun `string notation gives a configured external module dependency in its configuration`() {
        val dependency = project.dependencies.implementation("g:a:1") { because("x") }

        assertEquals("x", dependency.reason)
        assertEquals(listOf("g:a:1"), project.configurations.getByName("implementation").dependencies.map { "${it.group}:${it.name}:${it.version}" })
        // assertSame shows that the configured object itself is stored, not a new one built from
        // the notation.
        assertSame(dependency, project.configurations.getByName("implementation").dependencies.single())
    }

    @Test
    fun `project and other notations go to their configuration`() {
        val other = javaLibraryProject()

        val projectDependency = project.dependencies.api(other) { because("y") }
        // Even without a configurer block, the file collection becomes a single
        // FileCollectionDependency.
        project.dependencies.implementation(project.files("lib.jar"))

        assertEquals("y", projectDependency.reason)
        assertSame(projectDependency, project.configurations.getByName("api").dependencies.single())
        val fileDependency = project.configurations.getByName("implementation").dependencies.single() as FileCollectionDependency
        assertEquals(listOf(project.file("lib.jar")), fileDependency.files.files.toList())
    }

    @Test
    fun `a configuration that does not exist fails at the call`() {
        // The exception is Gradle's one for an unknown name, and it is thrown by the call itself.
        assertThrows<UnknownDomainObjectException> { project.dependencies.compile("g:a:1") }
        assertThrows<UnknownDomainObjectException> { project.dependencies.testRuntime(project.files("lib.jar")) }
    }
}
