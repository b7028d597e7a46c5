package com.ixsafen.android.sdk.capture.common.permissions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * Asks for the runtime permissions of a capture step; once they are all granted, the step's bundle
 * goes to the flow as the fragment result under the request key given to [createInstance].
 */
class PermissionsManagementFragment : Fragment(R.layout.ixsafen_fragment_permissions_management) {

    private val permissionsRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            // A refused permission leaves the screen as it is, so the user can ask again.
            if (RuntimePermissionsManager.permissionsFor(captureStepDataBundle().captureType).all { grants[it] == true }) {
                parentFragmentManager.setFragmentResult(
                    requireNotNull(requireArguments().getString(KEY_REQUEST)),
                    bundleOf(KEY_RESULT to captureStepDataBundle()),
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.permissionsGrantButton).setOnClickListener { onGrantClick(this, it) }
    }

    private fun captureStepDataBundle(): CaptureStepDataBundle =
        requireNotNull(requireArguments().getSerializable(KEY_BUNDLE) as CaptureStepDataBundle?)

    /** The permissions screen of a capture step. */
    class PermissionsScreen(private val captureStepDataBundle: CaptureStepDataBundle) : Screen {

        override fun createFragment(): Fragment = createInstance(REQUEST_KEY, captureStepDataBundle)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(captureStepDataBundle)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PermissionsScreen> {
                override fun createFromParcel(source: Parcel) =
                    PermissionsScreen(source.readSerializable() as CaptureStepDataBundle)

                override fun newArray(size: Int): Array<PermissionsScreen?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "request_key_permissions_screen"
        private const val KEY_REQUEST = "key_request"
        private const val KEY_BUNDLE = "key_capture_step_data_bundle"
        private const val KEY_RESULT = "key_permissions_result"

        @JvmStatic
        fun createInstance(requestKey: String, captureStepDataBundle: CaptureStepDataBundle): PermissionsManagementFragment =
            PermissionsManagementFragment().apply {
                arguments = bundleOf(KEY_REQUEST to requestKey, KEY_BUNDLE to captureStepDataBundle)
            }

        /** Throws IllegalArgumentException if the bundle holds no granted step. */
        @JvmStatic
        fun getResult(bundle: Bundle): CaptureStepDataBundle =
            requireNotNull(bundle.getSerializable(KEY_RESULT) as CaptureStepDataBundle?)

        /** The grant button's click: asks for the permissions that the step's capture needs. */
        @JvmStatic
        fun onGrantClick(fragment: PermissionsManagementFragment, view: View) {
            fragment.permissionsRequest.launch(
                RuntimePermissionsManager.permissionsFor(fragment.captureStepDataBundle().captureType)
            )
        }
    }
}
