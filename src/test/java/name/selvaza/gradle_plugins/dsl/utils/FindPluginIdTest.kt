/*
 * Tests findPluginId and getPluginIdForLogging on fixture classes, one for each way an id is
 * found. First the id comes from a Plugin annotation on the class, a superclass or an annotation
 * type, and an empty id is passed over. Failing that, it comes from descriptor files on the class
 * path, where the longest id wins and ties go alphabetically. Otherwise there is no id, and the
 * logging variant falls back to the class name. Classes that Gradle generates for injection are
 * looked up as the class they extend.
 */
package name.selvaza.gradle_plugins.dsl.utils

import javax.inject.Inject
import name.selvaza.gradle_plugins.dsl.Plugin
import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.gradle.api.Project
import org.gradle.api.plugins.JavaLibraryPlugin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

abstract class TestPlugin : org.gradle.api.Plugin<Project> {
    override fun apply(target: Project) = Unit
}

@Plugin(id = "test.annotated")
open class AnnotatedPlugin : TestPlugin()

class SubclassPlugin : AnnotatedPlugin()

/**
 * The empty id is skipped, so the search carries on to AnnotatedPlugin's test.annotated.
 */
@Plugin(id = "")
class EmptyIdPlugin : AnnotatedPlugin()

@Plugin(id = "test.meta")
annotation class MetaPlugin

@MetaPlugin
class MetaAnnotatedPlugin : TestPlugin()

/**
 * Named by test resources: META-INF/gradle-plugins/test.described.a, test.described.b and
 * test.short.
 */
class DescribedPlugin : TestPlugin()

/**
 * Named by test resources: META-INF/gradle-plugins/test.injected.
 */
abstract class InjectedPlugin @Inject constructor() : TestPlugin()

abstract class InjectedUnknownPlugin @Inject constructor() : TestPlugin()

class UnknownPlugin : TestPlugin()

class FindPluginIdTest {

    @Test
    fun `the id comes from the Plugin annotation`() {
        assertEquals("test.annotated", findPluginId(AnnotatedPlugin::class.java))
    }

    @Test
    fun `superclasses and meta-annotations are searched, an empty id goes on`() {
        assertEquals("test.annotated", findPluginId(SubclassPlugin::class.java))
        assertEquals("test.annotated", findPluginId(EmptyIdPlugin::class.java))
        assertEquals("test.meta", findPluginId(MetaAnnotatedPlugin::class.java))
    }

    @Test
    fun `without an annotation the longest descriptor id wins, ties alphabetical`() {
        // test.described.a and test.described.b are longer than test.short and tie with each
        // other, so the alphabetically first one wins.
        assertEquals("test.described.a", findPluginId(DescribedPlugin::class.java))
        // Gradle's own descriptors sit in a jar.
        assertEquals("org.gradle.java-library", findPluginId(JavaLibraryPlugin::class.java))
        assertNull(findPluginId(UnknownPlugin::class.java))
        assertEquals(UnknownPlugin::class.java.name, getPluginIdForLogging(UnknownPlugin::class.java))
    }

    @Test
    fun `a class Gradle generated is looked up as the class it came from`() {
        val project = javaLibraryProject()
        // Gradle instantiates the plugin as its generated subclass, so javaClass returns that
        // subclass rather than InjectedPlugin.
        val injected = project.plugins.apply(InjectedPlugin::class.java)
        val injectedUnknown = project.plugins.apply(InjectedUnknownPlugin::class.java)

        assertEquals("test.injected", findPluginId(injected.javaClass))
        assertEquals(InjectedUnknownPlugin::class.java.name, getPluginIdForLogging(injectedUnknown.javaClass))
    }
}
