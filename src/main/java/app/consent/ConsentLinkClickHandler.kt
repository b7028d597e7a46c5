package app.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nt.e1
import t2.b_2

class ConsentLinkClickHandler(val resolver: b_2,
                              val linkType: String,
                              val context: Context,
                              val viewModel: ConsentViewModel) :
    Lambda<Unit>(1), Function1<Int, Unit>
{
    /**
     * Nothing happens when no annotation is found or its tag differs from linkType.
     */
    override fun invoke(offset: Int)
    {
        // opens the policy page when the clicked annotation has the expected tag
        resolver.a(offset, offset).e1()?.let {
            if (it.a == linkType)
            {
                // The policy URL is read at click time, so later view-model changes apply.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(viewModel.policyUrl)))
            }
        }
    }
}
