/*
 * Exposes named Gradle configurations as typed, read-only extension properties on
 * ConfigurationContainer, each resolving a fixed string key through the container's index
 * operator. Every getter is inline, so the lookup is copied into each call site and runs again on
 * every read. Nothing is cached, so the result reflects the container's contents at that moment.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.ConfigurationContainer

/**
 * The property name and its key string match exactly; renaming one without the other would point
 * the property at a different configuration.
 */
public inline val ConfigurationContainer.annotationProcessor: Configuration
    get() = this["annotationProcessor"]

public inline val ConfigurationContainer.api: Configuration
    get() = this["api"]

public inline val ConfigurationContainer.apiElements: Configuration
    get() = this["apiElements"]

public inline val ConfigurationContainer.compileClasspath: Configuration
    get() = this["compileClasspath"]

/**
 * The getter only reads from the container and never calls create, so the configuration must
 * already have been registered under this name.
 */
public inline val ConfigurationContainer.compile: Configuration
    get() = this["compile"]

public inline val ConfigurationContainer.compileOnlyApi: Configuration
    get() = this["compileOnlyApi"]

public inline val ConfigurationContainer.compileOnly: Configuration
    get() = this["compileOnly"]

public inline val ConfigurationContainer.implementation: Configuration
    get() = this["implementation"]

/**
 * The Elements getters follow the same pattern and return the container entry with that exact
 * name.
 */
public inline val ConfigurationContainer.javadocElements: Configuration
    get() = this["javadocElements"]

public inline val ConfigurationContainer.runtimeClasspath: Configuration
    get() = this["runtimeClasspath"]

public inline val ConfigurationContainer.runtime: Configuration
    get() = this["runtime"]

public inline val ConfigurationContainer.runtimeElements: Configuration
    get() = this["runtimeElements"]

public inline val ConfigurationContainer.runtimeOnly: Configuration
    get() = this["runtimeOnly"]

public inline val ConfigurationContainer.sourcesElements: Configuration
    get() = this["sourcesElements"]

/**
 * From here on, each test-prefixed getter mirrors an earlier unprefixed one, with the key prefixed
 * the same way; for example testApi reads the key "testApi".
 */
public inline val ConfigurationContainer.testAnnotationProcessor: Configuration
    get() = this["testAnnotationProcessor"]

public inline val ConfigurationContainer.testApi: Configuration
    get() = this["testApi"]

public inline val ConfigurationContainer.testApiElements: Configuration
    get() = this["testApiElements"]

public inline val ConfigurationContainer.testCompileClasspath: Configuration
    get() = this["testCompileClasspath"]

public inline val ConfigurationContainer.testCompile: Configuration
    get() = this["testCompile"]

public inline val ConfigurationContainer.testCompileOnlyApi: Configuration
    get() = this["testCompileOnlyApi"]

public inline val ConfigurationContainer.testCompileOnly: Configuration
    get() = this["testCompileOnly"]

public inline val ConfigurationContainer.testImplementation: Configuration
    get() = this["testImplementation"]

public inline val ConfigurationContainer.testJavadocElements: Configuration
    get() = this["testJavadocElements"]

public inline val ConfigurationContainer.testRuntimeClasspath: Configuration
    get() = this["testRuntimeClasspath"]

public inline val ConfigurationContainer.testRuntime: Configuration
    get() = this["testRuntime"]

public inline val ConfigurationContainer.testRuntimeElements: Configuration
    get() = this["testRuntimeElements"]

public inline val ConfigurationContainer.testRuntimeOnly: Configuration
    get() = this["testRuntimeOnly"]

/**
 * To add another configuration, write another inline val that keeps the same pairing of property
 * name and key.
 */
public inline val ConfigurationContainer.testSourcesElements: Configuration
    get() = this["testSourcesElements"]
