package app.injection.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.Ixsafen
import app.databinding.LicenseCheckBaseBinding
import app.crisp.LoadResultType
import app.clicks.DialogActionListener
import app.clicks.SimpleDialogFragment
import app.util.AppUtils.buildBulletList as buildBulletText

/**
 * Hosts the licence check: two checkboxes, camera and microphone permissions, and the Ixsafen
 * capture flow started from the token state.
 */
class VerifyLicenseFragment : BackStackFragment() {

    // ViewModel
    internal val viewModel by viewModels<VerifyLicenseViewModel>()
    // Layout Binding object
    internal lateinit var binding: LicenseCheckBaseBinding
    // For requesting Android permissions
    internal lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    // For launching Ixsafen SDK
    internal lateinit var ixsafenLauncher: ActivityResultLauncher<Intent>
    // Main SDK component to launch ID video capture
    internal lateinit var ixsafen: Ixsafen

    // first screen logic: handle permissions and start Ixsafen sdk flow
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate UI
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sharing_setup_borrower_verify_license, container, false
        )

        // Put opening arguments
        viewModel.apply {
            // Both extras must be supplied. requireArguments throws when there are no arguments,
            // and the cast throws if the market extra is missing or is not a Market. The applicant
            // id may be null.
            sdkConfig = requireArguments().getSerializable("extra_key_market") as Market
            applicantId = requireArguments().getString("extra_key_applicant_id")
            // The view model outlives the view, so a token from an earlier view would otherwise
            // remain. ViewStateRenderer launches Ixsafen only when this is non-null.
            sdkToken = null
        }

        // Set Click Listener for the toolbar's back button
        binding.customTitleBar.toolbar.setNavigationOnClickListener {
            // Back closes the whole activity instead of popping this fragment.
            requireActivity().finish()
        }

        // Get bullet points texts
        val bulletPoints = checkTextIds.map { getString(it) }
        // Build bulleted text
        binding.checksText.text = buildBulletText(
            bulletPoints,
            requireContext(),
            binding.checksText.currentTextColor
        )

        // Register checkbox listeners for the two steps
        val checkBoxes = listOf(
            binding.firstCheckBox,
            binding.secondCheckBox,
        )
        checkBoxes.forEachIndexed { index, checkBox ->
            checkBox.setOnCheckedChangeListener(
                LicenseCheckedListener(this@VerifyLicenseFragment, index)
            )
        }

        // Initialise the states array on the view model, one entry per checkbox
        viewModel.run {
            // Sized from checkBoxes so each LicenseCheckedListener index has a slot. It is rebuilt
            // on every view creation, so earlier ticks are dropped.
            permissionStates = Array(checkBoxes.size) { false }

            // Manually set loading state to false initially
            isLoading.value = false
        }

        // When the button is clicked trigger the verification flow
        binding.verifyButton.setOnClickListener {
            viewModel.startLicenseVerification()
        }

        // Observe loading state
        viewModel.isLoading.observe(viewLifecycleOwner, ButtonEnabledUpdater(this))

        // Observe sdk token state
        viewModel.sdkTokenState.observe(viewLifecycleOwner,
            ViewStateRenderer(this)
        )

        // Observe completion state
        viewModel.sdkStatus.observe(viewLifecycleOwner,
            ViewStateObserver(this)
        )

        // Observe license validity
        viewModel.isLicenseValid.observe(viewLifecycleOwner,
            PermissionRequestObserver(this)
        )

        // Observe permission requests
        viewModel.permissionRequests.observe(viewLifecycleOwner,
            PermissionDialogObserver(this)
        )

        // Register for Android permission requests
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ ->
            // check final status of permissions
            val camPermission = requireContext().checkSelfPermission(Manifest.permission.CAMERA)
            // The result map is ignored and the current grant state is read instead, so a
            // permission granted earlier also counts.
            val micPermission = requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            // if both permissions have been granted start the verification
            with(viewModel) {
                if (
                    camPermission == PackageManager.PERMISSION_GRANTED
                    && micPermission == PackageManager.PERMISSION_GRANTED
                ) {
                    // Verification restarts only when both permissions are granted. Any denial
                    // leaves the screen as it is.
                    startLicenseVerification()
                }
            }
        }

        // Register for Ixsafen SDK launch, used to action on results of Ixsafen flow
        ixsafenLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            binding.verifyButton.setLoading(false)
            // Loading is cleared for every outcome before the result is routed to
            // IxsafenResultHandler. This relies on ixsafen having been set before launch.
            ixsafen.handleActivityResult(
                activityResult.resultCode,
                activityResult.data,
                IxsafenResultHandler(this)
            )
        }
        return binding.root
    }

    internal fun showPermissionDialog(
        titleTextId: Int,
        messageTextId: Int,
        okButtonTextId: Int,
        cancelButtonTextId: Int
    ) {
        val title = getString(titleTextId)
        val message = getString(messageTextId)
        val okButtonText = getString(okButtonTextId)
        val cancelButtonText = getString(cancelButtonTextId)

        val okAction = DialogActionListener { _, fragment ->
            fragment.requireActivity().startActivity(
                Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                ).apply {
                    // A package-scheme URI with this app's package name opens this app's details
                    // page in system settings.
                    data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                }
            )
            fragment.dismiss()
        }
        val cancelAction = DialogActionListener { _, fragment -> fragment.dismiss() }

        SimpleDialogFragment(
            title,
            message,
            okButtonText,
            cancelButtonText,
            cancelAction,
            okAction,
        ).show(parentFragmentManager, LoadResultType::class.java.name)
    }

    companion object {
        /**
         * Four bullet lines are shown as one text, independent of the two checkboxes.
         */
        val checkTextIds = listOf(
            R.string.license_check_checks_1,
            R.string.license_check_checks_2,
            R.string.license_check_checks_3,
            R.string.license_check_checks_4,
        )
    }
}
