/*
 * Holds one target identifier and an insertion-ordered set of ignored ones, each made by passing a
 * d0_2 value to b_2.l.
 */
package classfilter

import nv.b_2
import nullability.jsr305.d0_2

internal object ClassIdSets {
    val targetClassId: b_2 = b_2.l(d0_2.g)
    val ignoredClassIds: LinkedHashSet<b_2> = LinkedHashSet<b_2>().apply {
        listOf(
            d0_2.a,
            d0_2.h,
            d0_2.i,
            d0_2.c,
            d0_2.d,
            d0_2.f,
        ).forEach {
            add(b_2.l(it))
        }
    }
}
