package metadata

/**
 * Utility interface with methods for retrieving information about names in some serialized class.
 */
interface NameResolver {
    /** Returns true if this name is a local class. The result is always false for top level classes. */
    fun isLocalClassName(index: Int): Boolean

    /**
     * Return the fully qualified internal name of a class. Package parts
     * are separated by '/' sign, class parts are separated by '.' sign.
     */
    fun getQualifiedClassName(index: Int): String

    /** Returns the string at [index] in the string table. */
    fun getString(index: Int): String
}
