/*
 * Lets Groovy call a five-argument Kotlin function through the Closure interface, discarding any
 * result and returning null.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod5Closure(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val function: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    owner: Any?,
    thisObject: Any?
) : Closure<Void?>(owner, thisObject) {
    init {
        maximumNumberOfParameters = 5
    }

    override fun call(vararg args: Any?): Void? {
        if (args.size != 5) {
            // The count check runs first, so the function is never invoked with a short or padded
            // argument list.
            throw IllegalArgumentException("You must pass 5 parameters to method $methodName")
        }
        function.invoke(args[0], args[1], args[2], args[3], args[4])
        return null
    }
}
