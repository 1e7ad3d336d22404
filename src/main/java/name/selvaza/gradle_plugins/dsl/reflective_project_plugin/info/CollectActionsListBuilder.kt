/*
 * Gathers action-method infos straight into the list passed to the constructor; this builder holds
 * only that reference and keeps no copy of its own.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.ListBuilder

class CollectActionsListBuilder(private val list: MutableList<ActionMethodInfo>)
    : ListBuilder<ActionMethodInfo> {

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun contains(element: ActionMethodInfo): Boolean = list.contains(element)

    /**
     * Appends in call order and keeps duplicates.
     */
    override fun add(element: ActionMethodInfo): Boolean = list.add(element)

    override fun clear() = list.clear()
}
