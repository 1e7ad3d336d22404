/*
 * Wraps a six-argument Kotlin function as a Groovy Closure whose call checks the argument count,
 * spreads the array into the function and returns null.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod6Closure(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val function: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    owner: Any?,
    thisObject: Any?
) : Closure<Void?>(owner, thisObject) {
    init {
        maximumNumberOfParameters = 6
    }

    override fun call(vararg args: Any?): Void? {
        // When args has size six, indices 0 through 5 are each read once, and any other size
        // throws IllegalArgumentException naming the method.
        if (args.size != 6) {
            throw IllegalArgumentException("You must pass 6 parameters to method $methodName")
        }
        function.invoke(args[0], args[1], args[2], args[3], args[4], args[5])
        return null
    }
}
