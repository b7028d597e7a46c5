/*
 * Builds the end-of-membership screen from the membership passed as a navigation argument. The
 * toolbar shows the uppercased title and the licence plate, and one phrase of a hint becomes a
 * clickable span. Each button gets a handler that receives this fragment, and the proceed handler
 * also gets the binding and membership. The report button's visibility follows a remote config
 * flag read through the view model.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.membership

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.EndMembershipBaseBinding
import app.listeners.ActionClickListener2
import app.listeners.MembershipEndFragmentArgs
import app.listeners.WearTearLinkClickListener
import app.logging.Logger2
import app.ui.click.ClickHandler
import app.ui.click.ViewClickHandler
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class MembershipEndFragment : Fragment() {

    private val args: MembershipEndFragmentArgs by  navArgs()
    val viewModel: MembershipViewModel by viewModels()
    /**
     * Assigned first thing in onCreateView and handed to the span and proceed listeners, so it
     * must not be read before the view is created.
     */
    private lateinit var binding: EndMembershipBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<EndMembershipBaseBinding>(
            inflater,
            R.layout.fragment_membership_end,
            container,
            false
        )
        val membership = args.membershipDetails
        Logger2.debug("Received membership $membership")
        // Setup toolbar
        val toolBar = binding.customTitleBar.toolbar
        toolBar.title = toolBar.resources.getString(R.string.cancel_membership_title).uppercase(Locale.getDefault())
        toolBar.subtitle = membership.licensePlate
        toolBar.setNavigationOnClickListener(ViewClickHandler(this, 2))
        // Format hint
        val spannableString = SpannableString(resources.getString(R.string.cancel_membership_end_membership_hint2_1))
        val wt = resources.getString(R.string.cancel_membership_acceptable_wear_and_tear)
        // Case-sensitive search for the first occurrence of the phrase; e.g. a 24-character phrase
        // found at index 10 gives a span from 10 up to 34.
        val startPosition = spannableString.indexOf(wt, 0, false)
        val endPosition = startPosition + wt.length
        val color = resources.getColor(R.color.color_green, context?.theme)
        spannableString.setSpan(
            WearTearLinkClickListener(this, binding, color),
            startPosition,
            endPosition,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.hintText1.text = spannableString
        // A zero colour is fully transparent, so tapping the link leaves no highlight behind the
        // text.
        binding.hintText1.highlightColor = 0
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        binding.hintText1.movementMethod = LinkMovementMethod.getInstance()
        // Setup buttons
        binding.proceedButton.setOnClickListener(ActionClickListener2(this, binding, membership, 0))
        // Report button is shown only when enabled
        val useRemoteConfig = viewModel.remoteConfigUseCase.isReportIssueEnabled()
        binding.reportIssueButton.run {
            if (useRemoteConfig) visibility = View.VISIBLE
            else visibility = View.GONE
            // The listener is attached whether or not the button is visible; a GONE button
            // receives no taps.
            setOnClickListener(ClickHandler(this@MembershipEndFragment, 2))
        }
        return binding.root
    }
}
