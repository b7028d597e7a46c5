/*
 * Sets the caller-owned flag to true whenever b receives an id equal to c0_2.b; nothing here
 * resets it.
 */
package classfilter

import gv.p_2
import kotlin.jvm.internal.Ref
import nv.b_2
import uu.a_2
import nullability.jsr305.c0_2

internal class MatchFlagVisitor(private val found: Ref.BooleanRef) : p_2.c_2 {
    override fun b(classId: b_2, entity: a_2): p_2.a_2? {
        if (classId == c0_2.b) {
            found.element = true
        }
        return null
    }

    override fun a() {
    }
}
