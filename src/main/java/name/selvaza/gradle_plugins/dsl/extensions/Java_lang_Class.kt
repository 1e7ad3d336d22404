package name.selvaza.gradle_plugins.dsl.extensions

/**
 * Gradle generates a subclass named "<class>_Decorated" for classes it instantiates with
 * injection; this gives back the class it was generated from.
 */
public fun <T : Any> Class<out T>.unwrapGradleGenerated(): Class<out T> {
    @Suppress("UNCHECKED_CAST")
    return if (name.endsWith("_Decorated")) superclass as Class<out T> else this
}
