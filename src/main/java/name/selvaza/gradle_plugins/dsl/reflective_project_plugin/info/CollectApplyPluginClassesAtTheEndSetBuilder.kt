/*
 * Wraps the caller's set of plugin classes and forwards each query and change to it; duplicates
 * are found through Class equality, which is identity, so each class object is held once.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import org.gradle.api.Plugin
import org.gradle.api.Project

class CollectApplyPluginClassesAtTheEndSetBuilder(private val set: MutableSet<Class<out Plugin<out Project>>>)
    : SetBuilder<Class<out Plugin<out Project>>> {

    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: Class<out Plugin<out Project>>): Boolean = set.contains(element)

    /**
     * A class that is already present makes this return false.
     */
    override fun add(element: Class<out Plugin<out Project>>): Boolean = set.add(element)

    override fun remove(element: Class<out Plugin<out Project>>): Boolean = set.remove(element)

    override fun clear() = set.clear()
}
