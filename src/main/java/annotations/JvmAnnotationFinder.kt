/*
 * Holds six annotation class ids plus one more, and checks a binary class by passing it a visitor
 * whose callback sets a shared flag that is read once the call returns.
 */
package annotations

import f9.a0_2
import f9.b0_2
import kotlin.jvm.internal.Ref
import o9.s_2
import v9.b_2
import w8.a1_2

/** Looks up special JVM annotations on binary classes. */
object JvmAnnotationFinder {
    val annotationNames: Set<b_2> =
        buildSet(6) {
            add(b_2.m(b0_2.a))
            add(b_2.m(b0_2.k))
            add(b_2.m(b0_2.l))
            add(b_2.m(b0_2.d))
            add(b_2.m(b0_2.f))
            add(b_2.m(b0_2.i))
        }

    // Class id of the repeatable annotation.
    val REPEATABLE_ANNOTATION_ID: b_2 = b_2.m(b0_2.j)

    fun containsRepeatableAnnotation(klass: s_2): Boolean {
        val existsRepeatableAnnotation = Ref.BooleanRef()
        // The visitor's b returns null for every id and only records a match against a0_2.a.a(),
        // not against REPEATABLE_ANNOTATION_ID.
        klass.a(
            object : s_2.c_2 {
                override fun b(classId: b_2, source: a1_2): s_2.a_2? {
                    if (classId == a0_2.a.a()) {
                        existsRepeatableAnnotation.element = true
                    }
                    return null
                }

                override fun a() {}
            },
            null
        )
        return existsRepeatableAnnotation.element
    }
}
