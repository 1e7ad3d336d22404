/*
 * Collects the internal names of service types that each visited class passes as class literals to
 * static ServiceLoader load methods, and forwards the class unchanged to an optional delegate.
 * visit records the class name, and visitMethod buffers each method into a MethodNode. When a
 * method ends, an ASM Analyzer runs over it with a custom interpreter that tags class-literal
 * constants and checks ServiceLoader calls, and only then is the method replayed to the delegate.
 * Names gather across all methods and are read through a sorted copy.
 */
package name.selvaza.gradle_plugins.dsl.utils

import java.util.ServiceLoader
import name.selvaza.ASM_API
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.objectweb.asm.Type
import org.objectweb.asm.tree.AbstractInsnNode
import org.objectweb.asm.tree.LdcInsnNode
import org.objectweb.asm.tree.MethodInsnNode
import org.objectweb.asm.tree.MethodNode
import org.objectweb.asm.tree.analysis.Analyzer
import org.objectweb.asm.tree.analysis.BasicInterpreter
import org.objectweb.asm.tree.analysis.BasicValue
import org.objectweb.asm.tree.analysis.Interpreter

class UsedServicesCollectorClassVisitor(
    api: Int,
    delegate: ClassVisitor?
) : ClassVisitor(api, delegate) {

    constructor(delegate: ClassVisitor?) : this(ASM_API, delegate)

    companion object {
        private val logger = getGradleLogger(UsedServicesCollectorClassVisitor::class.java)
    }

    /**
     * Set in visit, which must run before any method ends, since the analysis reads it.
     */
    private lateinit var internalClassName: String

    override fun visit(version: Int, access: Int, name: String, signature: String?, superName: String?, interfaces: Array<out String>?) {
        this.internalClassName = name
        super.visit(version, access, name, signature, superName, interfaces)
    }


    private val _usedServiceInternalClassNames: MutableSet<String> = hashSetOf()
    /**
     * Builds a fresh sorted copy on each read, so callers get names in string order and cannot
     * change the collected set.
     */
    val usedServiceInternalClassNames: Set<String> get() = _usedServiceInternalClassNames.toSortedSet()


    override fun visitMethod(access: Int, name: String, descriptor: String, signature: String?, exceptions: Array<out String>?): MethodVisitor? {
        // Taken before buffering; when it is null, the method is still analyzed but not forwarded.
        val delegate = super.visitMethod(access, name, descriptor, signature, exceptions)
        return object : MethodNode(api, access, name, descriptor, signature, exceptions) {
            override fun visitEnd() {
                super.visitEnd()

                val interpreter = UsedServicesInterpreter(api, internalClassName, this)
                val analyzer = Analyzer(interpreter)
                // The analyzer simulates every instruction on every path, and the interpreter
                // callbacks do the collecting as a side effect.
                analyzer.analyze(internalClassName, this)

                delegate?.let {
                    // Replays the buffered instructions, so the delegate sees the method
                    // unchanged.
                    accept(it)
                }
            }
        }
    }


    private inner class UsedServicesInterpreter(
        api: Int,
        private val owner: String,
        private val methodNode: MethodNode
    ) : Interpreter<BasicValue>(api) {

        /**
         * Supplies the plain reference and primitive typing for every operation that is not
         * treated specially.
         */
        private val basicInterpreter = BasicInterpreter()


        override fun newOperation(insn: AbstractInsnNode): BasicValue? {
            if (insn is LdcInsnNode) {
                val value = insn.cst
                // Only class literals of object types are tagged; array and method-type constants
                // fall through as ordinary values.
                if (value is Type && value.sort == Type.OBJECT) {
                    return ClassValue(value)
                }
            }
            return basicInterpreter.newOperation(insn)
        }

        override fun naryOperation(insn: AbstractInsnNode, values: List<BasicValue>): BasicValue? {
            if (insn is MethodInsnNode && insn.opcode == Opcodes.INVOKESTATIC && insn.owner == Type.getInternalName(ServiceLoader::class.java) && insn.name.startsWith("load")) {
                // Finds the matching overload on the running JRE by name and descriptor, so the
                // Class parameter's position is known. For load(Class, ClassLoader) it is index 0;
                // for load(ModuleLayer, Class) it is index 1.
                val method = ServiceLoader::class.java.methods
                    .find { it.name == insn.name && Type.getMethodDescriptor(it) == insn.desc }
                if (method == null) {
                    logger.warn("Method not found in current JRE: {}.{}{}", Type.getInternalName(ServiceLoader::class.java), insn.name, insn.desc)
                    return basicInterpreter.naryOperation(insn, values)
                }

                val valuesIndex = method.parameterTypes.indexOfFirst { it == Class::class.java }
                // A static call has no receiver in values, so parameter positions equal value
                // positions.
                val value = values[valuesIndex]
                // A literal stored in a local and reloaded keeps its tag, because copying returns
                // the same value object.
                if (value is ClassValue) {
                    _usedServiceInternalClassNames.add(value.clazz.internalName)
                } else {
                    logger.warn(
                        "Not a constant class value passed to ServiceLoader.{} method: {}.{}({})",
                        insn.name,
                        owner.replace('/', '.'),
                        methodNode.name,
                        Type.getArgumentTypes(methodNode.desc).map { it.className }.joinToString(", ")
                    )
                }
            }

            // The basic result still types the returned value, so frame analysis continues past
            // the call.
            return basicInterpreter.naryOperation(insn, values)
        }


        /**
         * The remaining callbacks delegate unchanged; only constants and method calls get special
         * handling.
         */
        override fun newValue(type: Type?): BasicValue? = basicInterpreter.newValue(type)
        override fun ternaryOperation(insn: AbstractInsnNode, value1: BasicValue?, value2: BasicValue?, value3: BasicValue?): BasicValue? = basicInterpreter.ternaryOperation(insn, value1, value2, value3)
        override fun merge(value1: BasicValue?, value2: BasicValue?): BasicValue? = basicInterpreter.merge(value1, value2)
        override fun returnOperation(insn: AbstractInsnNode, value: BasicValue?, expected: BasicValue?) = basicInterpreter.returnOperation(insn, value, expected)
        override fun unaryOperation(insn: AbstractInsnNode, value: BasicValue?): BasicValue? = basicInterpreter.unaryOperation(insn, value)
        override fun binaryOperation(insn: AbstractInsnNode, value1: BasicValue?, value2: BasicValue?): BasicValue? = basicInterpreter.binaryOperation(insn, value1, value2)
        override fun copyOperation(insn: AbstractInsnNode, value: BasicValue?): BasicValue? = basicInterpreter.copyOperation(insn, value)

    }

    /**
     * Carries which class a literal names, while typed as java/lang/Class so the basic interpreter
     * treats it as an ordinary reference.
     */
    private class ClassValue(
        val clazz: Type
    ) : BasicValue(Type.getType(Class::class.java))

}
