/*
 * Builds a ProjectBuilder project with java-library applied, in the given directory, or in
 * ProjectBuilder's default directory when the argument is null.
 */
package name.selvaza.gradle_plugins.dsl

import java.io.File
import org.gradle.api.Project
import org.gradle.testfixtures.ProjectBuilder

fun javaLibraryProject(projectDir: File? = null): Project {
    val builder = ProjectBuilder.builder()
    projectDir?.let { builder.withProjectDir(it) }
    return builder.build().also { it.pluginManager.apply("java-library") }
}
