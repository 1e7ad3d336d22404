package name.selvaza.gradle_plugins.api.classes_processing

/**
 * Run by the host over each compiled class; the host orders processors by stage.
 */
interface ClassesProcessor {
    fun process(bytecode: ByteArray, bytecodeModifier: BytecodeModifier, className: String, resourceName: String, context: ProcessContext)

    fun getStage(): Int
}
