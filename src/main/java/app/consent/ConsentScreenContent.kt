package app.consent

import androidx.compose.ui.Modifier
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import g1.i_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ConsentScreenContent(val viewModel: ConsentViewModel,
                           val modifier: Modifier,
                           val changedFlags: Int) :
    Lambda<Unit>(2), Function2<i_2?, Int, Unit>
{
    /**
     * The passed changed value is ignored; the captured flags are reused, e.g. 6 becomes 7.
     */
    override fun invoke(composer: i_2?, changed: Int)
    {
        // sets the force bit of the compose "changed" flags
        TrackingConsentSection(viewModel, modifier, composer,
            changedFlags or 0b0001)
    }
}
