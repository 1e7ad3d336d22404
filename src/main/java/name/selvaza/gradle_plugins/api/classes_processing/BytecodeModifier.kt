package name.selvaza.gradle_plugins.api.classes_processing

/**
 * Handed in by the host for processors that change the class they are given.
 */
interface BytecodeModifier
