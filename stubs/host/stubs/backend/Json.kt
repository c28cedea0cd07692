/*
 * STAND-IN helper: JSON reading and writing for the back-end stand-in (plain Kotlin maps and lists;
 * whole numbers stay whole).
 */
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

object Json {
    private val gson = GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .serializeNulls()
        .disableHtmlEscaping()
        .create()

    /** Plain java.util maps and lists, so that the data can be shared by Robolectric's sandboxes. */
    fun read(text: String): Any? = plain(gson.fromJson(text, Any::class.java))

    private fun plain(v: Any?): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = plain(x) } }
        is List<*> -> ArrayList<Any?>(v.map { plain(it) })
        else -> v
    }
    fun write(value: Any?): String = gson.toJson(value)

    /** A deep copy, so an answer never shares lists or maps with the stored data. */
    @Suppress("UNCHECKED_CAST")
    fun <T> copy(value: T): T = read(write(value)) as T
}

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): MutableMap<String, Any?> = this as MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Any?.list(): MutableList<Any?> = this as MutableList<Any?>

fun Any?.objs(): List<MutableMap<String, Any?>> = (this as? List<*>)?.map { it.obj() } ?: emptyList()
