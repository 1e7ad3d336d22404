/*
 * Delegates every operation to the plugin-id set given at construction, so additions and removals
 * land in the caller's collection.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

class CollectApplyOptionalPluginIdsSetBuilder(private val set: MutableSet<PluginId>)
    : SetBuilder<PluginId> {

    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: PluginId): Boolean = set.contains(element)

    override fun add(element: PluginId): Boolean = set.add(element)

    /**
     * Returns false if the id was absent.
     */
    override fun remove(element: PluginId): Boolean = set.remove(element)

    override fun clear() = set.clear()
}
