/*
 * Tests registering extension methods through ConventionWithSelf and calling them the way a build
 * script would, by a dynamic invokeMethod on the project. The cases are a method with no
 * arguments, the 7- and 20-argument variants with and without a result type, a wrong argument
 * count, and a name registered twice.
 */
package name.selvaza.gradle_plugins.dsl.extensions

import groovy.lang.GroovyObject
import groovy.lang.MissingMethodException
import name.selvaza.gradle_plugins.dsl.javaLibraryProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

@Suppress("DEPRECATION")
class ExtensionMethodTest {

    private val project = javaLibraryProject()
    /**
     * Methods added through this receiver become callable dynamically on the same project.
     */
    private val receiver = ConventionWithSelf(project.convention, project)

    /**
     * Calls the method as a build script would.
     */
    private fun call(name: String, vararg args: Any): Any? = (project as GroovyObject).invokeMethod(name, args)

    @Test
    fun `a registered method runs when the project is called dynamically`() {
        val calls = mutableListOf<Any>()
        receiver.addExtensionMethod("ping") { calls += "ping" }

        // A method registered without a result type returns null to its caller.
        assertNull(call("ping"))
        assertEquals(listOf("ping"), calls)
    }

    @Test
    fun `arguments arrive in order and result variants return the value`() {
        val received = mutableListOf<List<Any>>()
        receiver.addExtensionMethod7("seven", String::class.java) { a, b, c, d, e, f, g -> listOf(a, b, c, d, e, f, g).joinToString("") }
        receiver.addExtensionMethod20("twenty") { a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20 ->
            received += listOf(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20)
        }
        // javaObjectType gives the boxed Integer class rather than the primitive int.
        receiver.addExtensionMethod20("twentyResult", Int::class.javaObjectType) { a1, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, a20 ->
            (a1 as Int) + (a20 as Int)
        }

        assertEquals("abcdefg", call("seven", "a", "b", "c", "d", "e", "f", "g"))
        assertNull(call("twenty", *(1..20).toList().toTypedArray()))
        assertEquals(listOf((1..20).toList()), received)
        // a1 is 1 and a20 is 20, so the result is 21.
        assertEquals(21, call("twentyResult", *(1..20).toList().toTypedArray()))
    }

    @Test
    fun `a wrong argument count or a second registration fails`() {
        receiver.addExtensionMethod2("pair") { _, _ -> }

        assertThrows<MissingMethodException> { call("pair", "only one") }
        // Registering the same name again throws, even with the same arity.
        assertThrows<IllegalArgumentException> { receiver.addExtensionMethod2("pair") { _, _ -> } }
    }
}
