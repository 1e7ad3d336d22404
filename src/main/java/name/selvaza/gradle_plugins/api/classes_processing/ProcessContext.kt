package name.selvaza.gradle_plugins.api.classes_processing

/**
 * Handed in by the host; relativePath is relative to the output's root.
 */
interface ProcessContext {
    fun writeTextResource(relativePath: String, text: String)
}
