package delegates.notnull

/**
 * 一组定义常见委托的预定义函数.
 */
object NotNullDelegates {

    /**
     * 返回一个属性委托，用于访问可在构造后初始化的非空属性.
     */
    fun <T : Any> notNull(): ReadWritePropertyDelegate<Any?, T> = NotNullValueProperty<T>()

}
