/*
 * Forwards each call to the caller's list, so collected action-group infos appear directly in that
 * list.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.ListBuilder

class CollectActionsGroupsListBuilder(private val list: MutableList<ActionsGroupInfo>)
    : ListBuilder<ActionsGroupInfo> {

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun contains(element: ActionsGroupInfo): Boolean = list.contains(element)

    /**
     * Duplicates are kept, because a list add does not check contains first.
     */
    override fun add(element: ActionsGroupInfo): Boolean = list.add(element)

    override fun clear() = list.clear()
}
