/*
 * Collects plugin ids by delegating to the supplied mutable set; results are read back from that
 * set, not from this builder.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

class CollectApplyPluginIdsSetBuilder(private val set: MutableSet<PluginId>)
    : SetBuilder<PluginId> {

    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: PluginId): Boolean = set.contains(element)

    override fun add(element: PluginId): Boolean = set.add(element)

    override fun remove(element: PluginId): Boolean = set.remove(element)

    /**
     * Empties the caller's set as well.
     */
    override fun clear() = set.clear()
}
