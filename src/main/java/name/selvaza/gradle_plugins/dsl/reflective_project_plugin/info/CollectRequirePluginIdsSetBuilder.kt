/*
 * Stores plugin ids in the set given at construction; each method is a direct call on it, with no
 * checks or copying added here.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

class CollectRequirePluginIdsSetBuilder(private val set: MutableSet<PluginId>)
    : SetBuilder<PluginId> {

    /**
     * True before any add or after clear.
     */
    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: PluginId): Boolean = set.contains(element)

    override fun add(element: PluginId): Boolean = set.add(element)

    override fun remove(element: PluginId): Boolean = set.remove(element)

    override fun clear() = set.clear()
}
