/*
 * Holds a set of annotation class names and a one-to-many mapping between strings, both kept in
 * natural sorted order.
 */
package name.selvaza.gradle_plugins.dsl.artifact

import name.selvaza.gradle_plugins_kotlin_dsl.internal._relocated.com.google.common.collect.MultimapBuilder
import name.selvaza.gradle_plugins_kotlin_dsl.internal._relocated.com.google.common.collect.SetMultimap

/**
 * Default arguments run on each construction, so every instance gets its own empty collections,
 * and equality compares their contents.
 */
private data class AnnotationsInfo(
    val annotationClassNames: MutableSet<String> = sortedSetOf(),
    val annotationsMapping: SetMultimap<String, String> = MultimapBuilder.treeKeys().treeSetValues().build<String, String>()
)
