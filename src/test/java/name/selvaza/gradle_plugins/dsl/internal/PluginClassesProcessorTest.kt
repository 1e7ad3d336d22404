/*
 * Tests PluginClassesProcessor by running it over the fixture classes' bytecode and parsing each
 * descriptor it writes back into Properties. FullPlugin sets every attribute, and BarePlugin has
 * only blank values and a minimum version. JavaDeprecatedPlugin uses Java's deprecation instead of
 * Kotlin's, and NotAPlugin has no Plugin annotation. The expected maps show the transforms:
 * trimmed descriptions, tags joined with ';', and version constants written as dotted numbers.
 */
package name.selvaza.gradle_plugins.dsl.internal

import java.io.StringReader
import java.util.Properties
import name.selvaza.gradle_plugins.api.classes_processing.BytecodeModifier
import name.selvaza.gradle_plugins.api.classes_processing.ProcessContext
import name.selvaza.gradle_plugins.dsl.GradleVersionEnum.GRADLE_4_10
import name.selvaza.gradle_plugins.dsl.GradleVersionEnum.GRADLE_6_0
import name.selvaza.gradle_plugins.dsl.GradleVersionEnum.GRADLE_8_10
import name.selvaza.gradle_plugins.dsl.MaxGradleVersion
import name.selvaza.gradle_plugins.dsl.MinGradleVersion
import name.selvaza.gradle_plugins.dsl.Plugin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@Plugin(id = "test.full", description = " Does\r\n things ", tags = ["a", "b"], isHidden = true)
@MinGradleVersion(GRADLE_6_0)
@MaxGradleVersion(GRADLE_8_10)
@Deprecated("Use test.other")
class FullPlugin

/**
 * The blank description and empty tags are expected to be left out of the descriptor.
 */
@Plugin(id = "test.bare", description = " ", tags = [])
@MinGradleVersion(GRADLE_4_10)
class BarePlugin

@Suppress("DEPRECATED_JAVA_ANNOTATION")
@java.lang.Deprecated
@Plugin(id = "test.java-deprecated")
class JavaDeprecatedPlugin

class NotAPlugin

class PluginClassesProcessorTest {

    /**
     * Runs the processor as its host does, over the class's compiled bytecode, and returns what
     * it wrote.
     */
    private fun process(type: Class<*>, minGradleVersionDefault: String? = null): Map<String, Properties> {
        val written = mutableMapOf<String, Properties>()
        val context = object : ProcessContext {
            override fun writeTextResource(relativePath: String, text: String) {
                // Parsing the text back into Properties keeps the assertions independent of key
                // order and escaping.
                written[relativePath] = Properties().apply { load(StringReader(text)) }
            }
        }
        val resourceName = type.name.replace('.', '/') + ".class"
        // The compiled class is read from the test class path, in the form the host would pass it.
        val bytecode = type.classLoader.getResourceAsStream(resourceName)!!.use { it.readBytes() }
        PluginClassesProcessor(minGradleVersionDefault).process(bytecode, object : BytecodeModifier {}, type.name, resourceName, context)
        return written
    }

    @Test
    fun `writes the plugin descriptor from the class's annotations`() {
        val written = process(FullPlugin::class.java, minGradleVersionDefault = "5.0")

        assertEquals(
            mapOf(
                "META-INF/gradle-plugins/test.full.properties" to mapOf(
                    "implementation-class" to FullPlugin::class.java.name,
                    "description" to "Deprecated. Does\n things",
                    "tags" to "a;b",
                    "is-hidden" to "true",
                    "min-gradle-version" to "6.0",
                    "max-gradle-version" to "8.10",
                    "is-deprecated" to "true",
                    "deprecated-reason" to "Use test.other"
                )
            ),
            written
        )
    }

    @Test
    fun `min version is the higher of default and annotation, blank values are left out`() {
        val expected = mapOf("implementation-class" to BarePlugin::class.java.name, "min-gradle-version" to "4.10")

        assertEquals(expected, process(BarePlugin::class.java).values.single())
        // The default 7.0 is higher than the annotation's 4.10, so 7.0 is written.
        assertEquals(expected + ("min-gradle-version" to "7.0"), process(BarePlugin::class.java, "7.0").values.single())
    }

    @Test
    fun `java deprecation has no reason and a class without Plugin writes nothing`() {
        // java.lang.Deprecated carries no reason, so only is-deprecated and a bare "Deprecated"
        // description are expected.
        assertEquals(
            mapOf("implementation-class" to JavaDeprecatedPlugin::class.java.name, "is-deprecated" to "true", "description" to "Deprecated"),
            process(JavaDeprecatedPlugin::class.java).values.single()
        )
        // Without a Plugin annotation, writeTextResource is never called.
        assertEquals(emptyMap<String, Properties>(), process(NotAPlugin::class.java))
    }
}
