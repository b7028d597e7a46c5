package mypages

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.mypages.coroutines.loadPersonalInfo
import app.profile.Market
import app.databinding.ProfileBindingBase
import app.ui.click.ItemClickListener
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import navigation.TransitionAnimation

/**
 * The profile screen: picture, name, date of birth, address, tax number, e-mail and phone. The rows
 * open their edit screens; the picture can be replaced from the gallery or the camera. It shares
 * the host activity's MyPagesSharedViewModel, whose profileState fills it.
 */
class EditProfileFragment : ModeBaseFragment() {

    val viewModel: MyPagesSharedViewModel by activityViewModels()

    /**
     * This is assigned in onCreateView, and reading it before then throws.
     */
    lateinit var binding: ProfileBindingBase

    /** The analytics source this screen was opened from; My Pages when none was given. */
    val source: String
        get() = arguments?.getString(ARG_KEY_SOURCE) ?: FirebaseAnalyticsValues.MY_PAGES.paramValue

    /** Lender or borrower setup when opened from one, null from My Pages. */
    val mode: Factory.Mode?
        get() = arguments?.let { ModeArguments.readMode(it) as Factory.Mode? }

    /** Picks a picture (gallery or camera intents); a picked picture is uploaded. */
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPictureResult(it) }

    /** Starts the other activities this screen needs (camera, settings); a returned picture is uploaded. */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPictureResult(it) }

    /** Asks for the camera permission that taking a profile picture needs; the next tap on the camera option uses it. */
    val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.toolbar.title = getString(R.string.mypages_edit_profile)
        binding.titleBar.toolbar.setNavigationOnClickListener(BackPressClickListener(this, 0))

        for (row in listOf(binding.personalDetails, binding.dateOfBirth, binding.address, binding.ssn)) {
            row.setOnClickListener(ItemClickListener(row, this))
        }

        // the setup's market (lender or borrower) picks the tax and insurance numbers of that market
        arguments?.let { viewModel.country = it.getSerializable(ARG_KEY_MARKET) as Market? }
        val stateHandler = PersonalInfoStateHandler(this)
        viewModel.profileState.observe(viewLifecycleOwner) { it?.let(stateHandler) }
        // My Pages passes no market: the profile's country is the market of its tax number
        viewModel.profileState.observe(viewLifecycleOwner) {
            if (viewModel.country == null) viewModel.country = Market.values().find { it.countryCode == viewModel.currentProfile?.address?.countryCode }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadPersonalInfo(viewModel.viewModelScope) }
        viewModel.openSettingsEvent.observe(viewLifecycleOwner) { DriversLicenseCameraPermissionAction(this)(it) }
    }

    /** Shows [text] under the row's title. */
    fun bindSubtitleRow(row: NormeLioListItemView, text: String?) {
        row.subTitleText = text
    }

    /** Shows a new screen of [screenClass] in the host activity's container, Back returning here. */
    fun openScreen(screenClass: Class<out Fragment>) {
        ActivityNavigator.showFragment(
            requireActivity(),
            screenClass,
            transition = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
        )
    }

    /**
     * Asks to open the app's system settings (where a denied permission can be granted); the
     * negative button only closes the dialog.
     */
    fun showConfirmDialog(title: Int, message: Int, positiveButton: Int, negativeButton: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ ->
                activityLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            .setNegativeButton(negativeButton, null)
            .show()
    }

    /** Copies a returned picture into the cache and uploads it; a cancelled pick does nothing. */
    private fun onPictureResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        val file = File(requireContext().cacheDir, PROFILE_PICTURE_FILE)
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        viewModel.uploadProfilePicture(file)
    }

    companion object Factory {
        private const val ARG_KEY_FROM_SETUP = "arg_key_from_setup"
        private const val ARG_KEY_MODE = "arg_key_mode"
        private const val ARG_KEY_MARKET = "arg_key_market"
        private const val ARG_KEY_SOURCE = "arg_key_source"
        private const val PROFILE_PICTURE_FILE = "profile_picture.jpg"

        /** The permission that reading the gallery needs on this Android version. */
        @JvmField
        val imagePermission: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        /** The car-sharing setup that opened the profile. */
        enum class Mode { LENDER, BORROWER }

        @JvmStatic
        fun newInstance(fromSetup: Boolean, mode: Mode, market: Serializable?, source: String): EditProfileFragment =
            EditProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_KEY_FROM_SETUP, fromSetup)
                    putSerializable(ARG_KEY_MODE, mode)
                    putSerializable(ARG_KEY_MARKET, market)
                    putString(ARG_KEY_SOURCE, source)
                }
            }
    }
}
