package delegates.notnull

import kotlin.reflect.KProperty

public abstract class ObservableProperty<V>(initialValue: V) : ReadWritePropertyDelegate<Any?, V> {
    private var value = initialValue

    /**
     * 在属性即将改变之前调用。如果变更应该生效，则返回 `true`，否则返回 `false`。此回调可用于限制或移植对属性的变更。
     *
     * @param property 被改变的属性。
     * @param oldValue 属性的属性值。
     * @param newValue 要设置为属性的属性的新值。
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * 在更改属性值后立即调用的回调。
     *
     * @param property 被改变的属性。
     * @param oldValue 属性的属性值。
     * @param newValue 要设置为属性的属性的新值。
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * Returning false from beforeChange keeps the old value and skips afterChange. There is no
     * equality check, so assigning an equal value still runs both hooks.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        val oldValue = value
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        value = newValue
        // This runs after storing, so reading the property inside afterChange already returns
        // newValue.
        afterChange(property, oldValue, newValue)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
