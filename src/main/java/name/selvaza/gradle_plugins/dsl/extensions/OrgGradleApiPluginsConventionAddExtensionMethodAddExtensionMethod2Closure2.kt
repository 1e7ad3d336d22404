/*
 * Adapts a two-argument Kotlin function into a Groovy Closure whose call returns the function's
 * result after a type check against resultType.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod2Closure2(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val resultType: Class<*>,
    private val function: (Any?, Any?) -> Any?,
    owner: Any?,
    thisObject: Any?
) : Closure<Any?>(owner, thisObject) {
    init {
        maximumNumberOfParameters = 2
    }

    override fun call(vararg args: Any?): Any? {
        // Extra or missing arguments fail with IllegalArgumentException and are never padded or
        // dropped, so a call with three arguments throws.
        if (args.size != 2) {
            throw IllegalArgumentException("You must pass 2 parameters to method $methodName")
        }
        return resultType.cast(function.invoke(args[0], args[1]))
    }
}
