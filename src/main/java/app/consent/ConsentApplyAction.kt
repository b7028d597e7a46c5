/*
 * wraps a no-argument callback that passes the stored context and the consent toggle to the view
 * model's applyConsent.
 */
package app.consent

import android.content.Context
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ConsentApplyAction(val viewModel: ConsentViewModel,
                         val context: Context,
                         val enabledState: MutableState<Boolean>) :
    Lambda<Unit>(0), Function0<Unit>
{
    override fun invoke()
    {
        // the state is read when invoked rather than when constructed, so the latest toggle value
        // is applied.
        viewModel.applyConsent(context, enabledState.value)
    }
}
