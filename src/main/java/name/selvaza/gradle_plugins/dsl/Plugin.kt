package name.selvaza.gradle_plugins.dsl

/**
 * Marks a Gradle plugin class with its id. It may also sit on an annotation class, which then
 * gives the id to every class it annotates.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Plugin(
    val id: String,
    val description: String = "",
    val tags: Array<String> = [],
    val isHidden: Boolean = false
)

@Target(AnnotationTarget.CLASS)
annotation class MinGradleVersion(val value: GradleVersionEnum)

@Target(AnnotationTarget.CLASS)
annotation class MaxGradleVersion(val value: GradleVersionEnum)

/**
 * Each constant name holds the version after "GRADLE_", its parts joined by '_'.
 */
enum class GradleVersionEnum {
    GRADLE_4_0,
    GRADLE_4_7,
    GRADLE_4_10,
    GRADLE_5_0,
    GRADLE_6_0,
    GRADLE_7_0,
    GRADLE_8_0,
    GRADLE_8_10,
}

/**
 * The key Gradle itself reads from META-INF/gradle-plugins/<id>.properties.
 */
const val IMPLEMENTATION_CLASS_PLUGIN_DESCRIPTOR_KEY = "implementation-class"
const val DESCRIPTION_PLUGIN_DESCRIPTOR_KEY = "description"
const val TAGS_PLUGIN_DESCRIPTOR_KEY = "tags"
const val IS_HIDDEN_DESCRIPTOR_KEY = "is-hidden"
const val MIN_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY = "min-gradle-version"
const val MAX_GRADLE_VERSION_PLUGIN_DESCRIPTOR_KEY = "max-gradle-version"
const val IS_DEPRECATED_PLUGIN_DESCRIPTOR_KEY = "is-deprecated"
const val DEPRECATED_REASON_PLUGIN_DESCRIPTOR_KEY = "deprecated-reason"
