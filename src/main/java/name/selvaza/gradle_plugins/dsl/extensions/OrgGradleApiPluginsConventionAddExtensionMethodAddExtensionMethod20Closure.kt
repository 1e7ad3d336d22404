/*
 * Wraps a twenty-argument Kotlin function as a Groovy Closure so Groovy's dynamic call path can
 * invoke it, discarding whatever the function produces and answering null.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod20Closure(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    owner: Any?,
    thisObject: Any?
) : Closure<Void?>(owner, thisObject) {
    init {
        // Groovy reads this field to learn the closure's arity, so it must match the twenty slots
        // that call unpacks below.
        maximumNumberOfParameters = 20
    }

    override fun call(vararg args: Any?): Void? {
        if (args.size != 20) {
            throw IllegalArgumentException("You must pass 20 parameters to method $methodName")
        }
        function.invoke(
            args[0], args[1], args[2], args[3], args[4],
            args[5], args[6], args[7], args[8], args[9],
            args[10], args[11], args[12], args[13], args[14],
            args[15], args[16], args[17], args[18], args[19]
        )
        return null
    }
}
