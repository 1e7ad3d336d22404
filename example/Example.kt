/*
 * Drives the library's Gradle helpers against one in-memory ProjectBuilder project and prints what
 * each one produces. The java-library plugin is applied first, so the implementation configuration
 * exists before a dependency is added to it. Maven Central is then requested twice, and a greet
 * method is registered before the dynamic call that uses it. The last step reads GreetingPlugin's
 * own bytecode and passes it to PluginClassesProcessor, whose ProcessContext prints each text
 * resource it writes.
 */
package name.selvaza.example

import groovy.lang.GroovyObject
import name.selvaza.gradle_plugins.api.classes_processing.BytecodeModifier
import name.selvaza.gradle_plugins.api.classes_processing.ProcessContext
import name.selvaza.gradle_plugins.dsl.Plugin
import name.selvaza.gradle_plugins.dsl.extensions.ConventionWithSelf
import name.selvaza.gradle_plugins.dsl.extensions.addExtensionMethod2
import name.selvaza.gradle_plugins.dsl.extensions.implementation
import name.selvaza.gradle_plugins.dsl.extensions.isMavenCentralAdded
import name.selvaza.gradle_plugins.dsl.extensions.mavenCentralIfNotAdded
import name.selvaza.gradle_plugins.dsl.internal.PluginClassesProcessor
import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder
import kotlin.system.exitProcess

/**
 * The processor reads these values from the bytecode. Per its tests, the description is trimmed
 * and the tags are joined with ';', so they come out as "Adds a greet method" and
 * "example;greeting".
 */
@Plugin(id = "name.selvaza.example.greeting", description = " Adds a greet method ", tags = ["example", "greeting"])
class GreetingPlugin : org.gradle.api.Plugin<Project> {
    override fun apply(target: Project) = Unit
}

/**
 * Plays the host's part: a Gradle project from ProjectBuilder, and the build step that runs class
 * processors over compiled classes.
 */
@Suppress("DEPRECATION")
fun main() {
    val project = ProjectBuilder.builder().withName("example").build()
    project.pluginManager.apply("java-library")

    val dependency = project.dependencies.implementation("org.ow2.asm:asm:9.9.1") { because("reads bytecode") }
    println("Added ${dependency.group}:${dependency.name}:${dependency.version}, because ${dependency.reason}")
    println("implementation now holds: " + project.configurations.implementation.dependencies.map { "${it.group}:${it.name}:${it.version}" })

    println("Maven Central added before: ${project.repositories.isMavenCentralAdded()}")
    project.repositories.mavenCentralIfNotAdded()
    project.repositories.mavenCentralIfNotAdded()
    println("Repositories after two calls: " + project.repositories.map { it.name })

    ConventionWithSelf(project.convention, project).addExtensionMethod2("greet", String::class.java) { greeting, name ->
        "$greeting, $name, from project ${project.name}"
    }
    println("project.greet('Hello', 'world') returned: " + (project as GroovyObject).invokeMethod("greet", arrayOf("Hello", "world")))

    val pluginClass = GreetingPlugin::class.java
    // A relative name resolves against the class's own package, so this reads the
    // GreetingPlugin.class file that sits beside it.
    val bytecode = pluginClass.getResourceAsStream("${pluginClass.simpleName}.class")!!.use { it.readBytes() }
    val context = object : ProcessContext {
        override fun writeTextResource(relativePath: String, text: String) {
            println("PluginClassesProcessor wrote $relativePath:")
            println(text.trimEnd())
        }
    }
    // "5.0" is the default minimum Gradle version. Per the tests, the higher of this default and
    // any MinGradleVersion is written.
    PluginClassesProcessor("5.0").process(
        bytecode,
        object : BytecodeModifier {},
        pluginClass.name,
        pluginClass.name.replace('.', '/') + ".class",
        context
    )

    // ProjectBuilder's services leave a non-daemon thread running.
    exitProcess(0)
}
