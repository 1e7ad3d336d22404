/*
 * Appends condition-method infos to the caller's list, so the collected entries build up in that
 * list.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.ListBuilder

class CollectConditionMethodsListBuilder(private val list: MutableList<ConditionMethodInfo>)
    : ListBuilder<ConditionMethodInfo> {

    override fun isEmpty(): Boolean = list.isEmpty()

    /**
     * Membership is checked by element equality, scanning the list.
     */
    override fun contains(element: ConditionMethodInfo): Boolean = list.contains(element)

    override fun add(element: ConditionMethodInfo): Boolean = list.add(element)

    override fun clear() = list.clear()
}
