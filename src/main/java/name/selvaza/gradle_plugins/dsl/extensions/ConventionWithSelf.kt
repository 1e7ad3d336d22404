/*
 * Bundles a Gradle Convention with one non-null value of type T.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.plugins.Convention

/**
 * Equality, hashing and copy use both properties.
 */
data class ConventionWithSelf<T : Any>(
    val convention: Convention,
    val self: T
)
