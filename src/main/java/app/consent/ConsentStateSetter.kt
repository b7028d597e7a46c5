package app.consent

import g1.s1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Callback taking one Boolean; each call overwrites the held value.
 */
class ConsentStateSetter(val flag: s1_2<Boolean>) :
    Lambda<Unit>(1), Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        flag.value = enabled
    }
}
