/*
 * Bridges a six-argument Kotlin function into a Groovy Closure whose call checks the argument
 * count, invokes the function and returns its result cast to resultType.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

internal class OrgGradleApiPluginsConventionAddExtensionMethodAddExtensionMethod6Closure2(
    private val receiver: ConventionWithSelf<*>,
    private val methodName: String,
    private val resultType: Class<*>,
    private val function: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    owner: Any?,
    thisObject: Any?
) : Closure<Any?>(owner, thisObject) {
    init {
        maximumNumberOfParameters = 6
    }

    override fun call(vararg args: Any?): Any? {
        if (args.size != 6) {
            throw IllegalArgumentException("You must pass 6 parameters to method $methodName")
        }
        // Null results skip the type check, and a mismatched non-null result surfaces as
        // ClassCastException from Class.cast.
        return resultType.cast(function.invoke(args[0], args[1], args[2], args[3], args[4], args[5]))
    }
}
