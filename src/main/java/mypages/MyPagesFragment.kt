/*
 * The fragment shows the account landing screen: a profile header with the user's name, an edit
 * link and either a photo or initials, followed by a membership list that may be hidden and three
 * menu lists that are always built. onCreateView inflates the data-binding layout into binding,
 * which every later step relies on. onViewCreated first fills the header from the cached personal
 * info, falling back to the app container's profile repository or to empty strings. It then builds
 * each list with its own click listener and finally observes the shared profile state to rebind
 * the header. The companion helpers open an activity or a fragment using the same slide
 * transition.
 */
package mypages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import app.ui.click.AccountMenuItem
import com.bumptech.glide.Glide
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import app.databinding.FragmentAccountLandingBinding
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import image.TimestampSignature
import ui.listitem.ListItemData
import app.clicks.NormeLioListAdapter
import navigation.ActivityNavigator
import navigation.TransitionAnimation
import app.mypages.coroutines.DataState

class MyPagesFragment : DetailBaseFragment() {

    /**
     * Scoped to the host activity, so this fragment shares the instance, and its profileState,
     * with the activity's other fragments.
     */
    val viewModel: MyPagesSharedViewModel by activityViewModels()
    /**
     * Assigned only in onCreateView; reading it earlier, or from bindProfile before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAccountLandingBinding
    override var applyBottomBarPadding = true

    @SuppressLint("ResourceType")
    private fun bindProfile(firstName: String?, lastName: String?, photoLink: String?) {
        // A null name part prints as "null" through String.format, and the empty-string fallback
        // from onViewCreated gives a title of a single space.
        binding.listItem.titleText.text = String.format("%1\$s %2\$s", firstName, lastName)
        binding.listItem.subtitleText.text = resources.getString(R.string.mypages_edit_profile)

        if (photoLink.isNullOrEmpty().not()) {
            binding.listItem.leftImagePlaceholder.visibility = View.GONE
            binding.listItem.leftImage.visibility = View.VISIBLE
            val requestBuilder = Glide.with(this)
                .load(photoLink)
                .signature(TimestampSignature(System.currentTimeMillis()))
                .circleCrop()
            requestBuilder.into(binding.listItem.leftImage)
        } else {
            binding.listItem.leftImage.visibility = View.GONE
            binding.listItem.leftImagePlaceholder.visibility = View.VISIBLE

            // Initials are written only when both names are non-empty; otherwise the placeholder
            // keeps whatever text it already had.
            if (firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not()) {
                val initials = String.format(
                    "%1\$s%2\$s",
                    firstName?.first()?.uppercaseChar(),
                    lastName?.first()?.uppercaseChar()
                )
                binding.listItem.leftImagePlaceholder.text = initials
            }
        }

        // Setting the listener again on each rebind replaces the earlier one, so repeated binds
        // never stack handlers.
        binding.listItem.subtitleText.setOnClickListener {
            MyPagesFragment.launchActivity(this, EditProfileActivity::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sent once per attach. A fragment that returns from the back stack with a rebuilt view is
        // not attached again, so it logs no second page view.
        viewModel.trackEvent(FirebasePageViewEvent(FirebaseAnalyticsEvent.PageEvent.MyPages))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_account_landing, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order of precedence: the cached personal info, then the repository's names with no
        // photo, then empty strings. The last applies when appContainer is null.
        val localProfile = viewModel.accountUseCase.getCachedPersonalInfo()
        val profileDetails =
            if (localProfile != null) Triple(
                localProfile.firstName, localProfile.lastName, localProfile.photoLink
            ) else viewModel.appContainer?.let { appContainer ->
                val userProfileRepository = appContainer.userProfileRepository
                Triple(
                    userProfileRepository.firstName,
                    userProfileRepository.lastName,
                    null
                )
            } ?: Triple("", "", null)

        // Fills the header at once from local data, before the observer below delivers any fresh
        // profile.
        bindProfile(profileDetails.first, profileDetails.second, profileDetails.third)

        // MEMBERSHIP
        binding.membershipList.layoutManager = LinearLayoutManager(binding.root.context)
        // The list is left empty unless remote config enables membership. An empty list hides the
        // whole RecyclerView.
        val membershipItems = mutableListOf<ListItemData>()
        if (viewModel.remoteConfigUseCase.isMembershipEnabled()) {
            val membersDetails = ListItemData(AccountMenuItem.MEMBERSHIP_DETAILS)
            membersDetails.rightImageDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
            membersDetails.leftImageDrawable = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.outline_card_membership_24
            )
            membersDetails.titleText = resources.getString(R.string.mypages_membership)
            membershipItems.add(membersDetails)
        }

        if (membershipItems.isNotEmpty()) {
            binding.membershipList.visibility = View.VISIBLE
            val membershipListener = MembershipItemClickListener(this)
            binding.membershipList.adapter = NormeLioListAdapter(membershipItems, membershipListener)
            binding.membershipList.visibility = View.VISIBLE
        } else {
            binding.membershipList.visibility = View.GONE
        }

        // ACCOUNT ONE
        binding.accountListOne.layoutManager = LinearLayoutManager(binding.root.context)
        val payments = ListItemData(AccountMenuItem.PAYMENT)
        payments.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        payments.leftImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.outline_payment_24)
        payments.titleText = resources.getString(R.string.mypages_payments)

        val digitalKeys = ListItemData(AccountMenuItem.DIGITAL_KEYS)
        digitalKeys.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        digitalKeys.leftImageDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.outline_phone_android_24
        )
        digitalKeys.titleText = resources.getString(R.string.mypages_digital_keys)

        val journeyCamera = ListItemData(AccountMenuItem.JOURNEY_CAMERA)
        journeyCamera.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        journeyCamera.leftImageDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.outline_camera_alt_24
        )
        journeyCamera.titleText = resources.getString(R.string.mypages_journey_camera)

        val drivingLog = ListItemData(AccountMenuItem.DRIVING_LOG)
        drivingLog.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        drivingLog.leftImageDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.outline_insert_chart_24
        )
        drivingLog.titleText = resources.getString(R.string.mypages_driving_log)

        // Rows appear in list order. The list must be mutable because the driving log row is
        // appended last, and only when remote config enables it.
        val accountItems = arrayListOf(payments, digitalKeys, journeyCamera)
        if (viewModel.remoteConfigUseCase.isDrivingLogEnabled()) accountItems.add(drivingLog)

        // Each list gets its own listener class, and each row carries its AccountMenuItem so the
        // listener can tell which row was tapped.
        val clickListener2 = MyPagesItemClickListener2(this)
        binding.accountListOne.adapter = NormeLioListAdapter(accountItems, clickListener2)

        // ACCOUNT TWO
        binding.accountListTwo.layoutManager = LinearLayoutManager(binding.root.context)
        val communicationPrefs = ListItemData(AccountMenuItem.COMMUNICATION_PREFERENCES)
        communicationPrefs.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        communicationPrefs.leftImageDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.outline_communication_24
        )
        communicationPrefs.titleText = resources.getString(R.string.mypages_communication_prefs)

        val dataPrivacy = ListItemData(AccountMenuItem.DATA_PRIVACY)
        dataPrivacy.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        dataPrivacy.leftImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.outline_settings_24)
        dataPrivacy.titleText = resources.getString(R.string.mypages_data_privacy)

        val helpSupport = ListItemData(AccountMenuItem.HELP_SUPPORT)
        helpSupport.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        helpSupport.leftImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.outline_chat_24)
        helpSupport.titleText = resources.getString(R.string.mypages_help_support)

        val about = ListItemData(AccountMenuItem.ABOUT)
        about.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        about.leftImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.outline_info_24)
        about.titleText = resources.getString(R.string.mypages_about)

        // The four rows appear in this order, with no remote-config check.
        val accountTwoItems = listOf(communicationPrefs, dataPrivacy, helpSupport, about)

        val clickListener = MyPagesItemClickListener(this)
        binding.accountListTwo.adapter = NormeLioListAdapter(accountTwoItems, clickListener)

        // ACCOUNT THREE
        binding.accountListThree.layoutManager = LinearLayoutManager(binding.root.context)
        val logout = ListItemData(AccountMenuItem.LOGOUT)
        logout.rightImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_right_arrow)
        logout.leftImageDrawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.outline_logout_24)
        logout.titleText = resources.getString(R.string.mypages_log_out)

        // The logout row is kept in a list of its own with a separate listener, so its handling
        // stays apart from the other menu rows.
        val accountThreeItems = listOf(logout)

        val clickListener3 = LogoutItemClickListener(this)
        binding.accountListThree.adapter = NormeLioListAdapter(accountThreeItems, clickListener3)

        // OBSERVE PROFILE CHANGES
        viewModel.profileState.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is DataState.Success -> {
                    val firstName = dataState.data.firstName
                    val lastName = dataState.data.lastName
                    val photoLink = dataState.data.photoLink
                    // Only Success rebinds; loading and error states leave the last header shown.
                    bindProfile(firstName, lastName, photoLink)
                }

                else -> Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun launchActivity(fragment: MyPagesFragment, intentClass: Class<out Activity>) {
            // requireActivity throws IllegalStateException when the fragment is detached. Callers
            // reach this from click handlers, which run only while the view is shown.
            val activity = fragment.requireActivity()
            ActivityNavigator.launch(
                currentActivity = activity,
                targetActivity = intentClass,
                transitionAnimation = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
            )
        }

        /** Shows a new screen of [screenClass] in the host activity's container, Back returning here. */
        @JvmStatic
        fun openScreen(fragment: MyPagesFragment, screenClass: Class<out Fragment>) {
            // Uses the same slide transition as launchActivity, so screens opened either way
            // animate alike. requireActivity here has the same detached-fragment rule.
            ActivityNavigator.showFragment(
                fragment.requireActivity(),
                screenClass,
                transition = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
            )
        }
    }
}
