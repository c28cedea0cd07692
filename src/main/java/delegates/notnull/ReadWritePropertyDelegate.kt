package delegates.notnull

import kotlin.reflect.KProperty

/**
 * The owner type is contravariant, while V stays invariant because it is both read and written.
 */
interface ReadWritePropertyDelegate<in T, V> : ReadOnlyPropertyDelegate<T, V> {

    /**
     * 设置属性值的功能。
     *
     * @param thisRef 必须与属性所有者类型兼容.
     * @param property 必须是表示此属性的类型兼容的 KProperty<*> 实例.
     * @param value 要存储在属性中的值
     */
    operator fun setValue(
        thisRef: T, property: KProperty<*>, value: V
    )

}
