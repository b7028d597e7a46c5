/*
 * Blocks the journey camera until storage permission is granted. onCreateView inflates the layout,
 * fills its texts with strings localized through journeyCamera and hides the host activity's info
 * button. It wires one button to this app's system details screen and the other to the
 * coordinator's onboarding. Back presses close the whole activity instead of leaving this screen.
 * Each onResume checks the storage permission that fits the running Android version and, once it
 * is held, navigates to journeyCameraFragment, so coming back from the settings screen after
 * granting access moves on without further input.
 */
package eu.normelio.module.journeycamera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import eu.normelio.module.journeycamera.coordinator.JourneyCameraCoordinator
import eu.normelio.module.journeycamera.databinding.PermissionFragmentBinding

import org.koin.android.ext.android.inject

import pub.devrel.easypermissions.EasyPermissions as PermissionChecks

/**
 * Shown while storage access is missing; moves on to the journey camera once access has been granted.
 */
class PermissionFragment : Fragment() {
    private lateinit var binding: PermissionFragmentBinding

    private val journeyCamera: JourneyCamera by inject()

    private val coordinator: JourneyCameraCoordinator by inject()

    /**
     * Casts the host, so this fragment must be hosted by JourneyCameraActivity or a
     * ClassCastException is thrown.
     */
    private fun hideInfoIcon() {
        (requireActivity() as JourneyCameraActivity).hideInfoButton()
    }

    private fun setupStrings() {
        binding.permissionHeadingText.text =
            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_blocked_title)
        binding.permissionInstructionText.text =
            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_blocked_subtitle)
        binding.launchOnBoardingButton.text =
            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_onboarding_button)
        binding.launchSettingsButton.text =
            journeyCamera.lynkLocalizedStringForKey(R.string.journey_camera_allow_access_button)
    }

    private fun setupBackButton() {
        // Registered against viewLifecycleOwner, so the callback is removed with the view and does
        // not stack up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PermissionFragmentBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        hideInfoIcon()

        setupStrings()
        setupBackButton()

        binding.launchSettingsButton.setOnClickListener {
            launchSettings()
        }

        binding.launchOnBoardingButton.setOnClickListener {
            coordinator.showOnboarding(requireContext());
        }

        return binding.root
    }

    private fun launchSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts(PACKAGE, requireActivity().packageName, null)
        intent.data = uri
        // Permission is checked again in onResume once the user leaves the settings screen, not
        // through an activity result.
        startActivityForResult(intent, RC_PERM_SETTINGS)
    }

    override fun onResume() {
        super.onResume()

        // From API 30 (R) on, READ_EXTERNAL_STORAGE is the one checked; below that
        // WRITE_EXTERNAL_STORAGE is required, so an API 29 device with only read access stays on
        // this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasReadExternalStoragePermission()) {
                findNavController().navigate(R.id.journeyCameraFragment)
            }
        } else {
            if (hasWriteExternalStoragePermission()) {
                findNavController().navigate(R.id.journeyCameraFragment)
            }
        }
    }

    private fun hasReadExternalStoragePermission(): Boolean {
        return PermissionChecks.hasPermissions(requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun hasWriteExternalStoragePermission(): Boolean {
        return PermissionChecks.hasPermissions(requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    companion object {
        const val RC_PERM_SETTINGS = 101
        /**
         * URI scheme passed to Uri.fromParts so the settings intent targets this app's own details
         * page.
         */
        const val PACKAGE = "package"
    }
}
