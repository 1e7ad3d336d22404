/*
 * Exposes a caller-supplied mutable PluginId set through SetBuilder, forwarding each operation to
 * it.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.SetBuilder
import name.selvaza.gradle_plugins.dsl.PluginId

/**
 * Changes go straight into the passed-in set, which its owner sees.
 */
class PluginInfoSpecialInlinedBuildSetClosure(private val set: MutableSet<PluginId>) : SetBuilder<PluginId> {
    override fun isEmpty() = set.isEmpty()
    override fun contains(element: PluginId) = set.contains(element)
    override fun add(element: PluginId) = set.add(element)
    override fun remove(element: PluginId) = set.remove(element)
    override fun clear() = set.clear()
    /**
     * Uses SetBuilder's default addAll, not the wrapped set's own.
     */
    override fun addAll(elements: Iterable<PluginId>) = super.addAll(elements)
}
