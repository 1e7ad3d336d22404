/*
 * Forwards each call to the caller's plugin-id set, so ids added here are visible to whoever owns
 * that set.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

class CollectApplyPluginIdsAtTheEndSetBuilder(private val set: MutableSet<PluginId>)
    : SetBuilder<PluginId> {

    override fun isEmpty(): Boolean = set.isEmpty()

    override fun contains(element: PluginId): Boolean = set.contains(element)

    /**
     * Adding an id that is already there returns false.
     */
    override fun add(element: PluginId): Boolean = set.add(element)

    override fun remove(element: PluginId): Boolean = set.remove(element)

    override fun clear() = set.clear()
}
