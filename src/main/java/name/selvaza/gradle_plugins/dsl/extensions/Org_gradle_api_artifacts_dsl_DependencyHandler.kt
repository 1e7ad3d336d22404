package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.artifacts.Dependency
import org.gradle.api.artifacts.dsl.DependencyHandler

/**
 * Creates the dependency from the notation, runs the configurer on it, then adds it to the
 * configuration. T is the type Gradle creates for the notation: ExternalModuleDependency for a
 * String, ProjectDependency for a Project.
 */
public fun <T : Dependency> DependencyHandler.add(configurationName: String, dependencyNotation: Any, configurer: T.() -> Unit): T {
    @Suppress("UNCHECKED_CAST")
    val dependency = create(dependencyNotation) as T
    dependency.configurer()
    add(configurationName, dependency)
    return dependency
}
