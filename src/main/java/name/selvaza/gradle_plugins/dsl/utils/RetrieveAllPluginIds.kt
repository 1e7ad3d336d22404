/*
 * Collects plugin ids from the descriptor files found under the descriptor directory of every root
 * on the class loader. File names from directory roots and direct entries from jar roots go into
 * one set, which is then reduced to ids.
 */
package name.selvaza.gradle_plugins.dsl.utils

import java.io.File
import java.net.JarURLConnection

private const val pluginDescriptorsDir = "META-INF/gradle-plugins"
private const val pluginDescriptorSuffix = ".properties"

/**
 * The ids of every META-INF/gradle-plugins/<id>.properties that classLoader sees, in directories
 * and in jars.
 */
fun retrieveAllPluginIds(classLoader: ClassLoader): Set<String> {
    val fileNames = mutableSetOf<String>()
    // getResources returns the directory from every root that has it, not only the first one.
    for (url in classLoader.getResources(pluginDescriptorsDir)) {
        when (url.protocol) {
            "file" -> File(url.toURI()).list()?.let { fileNames.addAll(it) }
            "jar" -> (url.openConnection() as JarURLConnection).also { it.useCaches = false }.jarFile.use { jarFile ->
                jarFile.entries().asSequence()
                    .filter { it.name.startsWith("$pluginDescriptorsDir/") }
                    .map { it.name.substring(pluginDescriptorsDir.length + 1) }
                    .filterTo(fileNames) { '/' !in it }
            }
        }
    }
    // A bare ".properties" name is dropped. For example, "test.short.properties" gives
    // "test.short", and the ids come back sorted.
    return fileNames
        .filter { it.endsWith(pluginDescriptorSuffix) && it.length > pluginDescriptorSuffix.length }
        .mapTo(sortedSetOf()) { it.removeSuffix(pluginDescriptorSuffix) }
}
