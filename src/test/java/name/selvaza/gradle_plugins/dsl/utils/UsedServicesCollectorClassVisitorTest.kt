/*
 * Checks that UsedServicesCollectorClassVisitor, fed ServiceUser's compiled bytes by an ASM
 * ClassReader, records the internal names of service interfaces passed to ServiceLoader as class
 * constants. It also checks that the visitor forwards every method to a delegate visitor. Both
 * tests reuse bytecode read once from the classpath.
 */
package name.selvaza.gradle_plugins.dsl.utils

import java.util.ServiceLoader
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type

interface ServiceA
interface ServiceB
interface ServiceC

class ServiceUser {
    fun loadA(): ServiceLoader<ServiceA> = ServiceLoader.load(ServiceA::class.java)
    fun loadB(loader: ClassLoader): ServiceLoader<ServiceB> = ServiceLoader.load(ServiceB::class.java, loader)
    fun loadC(): ServiceLoader<ServiceC> = ServiceLoader.loadInstalled(ServiceC::class.java)
    /**
     * The type here is a runtime argument rather than a class constant, so no name from this call
     * is expected among the collected names.
     */
    fun <T> loadGiven(type: Class<T>): ServiceLoader<T> = ServiceLoader.load(type)
}

class UsedServicesCollectorClassVisitorTest {

    /**
     * The relative resource name resolves inside ServiceUser's own package, and the !! fails the
     * test if that class file is not on the classpath.
     */
    private val bytecode = ServiceUser::class.java.getResourceAsStream("ServiceUser.class")!!.use { it.readBytes() }

    @Test
    fun `collects the service classes passed as constants, sorted`() {
        val collector = UsedServicesCollectorClassVisitor(null)

        ClassReader(bytecode).accept(collector, 0)

        assertEquals(listOf(ServiceA::class.java, ServiceB::class.java, ServiceC::class.java).map(Type::getInternalName), collector.usedServiceInternalClassNames.toList())
    }

    /**
     * Collects name plus descriptor of each method in visit order; returning null skips the method
     * bodies.
     */
    private fun methodsOf(bytecode: ByteArray): List<String> {
        val methods = mutableListOf<String>()
        ClassReader(bytecode).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitMethod(access: Int, name: String, descriptor: String, signature: String?, exceptions: Array<out String>?): MethodVisitor? {
                methods += name + descriptor
                return null
            }
        }, 0)
        return methods
    }

    @Test
    fun `the delegate receives every method`() {
        val writer = ClassWriter(0)

        ClassReader(bytecode).accept(UsedServicesCollectorClassVisitor(writer), 0)

        // Comparing the lists checks order and descriptors as well as the count.
        assertEquals(methodsOf(bytecode), methodsOf(writer.toByteArray()))
    }
}
