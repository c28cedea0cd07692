package metadata

import x9.i.d_2
import x9.i.f_2

/**
 * Returns the value of [extension] in the receiver.
 * If the extension field is absent, `null` is returned.
 */
fun <M : d_2<M>, T> d_2<M>.getExtensionOrNull(extension: f_2<M, T>): T? {
    // Presence is checked through r before o reads the value.
    return if (r(extension)) o(extension) else null
}
/**
 * Given an extension and an index, loads the element of type [T] at [index] in the receiver.
 * If the extension field is absent or there is no element with such an index, `null` is returned.
 */
fun <M : d_2<M>, T> d_2<M>.getExtensionOrNullAt(
    extension: f_2<M, List<T>>,
    index: Int
): T? {
    // An index at or past q(extension) gives null instead of calling p.
    return if (index < q(extension)) p(extension, index) else null
}
