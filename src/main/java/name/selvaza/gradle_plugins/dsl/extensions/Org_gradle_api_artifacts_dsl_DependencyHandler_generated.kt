/*
 * Adds typed Kotlin shortcuts to Gradle's DependencyHandler, so a build can write
 * implementation(...) instead of add("implementation", ...). Each configuration name gets three
 * overloads: a String notation with an optional configurer returning ExternalModuleDependency, a
 * Project notation with a configurer returning ProjectDependency, and an Any notation returning
 * nothing. None of them keep state. Each forwards a hard-coded configuration name plus the
 * caller's arguments to an add call on the receiver, so parsing the notation or rejecting an
 * unknown configuration is decided by that add. Kotlin picks the overload from the argument's
 * static type, not its runtime value.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import org.gradle.api.Project
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.artifacts.ProjectDependency
import org.gradle.api.artifacts.dsl.DependencyHandler

/**
 * Picked for any argument whose static type is String, e.g. annotationProcessor("g:a:1.0"). The
 * configurer defaults to an empty block, so callers can omit it and still receive the
 * ExternalModuleDependency.
 */
public fun DependencyHandler.annotationProcessor(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    // Delegates to a three-argument add that takes a receiver lambda, so inside configurer this is
    // typed as the new dependency. The result is handed back without further checks.
    return add("annotationProcessor", dependencyNotation, configurer)
}

/**
 * Picked when the static type is Project, e.g. the value of project(":processor"). A plain
 * ":processor" string is still a String and goes to the overload above instead.
 */
public fun DependencyHandler.annotationProcessor(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    // Returns ProjectDependency rather than ExternalModuleDependency, so the caller can keep
    // configuring the project link without a cast.
    return add("annotationProcessor", dependencyNotation, configurer)
}

/**
 * Fallback for every other notation, such as a map or a file collection. It also catches a String
 * or Project held in a variable typed Any, because overloads are chosen at compile time.
 */
public fun DependencyHandler.annotationProcessor(dependencyNotation: Any) {
    // Uses Gradle's member add(String, Object) and discards the Dependency it returns, so this
    // overload yields Unit and takes no configurer. Kotlin rejects a null notation at compile
    // time, and a null from Java fails the parameter check before add runs.
    add("annotationProcessor", dependencyNotation)
}

/**
 * Same shape as the annotationProcessor trio with only the configuration name changed. In every
 * trio the function name and the literal are identical; a mismatch would send dependencies to the
 * configuration named by the literal.
 */
public fun DependencyHandler.api(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    // Each call forwards independently and nothing is recorded here, so calling api twice with the
    // same notation issues two add calls, and any merging is left to Gradle.
    return add("api", dependencyNotation, configurer)
}

public fun DependencyHandler.api(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("api", dependencyNotation, configurer)
}

public fun DependencyHandler.api(dependencyNotation: Any) {
    add("api", dependencyNotation)
}

/**
 * The configuration name is hard-coded as "apiElements". If the receiving project has no
 * configuration by that name, the outcome is decided by add, not by this function.
 */
public fun DependencyHandler.apiElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("apiElements", dependencyNotation, configurer)
}

public fun DependencyHandler.apiElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("apiElements", dependencyNotation, configurer)
}

public fun DependencyHandler.apiElements(dependencyNotation: Any) {
    add("apiElements", dependencyNotation)
}

/**
 * With the default {} the configurer changes nothing, so the returned dependency reflects only
 * what add built from the notation.
 */
public fun DependencyHandler.compileClasspath(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("compileClasspath", dependencyNotation, configurer)
}

/**
 * compileClasspath(project(":app")) { } resolves here; the trailing block becomes the configurer
 * with a ProjectDependency receiver.
 */
public fun DependencyHandler.compileClasspath(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("compileClasspath", dependencyNotation, configurer)
}

public fun DependencyHandler.compileClasspath(dependencyNotation: Any) {
    add("compileClasspath", dependencyNotation)
}

/**
 * The value add returned is passed back unchanged, so it can be stored, e.g. val d =
 * compile("g:a:1.0"). An empty string is still a String and also lands here, with its handling
 * left to add.
 */
public fun DependencyHandler.compile(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("compile", dependencyNotation, configurer)
}

public fun DependencyHandler.compile(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("compile", dependencyNotation, configurer)
}

public fun DependencyHandler.compile(dependencyNotation: Any) {
    add("compile", dependencyNotation)
}

/**
 * Trailing-lambda syntax works because configurer is the last parameter: compileOnlyApi("g:a:1.0")
 * { } passes the block as configurer.
 */
public fun DependencyHandler.compileOnlyApi(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("compileOnlyApi", dependencyNotation, configurer)
}

public fun DependencyHandler.compileOnlyApi(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("compileOnlyApi", dependencyNotation, configurer)
}

/**
 * Like every Any overload this returns nothing, so code that needs the created dependency must
 * pass a value statically typed String or Project.
 */
public fun DependencyHandler.compileOnlyApi(dependencyNotation: Any) {
    add("compileOnlyApi", dependencyNotation)
}

/**
 * These are extension functions, so a DependencyHandler member with the same name and parameter
 * types would win at the call site, and this function would not run.
 */
public fun DependencyHandler.compileOnly(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("compileOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.compileOnly(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("compileOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.compileOnly(dependencyNotation: Any) {
    add("compileOnly", dependencyNotation)
}

/**
 * implementation("g:a:1.0") reaches add("implementation", "g:a:1.0", {}) with the default
 * configurer.
 */
public fun DependencyHandler.implementation(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("implementation", dependencyNotation, configurer)
}

/**
 * Project-typed arguments never reach the Any overload below, because Project is more specific
 * than Any in overload resolution.
 */
public fun DependencyHandler.implementation(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("implementation", dependencyNotation, configurer)
}

public fun DependencyHandler.implementation(dependencyNotation: Any) {
    add("implementation", dependencyNotation)
}

/**
 * Only the literal differs from the other trios, so adding a configuration means copying all three
 * overloads under a new name.
 */
public fun DependencyHandler.javadocElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("javadocElements", dependencyNotation, configurer)
}

public fun DependencyHandler.javadocElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("javadocElements", dependencyNotation, configurer)
}

public fun DependencyHandler.javadocElements(dependencyNotation: Any) {
    add("javadocElements", dependencyNotation)
}

/**
 * Outside this package, callers must import these top-level functions to write
 * runtimeClasspath(...) instead of add("runtimeClasspath", ...).
 */
public fun DependencyHandler.runtimeClasspath(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("runtimeClasspath", dependencyNotation, configurer)
}

public fun DependencyHandler.runtimeClasspath(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("runtimeClasspath", dependencyNotation, configurer)
}

/**
 * Returns Unit even when add succeeds, so a chained call such as runtimeClasspath(x).let { } sees
 * only Unit.
 */
public fun DependencyHandler.runtimeClasspath(dependencyNotation: Any) {
    add("runtimeClasspath", dependencyNotation)
}

/**
 * The receiver DependencyHandler belongs to one project, so the dependency is added to that
 * project's runtime configuration.
 */
public fun DependencyHandler.runtime(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("runtime", dependencyNotation, configurer)
}

public fun DependencyHandler.runtime(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("runtime", dependencyNotation, configurer)
}

public fun DependencyHandler.runtime(dependencyNotation: Any) {
    add("runtime", dependencyNotation)
}

/**
 * A Java caller must pass the configurer explicitly, because Kotlin default arguments are not
 * visible from Java without extra annotations.
 */
public fun DependencyHandler.runtimeElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("runtimeElements", dependencyNotation, configurer)
}

public fun DependencyHandler.runtimeElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("runtimeElements", dependencyNotation, configurer)
}

public fun DependencyHandler.runtimeElements(dependencyNotation: Any) {
    add("runtimeElements", dependencyNotation)
}

/**
 * Inside the block, this is typed ExternalModuleDependency, so its setters are reachable without a
 * cast.
 */
public fun DependencyHandler.runtimeOnly(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("runtimeOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.runtimeOnly(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("runtimeOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.runtimeOnly(dependencyNotation: Any) {
    add("runtimeOnly", dependencyNotation)
}

public fun DependencyHandler.sourcesElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("sourcesElements", dependencyNotation, configurer)
}

public fun DependencyHandler.sourcesElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("sourcesElements", dependencyNotation, configurer)
}

public fun DependencyHandler.sourcesElements(dependencyNotation: Any) {
    add("sourcesElements", dependencyNotation)
}

/**
 * Test-prefixed trios follow the same pattern. The literal carries the full prefixed name, e.g.
 * "testAnnotationProcessor"; no prefix is added at run time.
 */
public fun DependencyHandler.testAnnotationProcessor(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testAnnotationProcessor", dependencyNotation, configurer)
}

public fun DependencyHandler.testAnnotationProcessor(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testAnnotationProcessor", dependencyNotation, configurer)
}

public fun DependencyHandler.testAnnotationProcessor(dependencyNotation: Any) {
    add("testAnnotationProcessor", dependencyNotation)
}

/**
 * Like api but with the literal "testApi". Keep the String, Project and Any overloads in step when
 * one is edited.
 */
public fun DependencyHandler.testApi(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testApi", dependencyNotation, configurer)
}

public fun DependencyHandler.testApi(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testApi", dependencyNotation, configurer)
}

public fun DependencyHandler.testApi(dependencyNotation: Any) {
    add("testApi", dependencyNotation)
}

/**
 * The dependency notation reaches add exactly as passed; no trimming or validation happens here.
 */
public fun DependencyHandler.testApiElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testApiElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testApiElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testApiElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testApiElements(dependencyNotation: Any) {
    add("testApiElements", dependencyNotation)
}

public fun DependencyHandler.testCompileClasspath(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testCompileClasspath", dependencyNotation, configurer)
}

/**
 * project(":x") yields a ProjectDependency here. The same project held in a variable of type Any
 * would go to the overload below and lose that return value.
 */
public fun DependencyHandler.testCompileClasspath(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testCompileClasspath", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompileClasspath(dependencyNotation: Any) {
    add("testCompileClasspath", dependencyNotation)
}

/**
 * No exception is caught, so anything add throws for this configuration propagates to the calling
 * build script.
 */
public fun DependencyHandler.testCompile(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testCompile", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompile(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testCompile", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompile(dependencyNotation: Any) {
    add("testCompile", dependencyNotation)
}

public fun DependencyHandler.testCompileOnlyApi(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testCompileOnlyApi", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompileOnlyApi(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testCompileOnlyApi", dependencyNotation, configurer)
}

/**
 * Map notations such as mapOf("group" to "g", "name" to "a") come here, since a Map is neither a
 * String nor a Project.
 */
public fun DependencyHandler.testCompileOnlyApi(dependencyNotation: Any) {
    add("testCompileOnlyApi", dependencyNotation)
}

/**
 * The default {} does nothing when invoked, so omitting the block is the same as passing an empty
 * one.
 */
public fun DependencyHandler.testCompileOnly(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testCompileOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompileOnly(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testCompileOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.testCompileOnly(dependencyNotation: Any) {
    add("testCompileOnly", dependencyNotation)
}

/**
 * testImplementation("g:a:1.0") resolves to add("testImplementation", "g:a:1.0", {}). The Project
 * and Any variants below differ only in argument type.
 */
public fun DependencyHandler.testImplementation(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testImplementation", dependencyNotation, configurer)
}

public fun DependencyHandler.testImplementation(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testImplementation", dependencyNotation, configurer)
}

public fun DependencyHandler.testImplementation(dependencyNotation: Any) {
    add("testImplementation", dependencyNotation)
}

/**
 * The returned ExternalModuleDependency lets the caller continue setup after the call instead of
 * inside the block.
 */
public fun DependencyHandler.testJavadocElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testJavadocElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testJavadocElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testJavadocElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testJavadocElements(dependencyNotation: Any) {
    add("testJavadocElements", dependencyNotation)
}

public fun DependencyHandler.testRuntimeClasspath(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testRuntimeClasspath", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntimeClasspath(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testRuntimeClasspath", dependencyNotation, configurer)
}

/**
 * Providers and file collections land here, and how they are read is decided entirely by Gradle's
 * add.
 */
public fun DependencyHandler.testRuntimeClasspath(dependencyNotation: Any) {
    add("testRuntimeClasspath", dependencyNotation)
}

/**
 * The configuration name is fixed at compile time; no parameter can redirect this trio to another
 * configuration.
 */
public fun DependencyHandler.testRuntime(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testRuntime", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntime(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testRuntime", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntime(dependencyNotation: Any) {
    add("testRuntime", dependencyNotation)
}

public fun DependencyHandler.testRuntimeElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testRuntimeElements", dependencyNotation, configurer)
}

/**
 * Returns ProjectDependency, so callers can read project-specific properties without a cast.
 */
public fun DependencyHandler.testRuntimeElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testRuntimeElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntimeElements(dependencyNotation: Any) {
    add("testRuntimeElements", dependencyNotation)
}

/**
 * Only the literal "testRuntimeOnly" separates this trio from runtimeOnly, so test dependencies go
 * through a distinct configuration name.
 */
public fun DependencyHandler.testRuntimeOnly(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testRuntimeOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntimeOnly(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testRuntimeOnly", dependencyNotation, configurer)
}

public fun DependencyHandler.testRuntimeOnly(dependencyNotation: Any) {
    add("testRuntimeOnly", dependencyNotation)
}

/**
 * Like every trio, this adds nothing beyond fixing the configuration name, so a new trio should
 * copy this shape.
 */
public fun DependencyHandler.testSourcesElements(
    dependencyNotation: String,
    configurer: ExternalModuleDependency.() -> Unit = {}
): ExternalModuleDependency {
    return add("testSourcesElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testSourcesElements(
    dependencyNotation: Project,
    configurer: ProjectDependency.() -> Unit = {}
): ProjectDependency {
    return add("testSourcesElements", dependencyNotation, configurer)
}

public fun DependencyHandler.testSourcesElements(dependencyNotation: Any) {
    add("testSourcesElements", dependencyNotation)
}
