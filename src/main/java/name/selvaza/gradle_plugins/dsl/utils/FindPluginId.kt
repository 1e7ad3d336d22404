/*
 * Resolves a Gradle plugin class to its plugin id and caches the result for each unwrapped class.
 * It first looks for a Plugin annotation on the class or a superclass. Failing that, it scans
 * plugin descriptor files for one whose implementation class matches. The logging helper falls
 * back to the class name when no id is found.
 */
package name.selvaza.gradle_plugins.dsl.utils

import java.util.Comparator.comparingInt
import java.util.Comparator.naturalOrder
import java.util.Properties
import name.selvaza.concurrentMapOf
import name.selvaza.getMetaAnnotation
import name.selvaza.gradle_plugins.dsl.IMPLEMENTATION_CLASS_PLUGIN_DESCRIPTOR_KEY
import name.selvaza.gradle_plugins.dsl.extensions.unwrapGradleGenerated
import name.selvaza.nullIfEmpty
import org.gradle.api.Plugin
import org.gradle.api.Project

/**
 * Classes without an id are stored as an empty string, so misses are cached too; nullIfEmpty turns
 * them back into null.
 */
private val pluginIdCache = concurrentMapOf<Class<out Plugin<out Project>>, String>()

fun findPluginId(pluginClass: Class<out Plugin<out Project>>): String? {
    return pluginIdCache.computeIfAbsent(pluginClass.unwrapGradleGenerated()) { pluginClassKey ->
        var currentClass: Class<*>? = pluginClassKey
        // Stops at Any or at a null superclass; an annotation with a blank id does not end the
        // search, which goes on to the parent class.
        while (currentClass != null && Any::class.java != currentClass) {
            val metaAnnotation = currentClass.getMetaAnnotation(name.selvaza.gradle_plugins.dsl.Plugin::class.java)
            if (metaAnnotation != null) {
                metaAnnotation.id.nullIfEmpty()?.let { return@computeIfAbsent it }
            }
            currentClass = currentClass.superclass
        }

        // No annotated id: pick the longest registered plugin id whose descriptor points to this class
        retrieveAllPluginIds(pluginClassKey.classLoader)
            .asSequence()
            .filter { pluginId ->
                val pluginIdProperties = Properties()
                try {
                    pluginClassKey.getResourceAsStream("/META-INF/gradle-plugins/$pluginId.properties")
                        .use { pluginIdProperties.load(it) }
                } catch (e: Exception) {
                    // A missing or unreadable descriptor drops that id rather than failing the
                    // lookup.
                    return@filter false
                }
                val implementationClassName = pluginIdProperties.getProperty(IMPLEMENTATION_CLASS_PLUGIN_DESCRIPTOR_KEY)
                // Matches are then sorted longest first with alphabetical ties, so of "a.b" and
                // "a.b.c" the result is "a.b.c".
                implementationClassName == pluginClassKey.name
            }
            .toSortedSet(
                comparingInt<String>(String::length)
                    .reversed()
                    .then<String>(naturalOrder())
            )
            .firstOrNull() ?: ""
    }.nullIfEmpty()
}


fun getPluginIdForLogging(pluginClass: Class<out Plugin<out Project>>): String {
    return findPluginId(pluginClass) ?: pluginClass.unwrapGradleGenerated().name
}
