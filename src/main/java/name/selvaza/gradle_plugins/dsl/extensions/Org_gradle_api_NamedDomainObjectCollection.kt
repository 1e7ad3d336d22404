package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.NamedDomainObjectCollection

/**
 * A missing name throws Gradle's UnknownDomainObjectException.
 */
public operator fun <T> NamedDomainObjectCollection<T>.get(name: String): T = getByName(name)
