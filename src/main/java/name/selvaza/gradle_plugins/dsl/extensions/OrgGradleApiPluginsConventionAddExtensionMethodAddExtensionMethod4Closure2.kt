/*
 * Turns a four-argument Kotlin function into a Groovy Closure that returns the function's result
 * after a runtime type check.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod4Closure2(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val resultType: Class<*>,
    private val function: (Any?, Any?, Any?, Any?) -> Any?,
    owner: Any?,
    thisObject: Any?
) : Closure<Any?>(owner, thisObject) {
    init {
        maximumNumberOfParameters = 4
    }

    override fun call(vararg args: Any?): Any? {
        if (args.size != 4) {
            throw IllegalArgumentException("You must pass 4 parameters to method $methodName")
        }
        // resultType.cast checks values but does not convert them, so an Integer result with
        // resultType Long throws ClassCastException.
        return resultType.cast(function.invoke(args[0], args[1], args[2], args[3]))
    }
}
