package delegates.notnull

/**
 * 属性委托的基本接口.
 */
interface PropertyDelegate<in T, out D : Any>
