/*
 * one-argument callback that writes the given boolean into the shared MutableState, replacing its
 * previous value.
 */
package app.consent

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ConsentStateSetter(val flag: MutableState<Boolean>) :
    Lambda<Unit>(1), Function1<Boolean, Unit>
{
    override fun invoke(enabled: Boolean)
    {
        flag.value = enabled
    }
}
