/*
 * handles a click on annotated text: looks up the string annotations covering the clicked
 * character offset and, when the tag matches linkType, views the privacy policy address.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.text.AnnotatedString

class ConsentLinkClickHandler(val resolver: AnnotatedString,
                              val linkType: String,
                              val context: Context,
                              val viewModel: ConsentViewModel) :
    Lambda<Unit>(1), Function1<Int, Unit>
{
    override fun invoke(offset: Int)
    {
        // opens the policy page when the clicked annotation has the expected tag
        resolver.getStringAnnotations(offset, offset).firstOrNull()?.let {
            // only the first annotation at the offset is checked; another tag or no annotation at
            // all does nothing.
            if (it.tag == linkType)
            {
                // the view model's privacyPolicyText is parsed directly as the URI given to an
                // ACTION_VIEW intent.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(viewModel.privacyPolicyText)))
            }
        }
    }
}
