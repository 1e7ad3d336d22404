/*
 * Orders values by the name each one has as extension property info.
 */
package name.selvaza.gradle_plugins.dsl.reflective_project_plugin.info

class CreateExtensionInfoComparator<T> : Comparator<T> {
    /**
     * A value of any other type throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as ExtensionPropertyInfo).name, (b as ExtensionPropertyInfo).name)
}
