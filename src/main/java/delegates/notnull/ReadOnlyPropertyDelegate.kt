package delegates.notnull

import kotlin.reflect.KProperty

/**
 * 属性委托的基本接口.
 */
interface ReadOnlyPropertyDelegate<in T, out V> {

    /**
     * 获取属性值
     *
     * @param thisRef 必须与属性所有者类型兼容.
     * @param property 必须是表示此属性的类型兼容的 KProperty<*> 实例.
     */
    operator fun getValue(
        thisRef: T, property: KProperty<*>
    ): V

}
