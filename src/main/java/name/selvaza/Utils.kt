package name.selvaza

import java.io.StringWriter
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.KProperty
import org.objectweb.asm.Opcodes
import org.objectweb.asm.tree.AnnotationNode

const val ASM_API = Opcodes.ASM9

fun <K, V> concurrentMapOf(): ConcurrentMap<K, V> = ConcurrentHashMap()

fun String?.nullIfEmpty(): String? = if (this.isNullOrEmpty()) null else this

inline fun <T : Any> T?.nullIf(predicate: T.() -> Boolean): T? = if (this == null || this.predicate()) null else this

fun <T> T?.default(value: T): T = this ?: value

/**
 * Puts a backslash before every regex metacharacter, so "a.b" matches only "a.b".
 */
fun escapeRegex(text: String): String = buildString {
    text.forEach {
        if (it in "\\^$.|?*+()[]{}") append('\\')
        append(it)
    }
}

/**
 * The annotation on the class, else the first one found on its annotations' types, recursively.
 * Each annotation type is visited once, since some annotate themselves (e.g. @Documented).
 */
fun <A : Annotation> Class<*>.getMetaAnnotation(type: Class<A>): A? {
    val visited = hashSetOf<Class<*>>()
    fun find(annotated: Class<*>): A? {
        annotated.getAnnotation(type)?.let { return it }
        for (annotation in annotated.annotations) {
            val annotationType = annotation.annotationClass.java
            if (visited.add(annotationType)) {
                find(annotationType)?.let { return it }
            }
        }
        return null
    }
    return find(this)
}

/**
 * ASM keeps an annotation's values as a flat name/value list; a value not written in the source
 * is absent, so the annotation's default is not seen here.
 */
private fun AnnotationNode.getValue(property: KProperty<*>): Any? {
    val values = this.values ?: return null
    for (index in 0 until values.size - 1 step 2) {
        if (values[index] == property.name) return values[index + 1]
    }
    return null
}

fun AnnotationNode.getString(property: KProperty<*>): String? = getValue(property) as String?

@Suppress("UNCHECKED_CAST")
fun AnnotationNode.getStringArray(property: KProperty<*>): List<String>? = getValue(property) as List<String>?

fun AnnotationNode.getBoolean(property: KProperty<*>): Boolean? = getValue(property) as Boolean?

/**
 * An enum value is stored as its descriptor and its constant name.
 */
@Suppress("UNCHECKED_CAST")
fun AnnotationNode.getEnum(property: KProperty<*>): Array<String>? = getValue(property) as Array<String>?

fun Properties.storeAsString(): String = StringWriter().also { store(it, null) }.toString()
