/*
 * Describes one actions group class as an immutable record: visibility, order and description,
 * condition methods, Gradle version bounds, plugins it requires or applies (before or at the end),
 * and its nested action methods and groups. It acts as both an ActionInfo and a WithPluginActions,
 * and compareTo gives groups a fixed order.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

import name.selvaza.gradle_plugins.dsl.PluginId
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.util.GradleVersion

data class ActionsGroupInfo(
    val actionsGroupClass: Class<*>,

    val isHidden: Boolean = false,
    public override val order: Int = 0,
    public override val description: String = "",

    public override val conditionMethods: List<ConditionMethodInfo> = emptyList(),
    public override val minGradleVersion: GradleVersion? = null,
    public override val maxGradleVersion: GradleVersion? = null,

    public override val requirePluginIds: Set<PluginId> = emptySet(),

    public override val applyPluginIds: Set<PluginId> = emptySet(),
    public override val applyOptionalPluginIds: Set<PluginId> = emptySet(),
    public override val applyPluginClasses: Set<Class<out Plugin<out Project>>> = emptySet(),

    public override val applyPluginIdsAtTheEnd: Set<PluginId> = emptySet(),
    public override val applyOptionalPluginIdsAtTheEnd: Set<PluginId> = emptySet(),
    public override val applyPluginClassesAtTheEnd: Set<Class<out Plugin<out Project>>> = emptySet(),

    public override val actionMethods: List<ActionMethodInfo> = emptyList(),
    public override val actionsGroups: List<ActionsGroupInfo> = emptyList(),
    public override val isAfterProjectEvaluation: Boolean = false
) : ActionInfo, WithPluginActions, Comparable<ActionsGroupInfo> {
    /**
     * Ties from the ActionInfo comparison fall back to the class simple name, then the full name;
     * for example, a.Foo and b.Foo that tie there sort a.Foo first.
     */
    public override fun compareTo(other: ActionsGroupInfo): Int {
        super<ActionInfo>.compareTo(other).run { if (this != 0) return this }
        actionsGroupClass.simpleName.compareTo(other.actionsGroupClass.simpleName).run { if (this != 0) return this }
        actionsGroupClass.name.compareTo(other.actionsGroupClass.name).run { if (this != 0) return this }
        return 0
    }

    /**
     * Computed once during construction, after the constructor properties are set, so the
     * WithPluginActions default result is stored, not recomputed on each access.
     */
    public override val actions: List<ActionInfo> = super<WithPluginActions>.actions
}
