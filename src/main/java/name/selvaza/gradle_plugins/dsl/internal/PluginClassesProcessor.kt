/*
 * Reads a compiled class's header and class-level annotations and, when the class carries exactly
 * one plugin annotation with an id, writes a Gradle plugin descriptor properties resource for it.
 * `process` first runs an ASM visitor that collects annotation nodes for the plugin, min/max
 * Gradle version and Kotlin deprecation annotations, and records Java deprecation in a local flag.
 * After the read, those nodes and the constructor's minimum-version default fill a `Properties`
 * object. That object is written through the context under a path built from the plugin id.
 */
package name.selvaza.gradle_plugins.dsl.internal

import java.util.Properties

import name.selvaza.ASM_API
import name.selvaza.getBoolean
import name.selvaza.getEnum
import name.selvaza.getString
import name.selvaza.getStringArray
import name.selvaza.nullIfEmpty
import name.selvaza.storeAsString
import name.selvaza.gradle_plugins.api.classes_processing.BytecodeModifier
import name.selvaza.gradle_plugins.api.classes_processing.ClassesProcessor
import name.selvaza.gradle_plugins.api.classes_processing.ProcessContext
import name.selvaza.gradle_plugins.dsl.IS_DEPRECATED_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.IS_HIDDEN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.IMPLEMENTATION_CLASS_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.DESCRIPTION_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.TAGS_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.MIN_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.MAX_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.DEPRECATED_REASON_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.Plugin
import name.selvaza.gradle_plugins.dsl.MinGradleVersion
import name.selvaza.gradle_plugins.dsl.MaxGradleVersion

import org.gradle.util.GradleVersion
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassReader.SKIP_CODE
import org.objectweb.asm.ClassReader.SKIP_DEBUG
import org.objectweb.asm.ClassReader.SKIP_FRAMES
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes.ACC_DEPRECATED
import org.objectweb.asm.tree.AnnotationNode

class PluginClassesProcessor(
    minGradleVersionDefault: String?
) : ClassesProcessor {

    /**
     * Parsed once at construction and shared by every `process` call; null means no minimum
     * version is written unless a class declares one.
     */
    private val minGradleVersionDefault: GradleVersion? = minGradleVersionDefault?.let { GradleVersion.version(it) }

    companion object {
        /**
         * JVM type descriptors that `visitAnnotation` compares exactly against each class-level
         * annotation's descriptor.
         */
        private const val pluginDesc = "Lname/selvaza/gradle_plugins/dsl/Plugin;"
        private const val minGradleVersionDesc = "Lname/selvaza/gradle_plugins/dsl/MinGradleVersion;"
        private const val maxGradleVersionDesc = "Lname/selvaza/gradle_plugins/dsl/MaxGradleVersion;"
        private const val kotlinDeprecatedDesc = "Lkotlin/Deprecated;"
        private const val javaDeprecatedDesc = "Ljava/lang/Deprecated;"
    }

    override fun process(bytecode: ByteArray, bytecodeModifier: BytecodeModifier, className: String, resourceName: String, context: ProcessContext) {
        val pluginAnnotationNodes = mutableListOf<AnnotationNode>()
        val minGradleVersionNodes = mutableListOf<AnnotationNode>()
        val maxGradleVersionNodes = mutableListOf<AnnotationNode>()
        val kotlinDeprecatedNodes = mutableListOf<AnnotationNode>()
        var isJavaDeprecated = false
        // Method bodies, debug info and frames are skipped because only the class header and class
        // annotations are needed.
        ClassReader(bytecode).accept(object : ClassVisitor(ASM_API) {

            override fun visit(version: Int, access: Int, name: String, signature: String?, superName: String?, interfaces: Array<out String>?) {
                // ASM reports the class file's Deprecated attribute as this pseudo access flag, so
                // this catches deprecation that is not expressed as an annotation.
                if (access and ACC_DEPRECATED != 0) {
                    isJavaDeprecated = true
                }
                super.visit(version, access, name, signature, superName, interfaces)
            }

            // Returning a node makes ASM fill it with the annotation's values as reading
            // continues; returning null skips the values of every other annotation.
            override fun visitAnnotation(desc: String?, visible: Boolean): AnnotationVisitor? {
                when (desc) {
                    pluginDesc -> {
                        val node = AnnotationNode(desc)
                        pluginAnnotationNodes.add(node)
                        return node
                    }
                    minGradleVersionDesc -> {
                        val node = AnnotationNode(desc)
                        minGradleVersionNodes.add(node)
                        return node
                    }
                    maxGradleVersionDesc -> {
                        val node = AnnotationNode(desc)
                        maxGradleVersionNodes.add(node)
                        return node
                    }
                    kotlinDeprecatedDesc -> {
                        val node = AnnotationNode(desc)
                        kotlinDeprecatedNodes.add(node)
                        return node
                    }
                    javaDeprecatedDesc -> {
                        isJavaDeprecated = true
                        return AnnotationNode(desc)
                    }
                }
                return null
            }
        }, SKIP_CODE or SKIP_DEBUG or SKIP_FRAMES)

        // Zero or repeated plugin annotations, or a missing id, end processing without writing any
        // resource.
        val pluginAnnotationNode = pluginAnnotationNodes.singleOrNull()
            ?: return

        val pluginId = pluginAnnotationNode.getString(Plugin::id)
            ?: return
        // Shadows the incoming resource name; for example, id `a.b` yields
        // `META-INF/gradle-plugins/a.b.properties`.
        val resourceName = "META-INF/gradle-plugins/$pluginId.properties"
        val properties = Properties()

        properties.setProperty(IMPLEMENTATION_CLASS_PLUGIN_DESCRIPTOR_KEY, className)

        pluginAnnotationNode.getString(Plugin::description)
            .canonize()
            ?.let { properties.setProperty(DESCRIPTION_PLUGIN_DESCRIPTOR_KEY, it) }

        // Tags are stored as one value separated by semicolons, for example `["x", "y"]` becomes
        // `x;y`.
        pluginAnnotationNode.getStringArray(Plugin::tags)
            ?.joinToString(";")
            .canonize()
            ?.let { properties.setProperty(TAGS_PLUGIN_DESCRIPTOR_KEY, it) }

        pluginAnnotationNode.getBoolean(Plugin::isHidden)?.let { properties.setProperty(IS_HIDDEN_DESCRIPTOR_KEY, it.toString()) }

        // The default is written first, so a class annotation below can only replace it with a
        // higher version.
        minGradleVersionDefault?.let { properties.setProperty(MIN_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY, it.version) }

        // Element 1 of the enum value is used as the constant name. For example, with default 7.0,
        // `GRADLE_6_5` gives 6.5 and the default stays, while `GRADLE_8_1` gives 8.1 and replaces
        // it.
        minGradleVersionNodes.singleOrNull()?.getEnum(MinGradleVersion::value)?.let {
            val minGradleVersion = extractGradleVersion(it[1])
            if (this.minGradleVersionDefault == null || minGradleVersion > this.minGradleVersionDefault) {
                properties.setProperty(MIN_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY, minGradleVersion.version)
            }
        }

        maxGradleVersionNodes.singleOrNull()?.getEnum(MaxGradleVersion::value)?.let {
            val maxGradleVersion = extractGradleVersion(it[1])
            properties.setProperty(MAX_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY, maxGradleVersion.version)
        }

        // Either deprecation form prefixes the description. For example, `Adds tasks` becomes
        // `Deprecated. Adds tasks`, and a missing description becomes just `Deprecated`.
        if (kotlinDeprecatedNodes.isNotEmpty() || isJavaDeprecated) {
            properties.setProperty(IS_DEPRECATED_PLUGIN_DESCRIPTOR_KEY, "true")
            properties.setProperty(
                DESCRIPTION_PLUGIN_DESCRIPTOR_KEY,
                sequenceOf(
                    "Deprecated",
                    properties.getProperty(DESCRIPTION_PLUGIN_DESCRIPTOR_KEY)
                )
                    .filterNotNull()
                    .joinToString(". ")
            )
        }

        // The first Kotlin `Deprecated` message that is still non-empty after `canonize` becomes
        // the reason; Java deprecation supplies no message.
        kotlinDeprecatedNodes.asSequence()
            .mapNotNull { it.getString(Deprecated::message).canonize() }
            .firstOrNull()
            ?.let { properties.setProperty(DEPRECATED_REASON_PLUGIN_DESCRIPTOR_KEY, it) }

        // The descriptor goes to the derived path, not to the resource of the class being read.
        context.writeTextResource(resourceName, properties.storeAsString())
    }

    override fun getStage() = 2_100_000

    /**
     * Null passes through; otherwise the text is trimmed and carriage returns are removed, so `
     * a\r\nb ` becomes `a\nb`.
     */
    private fun String?.canonize(): String? {
        return this
            ?.trim()
            ?.replace("\r", "")
            .nullIfEmpty()
    }

    // The version starts at the first digit of the enum constant name; '_' separates its parts
    private fun extractGradleVersion(enumName: String): GradleVersion {
        // For example, `GRADLE_7_4_2` has its first digit at index 7, so the substring `7_4_2`
        // becomes version `7.4.2`.
        val startIndex = enumName
            .indexOfFirst { it.isDigit() }

        // A constant name without any digit cannot yield a version, so it fails here instead of
        // being passed to `GradleVersion.version`.
        if (startIndex < 0) throw IllegalArgumentException("Gradle version enum name doesn't have digits")

        return enumName
            .substring(startIndex)
            .replace('_', '.')
            .let { GradleVersion.version(it) }
    }

}
