/*
 * Lets Kotlin code expose a lambda to Groovy build scripts as a named method on a convention
 * object. Each function wraps the lambda in an anonymous Groovy Closure and passes it to
 * convention.add under methodName. The number in a function's name is the lambda's arity, from
 * none up to 20, and the wrapper's single doCall takes that many Any parameters and forwards them
 * unchanged and in order. Each arity comes in two forms: one whose lambda returns Unit, and one
 * taking a Class<R> whose closure is typed Closure<R> and returns the lambda's result. Both
 * convention and self come from the ConventionWithSelf receiver, and self is passed as both owner
 * and thisObject of every closure.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.Closure

// Each extension method is registered as a Groovy closure owned by self; Groovy dispatches calls to doCall.

public fun ConventionWithSelf<*>.addExtensionMethod(methodName: String, function: () -> Unit) {
    // Registers a zero-argument method, so methodName() in Groovy runs function once per call. The
    // closure is built here, once, at registration time, and later calls reuse this wrapper and
    // the same captured lambda.
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Groovy looks up doCall by name when the closure is constructed and reads its
            // parameter list, so this closure reports no parameters. The inferred Unit return
            // compiles to a void method, which a Groovy caller sees as null.
            fun doCall() = function()
        }
    )
}

/**
 * resultType fixes R at the call site. For example, String::class.java makes this a
 * Closure<String>. R is erased at runtime, so Groovy receives whatever function returns as a plain
 * Object.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod(methodName: String, resultType: Class<R>, function: () -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            // Returning R instead of Unit is what lets script code use the value, e.g. def v =
            // methodName() stores the lambda's result.
            fun doCall(): R = function()
        }
    )
}

/**
 * Suffix 1 means one argument: methodName(x) in Groovy ends in function(x).
 */
public fun ConventionWithSelf<*>.addExtensionMethod1(methodName: String, function: (Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Any compiles to Object, so Groovy accepts any argument type and primitives arrive
            // boxed. The lambda must check or cast its argument itself.
            fun doCall(arg1: Any) = function(arg1)
        }
    )
}

/**
 * Single-argument form with a result. If function returns x.toString(), then methodName(42)
 * returns "42" to the script.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod1(methodName: String, resultType: Class<R>, function: (Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any): R = function(arg1)
        }
    )
}

/**
 * With two parameters, methodName(a, b) binds a to the lambda's first parameter and b to its
 * second, with no reordering or defaulting.
 */
public fun ConventionWithSelf<*>.addExtensionMethod2(methodName: String, function: (Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Groovy dispatches to doCall only when the argument count matches its two parameters,
            // so a call with one or three arguments finds no matching doCall.
            fun doCall(arg1: Any, arg2: Any) = function(arg1, arg2)
        }
    )
}

/**
 * Two-argument form with a result. For example, function = { a, b -> "$a$b" } makes
 * methodName("x", 1) return "x1".
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod2(methodName: String, resultType: Class<R>, function: (Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any): R = function(arg1, arg2)
        }
    )
}

/**
 * Arity 3 follows the same pattern. Only the parameter count of function and doCall changes, and
 * the two must stay equal or the forwarding call does not compile.
 */
public fun ConventionWithSelf<*>.addExtensionMethod3(methodName: String, function: (Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Each anonymous closure declares exactly one doCall, so Groovy's
            // getMaximumNumberOfParameters reports 3 here and getParameterTypes reports three
            // Object entries.
            fun doCall(arg1: Any, arg2: Any, arg3: Any) = function(arg1, arg2, arg3)
        }
    )
}

/**
 * Three-argument form with a result. The value passes through doCall untouched, with no conversion
 * toward resultType.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod3(methodName: String, resultType: Class<R>, function: (Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any): R = function(arg1, arg2, arg3)
        }
    )
}

/**
 * Four arguments: name(a, b, c, d) in the script becomes function(a, b, c, d), matched by
 * position.
 */
public fun ConventionWithSelf<*>.addExtensionMethod4(methodName: String, function: (Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any) = function(arg1, arg2, arg3, arg4)
        }
    )
}

/**
 * Four-argument form with a result. The Closure's type argument is R, so Kotlin code holding this
 * closure sees call() typed as R.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod4(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any): R = function(arg1, arg2, arg3, arg4)
        }
    )
}

/**
 * Five arguments. The lambda runs on whatever thread makes the Groovy call, because doCall invokes
 * it directly.
 */
public fun ConventionWithSelf<*>.addExtensionMethod5(methodName: String, function: (Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any) = function(arg1, arg2, arg3, arg4, arg5)
        }
    )
}

/**
 * Five-argument form with a result. Any exception thrown by function propagates out of doCall to
 * the Groovy caller unchanged.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod5(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any): R = function(arg1, arg2, arg3, arg4, arg5)
        }
    )
}

/**
 * Six arguments. The pattern is unchanged from the lower arities.
 */
public fun ConventionWithSelf<*>.addExtensionMethod6(methodName: String, function: (Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // The expression body is wrapped onto a second line only for width. It is still one
            // forwarding call, and its return type is still inferred as Unit.
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any) =
                function(arg1, arg2, arg3, arg4, arg5, arg6)
        }
    )
}

/**
 * Six-argument form with a result. The explicit `: R` on doCall ties its return type to the
 * closure's type argument.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod6(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any): R =
                function(arg1, arg2, arg3, arg4, arg5, arg6)
        }
    )
}

/**
 * Seven arguments. Positions stay aligned: arg7 from the script reaches the lambda's seventh
 * parameter.
 */
public fun ConventionWithSelf<*>.addExtensionMethod7(methodName: String, function: (Any, Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any) =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7)
        }
    )
}

/**
 * Seven-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod7(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any): R =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7)
        }
    )
}

/**
 * Eight arguments. function's type and doCall's parameter list must grow together when this
 * pattern is copied.
 */
public fun ConventionWithSelf<*>.addExtensionMethod8(methodName: String, function: (Any, Any, Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any) =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)
        }
    )
}

/**
 * Eight-argument form with a result. The argument order in the forwarding call must match the
 * declaration order in doCall, or values reach the wrong parameter.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod8(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any): R =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8)
        }
    )
}

/**
 * Nine arguments, with the same owner and thisObject wiring as every other overload.
 */
public fun ConventionWithSelf<*>.addExtensionMethod9(methodName: String, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any) =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)
        }
    )
}

/**
 * Nine-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod9(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any): R =
                function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)
        }
    )
}

/**
 * Ten arguments. Beyond this point doCall's parameters are split over several lines, which does
 * not change its signature.
 */
public fun ConventionWithSelf<*>.addExtensionMethod10(methodName: String, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Ten Object parameters appear to Groovy, so name(1, 2, 3, 4, 5, 6, 7, 8, 9, 10) binds
            // 1 to arg1 and 10 to arg10.
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10)
        }
    )
}

/**
 * Ten-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod10(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10)
        }
    )
}

/**
 * Eleven arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod11(methodName: String, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11)
        }
    )
}

/**
 * Eleven-argument form with a result. Its name and parameter count differ from the ten-argument
 * form, so Kotlin overload resolution keeps the two apart.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod11(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11)
        }
    )
}

/**
 * Twelve arguments. Only the layout of this signature is multi-line; it declares the same two
 * parameters as the shorter forms.
 */
public fun ConventionWithSelf<*>.addExtensionMethod12(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12)
        }
    )
}

/**
 * Twelve-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod12(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12)
        }
    )
}

/**
 * Thirteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod13(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13)
        }
    )
}

/**
 * Thirteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod13(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13)
        }
    )
}

/**
 * Fourteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod14(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14)
        }
    )
}

/**
 * Fourteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod14(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14)
        }
    )
}

/**
 * Fifteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod15(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15)
        }
    )
}

/**
 * Fifteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod15(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15)
        }
    )
}

/**
 * Sixteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod16(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any
            ) = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16)
        }
    )
}

/**
 * Sixteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod16(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any
            ): R = function(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16)
        }
    )
}

/**
 * Seventeen arguments. From here the forwarded argument list is also wrapped, still in order from
 * arg1 to arg17.
 */
public fun ConventionWithSelf<*>.addExtensionMethod17(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any
            ) = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17
            )
        }
    )
}

/**
 * Seventeen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod17(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any
            ): R = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17
            )
        }
    )
}

/**
 * Eighteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod18(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any
            ) = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18
            )
        }
    )
}

/**
 * Eighteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod18(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any
            ): R = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18
            )
        }
    )
}

/**
 * Nineteen arguments.
 */
public fun ConventionWithSelf<*>.addExtensionMethod19(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any, arg19: Any
            ) = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18, arg19
            )
        }
    )
}

/**
 * Nineteen-argument form with a result.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod19(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any, arg19: Any
            ): R = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18, arg19
            )
        }
    )
}

/**
 * Twenty arguments, the highest arity here. A script call with more arguments has no overload to
 * route through.
 */
public fun ConventionWithSelf<*>.addExtensionMethod20(
    methodName: String,
    function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> Unit
) {
    convention.add(
        methodName,
        object : Closure<Unit>(self, self) {
            // Groovy sees twenty Object parameters on this doCall, so getMaximumNumberOfParameters
            // on this closure reports 20.
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any, arg19: Any,
                arg20: Any
            ) = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18, arg19, arg20
            )
        }
    )
}

/**
 * Twenty-argument form with a result. A higher arity would need a new pair whose function type,
 * doCall parameters and forwarded arguments are all extended together.
 */
public fun <R> ConventionWithSelf<*>.addExtensionMethod20(methodName: String, resultType: Class<R>, function: (Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any, Any) -> R) {
    convention.add(
        methodName,
        object : Closure<R>(self, self) {
            // Returns function's value as R straight to the Groovy caller, the same as in every
            // lower-arity overload that returns a result.
            fun doCall(
                arg1: Any, arg2: Any, arg3: Any, arg4: Any, arg5: Any, arg6: Any, arg7: Any, arg8: Any, arg9: Any, arg10: Any,
                arg11: Any, arg12: Any, arg13: Any, arg14: Any, arg15: Any, arg16: Any, arg17: Any, arg18: Any, arg19: Any,
                arg20: Any
            ): R = function(
                arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17,
                arg18, arg19, arg20
            )
        }
    )
}
