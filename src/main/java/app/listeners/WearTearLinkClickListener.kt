package app.listeners

import android.view.View
import app.databinding.EndMembershipBaseBinding
import app.ui.click.ColoredLinkSpan
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import logging.Logger2

/**
 * Span for the 'Acceptable Wear and Tear' link, drawn in linkColor. It keeps a reference to the
 * fragment and binding.
 */
class WearTearLinkClickListener(
    private val fragment: MembershipEndFragment,
    private val binding: EndMembershipBaseBinding,
    linkColor: Int
): ColoredLinkSpan( linkColor, false) {

    override fun onClick(view: View) {
        Logger2.log(" Click  on 'Acceptable Wear and Tear' ")
        fragment.context?.let { hashMapOf("queryType" to "LINK_QUERY","subQueryType" to "membership-wear-tear") }
    }
}
