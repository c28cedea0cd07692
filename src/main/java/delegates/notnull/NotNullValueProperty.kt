/*
 * Holds a delegated non-null property value that starts unset. Any read before the first write
 * throws IllegalStateException naming the property, and toString reports whether a value is
 * present yet.
 */
package delegates.notnull

import kotlin.reflect.KProperty

internal class NotNullValueProperty<T : Any> : ReadWritePropertyDelegate<Any?, T> {
    private var value: T? = null
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString(): String =
        "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
