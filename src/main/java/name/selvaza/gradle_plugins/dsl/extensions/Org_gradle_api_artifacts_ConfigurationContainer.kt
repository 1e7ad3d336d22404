/*
 * Builds a new configuration whose dependencies mirror another configuration's through a
 * transform, and keeps it in sync: additions are transformed as they arrive, and removals drop the
 * matching transformed dependency through a shared map from original to transformed.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import name.selvaza.concurrentMapOf
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.ConfigurationContainer
import org.gradle.api.artifacts.Dependency

public fun ConfigurationContainer.createDependencyTransformConfiguration(
    configuration: Configuration,
    newConfigurationName: String,
    isRecursive: Boolean = true,
    transformer: (Dependency) -> Dependency
): Configuration {
    val resultConf = this.create(newConfigurationName)
    val dependenciesMapping = concurrentMapOf<Dependency, Dependency>()

    val dependenciesCollection = when {
        // allDependencies also includes dependencies inherited from configurations this one
        // extends.
        isRecursive -> configuration.allDependencies
        else -> configuration.dependencies
    }

    // all runs once for each existing dependency and again for each one added later.
    dependenciesCollection.all {
        val transformedDependency = transformer(it)
        dependenciesMapping[it] = transformedDependency
        resultConf.dependencies.add(transformedDependency)
    }
    dependenciesCollection.whenObjectRemoved {
        // Uses the transformed copy recorded at add time; originals with no map entry are ignored.
        dependenciesMapping[it]?.also { resultConf.dependencies.remove(it) }
    }

    return resultConf
}
