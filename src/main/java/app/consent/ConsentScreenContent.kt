package app.consent

import androidx.compose.ui.Modifier
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ConsentScreenContent(val viewModel: ConsentViewModel,
                           val modifier: Modifier,
                           val changedFlags: Int) :
    Lambda<Unit>(2), Function2<Composer?, Int, Unit>
{
    /**
     * The passed changed value is ignored; the captured flags are reused, e.g. 6 becomes 7.
     */
    override fun invoke(composer: Composer?, changed: Int)
    {
        // sets the force bit of the compose "changed" flags
        val content: @Composable () -> Unit = { TrackingConsentSection(viewModel, modifier) }
        // A composable lambda runs as (Composer, Int) -> Unit, which takes the composer and flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit)(composer, changedFlags or 0b0001)
    }
}
