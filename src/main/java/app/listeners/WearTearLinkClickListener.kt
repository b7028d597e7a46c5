package app.listeners

import android.view.View
import app.databinding.EndMembershipBaseBinding
import app.ui.click.ColoredLinkSpan
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.util.LinkManager
import logging.Logger2

/**
 * Span for the 'Acceptable Wear and Tear' link, drawn in linkColor: a tap opens the wear-and-tear
 * page in a web view. It keeps a reference to the fragment and binding.
 */
class WearTearLinkClickListener(
    private val fragment: MembershipEndFragment,
    private val binding: EndMembershipBaseBinding,
    linkColor: Int
): ColoredLinkSpan( linkColor, false) {

    override fun onClick(view: View) {
        Logger2.log(" Click  on 'Acceptable Wear and Tear' ")
        fragment.context?.let {
            LinkManager.showSitecorePage(fragment, LynkUrlType.MEMBERSHIP_WEAR_TEAR, it.getString(R.string.cancel_membership_acceptable_wear_and_tear))
        }
    }
}
