/*
 * Builds class names from two tables by walking a chain of records from a given index, splitting
 * the names it meets into package and class parts and noting whether any record is local.
 */
package metadata

import java.util.LinkedList
import q9.o_2
import q9.p_2

class NameResolverImpl(private val strings: p_2, private val qualifiedNames: o_2) : NameResolver {
    /**
     * Returns the triple where:
     * * first represents the list of package parts,
     * * second represents the list of class parts,
     * * third is true if the class is local
     */
    private fun splitClassName(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false

        var current = index
        // Each step moves to the index from record.s() and stops at -1; names are prepended, so
        // the starting record's name ends up last, and kinds other than the three listed add
        // nothing.
        while (current != -1) {
            val record = qualifiedNames.p(current)
            val string = strings.p(record.t())
            when (record.r()) {
                o_2.c_2.c_3.CLASS -> {
                    classParts.addFirst(string)
                }
                o_2.c_2.c_3.PACKAGE -> {
                    packageParts.addFirst(string)
                }
                o_2.c_2.c_3.LOCAL -> {
                    classParts.addFirst(string)
                    local = true
                }
                else -> {}
            }
            current = record.s()
        }

        return Triple(packageParts, classParts, local)
    }

    override fun isLocalClassName(index: Int): Boolean = splitClassName(index).third

    override fun getQualifiedClassName(index: Int): String {
        val (packageParts, classParts) = splitClassName(index)
        val className = classParts.joinToString(".")
        return if (packageParts.isNotEmpty()) {
            // Package parts a, b and class parts C, D give a/b/C.D; with no package parts only C.D
            // is returned.
            packageParts.joinToString("/") + "/" + className
        } else {
            className
        }
    }

    override fun getString(index: Int): String = strings.p(index)
}
