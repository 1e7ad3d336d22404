/*
 * Wraps the caller's set of plugin ids and delegates every call to it, so clearing here also
 * empties the set its owner holds.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

class CollectApplyOptionalPluginIdsAtTheEndSetBuilder(private val set: MutableSet<PluginId>)
    : SetBuilder<PluginId> {

    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: PluginId): Boolean = set.contains(element)

    /**
     * Returns false when the id is already present, and the set is left unchanged.
     */
    override fun add(element: PluginId): Boolean = set.add(element)

    override fun remove(element: PluginId): Boolean = set.remove(element)

    override fun clear() = set.clear()
}
