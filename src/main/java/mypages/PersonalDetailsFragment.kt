/*
 * Edit screen for the profile's first and last names. It inflates the layout, seeds its own
 * EditPersonalDetailsViewModel from the activity-scoped shared view model's current profile,
 * records a page-view event and sets up the toolbar. While the shared model reports an upload in
 * progress, the fields are disabled and a loader replaces the update button. The screen model's
 * LiveData then drives the button's enabled state and the per-field validation handlers, and text
 * edits are passed back into that model.
 */
package mypages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.clicks.ClickDispatcher
import app.databinding.EditProfileBaseBinding
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditPersonalDetailsViewModel
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.events.FirebasePageViewEvent

class PersonalDetailsFragment : SettingsBaseFragment() {

    private lateinit var binding: EditProfileBaseBinding
    /**
     * Activity-scoped, so it outlives this fragment and is shared with other fragments of the same
     * activity.
     */
    val sharedViewModel by activityViewModels<MyPagesSharedViewModel>()
    /**
     * Fragment-scoped, so it is kept only while this fragment exists.
     */
    private val viewModel by viewModels<EditPersonalDetailsViewModel>()
    override var applyBottomBarPadding: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_details, container, false)

        // Runs on every view creation and clears any profile state left from an earlier visit.
        sharedViewModel.profileState.value = null

        // The screen model is seeded only when both names are non-null. Each flag is true only for
        // a non-empty name: firstName "" with lastName "A" gives nameValid false and emailValid
        // true.
        sharedViewModel.currentProfile?.lastName?.also { lastName ->
            sharedViewModel.currentProfile?.firstName?.also { firstName ->
                with(getPersonalDetailsViewModel()) {
                    this.firstName = firstName
                    this.lastName = lastName
                    nameValid = firstName.isNotEmpty()
                    emailValid = lastName.isNotEmpty()
                }
            }
        }

        sharedViewModel.trackEvent(FirebasePageViewEvent(
                FirebaseAnalyticsEvent.EditPersonalDetailsEvent.EditPersonalDetailsView,
                mapOf(FirebaseAnalyticsKeys.SOURCE.paramName to sharedViewModel.screenName)
        ))

        val toolbar: MaterialToolbar = binding.toolbarInclude.toolbar
        toolbar.title = toolbar.resources.getString(R.string.edit_profile_personal_details)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(toolbar.resources, R.drawable.ic_left_arrow, null)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val currentProfile = sharedViewModel.currentProfile
        // With no upload running, the fields are simply filled. Otherwise they are filled but
        // disabled with the expanded hint turned off, the loader overlay is shown and the update
        // button is removed so it cannot be tapped.
        if (!sharedViewModel.isUploading) {
            binding.firstNameEt.text = currentProfile?.firstName
            binding.lastNameEt.text = currentProfile?.lastName
        } else {
            binding.firstNameEt.apply {
                isEnabled = false
                isExpandedHintEnabled = false
            }.text = currentProfile?.firstName
            binding.lastNameEt.apply {
                isEnabled = false
                isExpandedHintEnabled = false
            }.text = currentProfile?.lastName
            binding.loaderOverlay.visibility = View.VISIBLE
            binding.updateBtn.visibility = View.GONE
        }

        // saveState decides whether the update button is enabled. Observing with
        // viewLifecycleOwner stops updates once this view is destroyed.
        getPersonalDetailsViewModel().saveState.observe(viewLifecycleOwner) { enabled ->
            binding.updateBtn.isEnabled = enabled
        }
        getPersonalDetailsViewModel().nameState.observe(viewLifecycleOwner, FirstNameValidationHandler(this))
        getPersonalDetailsViewModel().emailState.observe(viewLifecycleOwner, LastNameValidationHandler(this))

        // Each edit is forwarded to the screen model through a bound method reference.
        binding.firstNameEt.setTextChangedListener(getPersonalDetailsViewModel()::onFirstNameChanged)

        binding.lastNameEt.setTextChangedListener(getPersonalDetailsViewModel()::onLastNameChanged)

        // Saves the names through the shared view model and shows the outcome on the overlay.
        binding.updateBtn.setOnClickListener(ClickDispatcher(1, this))
        return binding.root
    }

    fun getPersonalDetailsViewModel(): EditPersonalDetailsViewModel = viewModel

    /**
     * This throws if called before onCreateView has assigned the lateinit binding.
     */
    fun requireBinding(): EditProfileBaseBinding = binding

}
