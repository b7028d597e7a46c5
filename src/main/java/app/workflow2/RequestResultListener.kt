/*
 * Turns fragment results from the capture screens, given as a request key and a Bundle, into
 * CaptureFlowContract flow events. Each branch reads the bundle with the matching fragment's
 * static result reader, wraps the value in an event and passes it to fragment.e().f. The face
 * selfie intro, face liveness intro and retry keys emit fixed events and never read their bundles.
 * An unmatched key throws IllegalArgumentException, so every key registered with this listener
 * needs a branch here.
 */
package app.workflow2

import android.os.Bundle

import app.workflow.CaptureFlowContract

import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment

import kotlin.jvm.functions.Function2

/**
 * Holds the WorkflowFragment that every event is sent through. Each branch calls e() again at the
 * time the result arrives.
 */
class RequestResultListener(
    private val fragment: WorkflowFragment
    ): Function2<String, Bundle, Unit> {

    /*
        Listener for Fragments
     */
    override fun invoke(requestKey: String, bundle: Bundle) {

        // Keys are matched as exact strings, so a spelling change on the sending side falls
        // through to the throwing else branch.
        when (requestKey) {
            "request_key_country_selection_screen" -> {
                // Only countryCode is taken from the country selection result.
                val countrySelectionResult =
                    CountrySelectionFragment.getResult(bundle)

                fragment.e()
                    .f(
                        CaptureFlowContract.FlowEvent.CountrySelected(
                            selectedCountry = countrySelectionResult.countryCode
                        )
                    )
            }

            "request_key_nfc_flow" -> {
                val nfcHostResult =
                    NfcHostFragment.getNfcHostResult(bundle)

                fragment.e().f(
                    CaptureFlowContract.FlowEvent.NfcResultEvent(
                        nfcHostResult = nfcHostResult
                    )
                )
            }

            "request_key_liveness_confirmation" -> {
                val livenessHostResult = LivenessConfirmationFragment.
                    getResult(bundle)

                fragment.e().f(
                    CaptureFlowContract.FlowEvent.LivenessHostResult(livenessHostResult = livenessHostResult)
                )
            }

            "request_key_poa" -> {
                val poaResult = PoaHostFragment.
                    getPoaResult(bundle)

                fragment.e().f(
                    CaptureFlowContract.FlowEvent.PoaHostResult(
                        poaHostResult = poaResult
                    )
                )
            }

            "request_key_permissions_screen" -> {
                val permissionScreenResult =
                    PermissionsManagementFragment.getResult(bundle)

                // The permissions result is forwarded unchanged as the step's data bundle.
                fragment.e().f(
                    CaptureFlowContract.FlowEvent.StepDataEvent(
                        captureStepDataBundle = permissionScreenResult
                    )
                )
            }

            "request_key_face_selfie_intro" -> {

                fragment.e().f(
                        CaptureFlowContract.FlowEvent.FaceSelfieIntro
                    )

            }

            "request_key_face_liveness_intro" -> {

                fragment.e().f(
                    CaptureFlowContract.FlowEvent.FaceLivenessIntro
                )

            }

            "request_key_document_selection" -> {

                // This key ends the flow: the selection's countryCode becomes intendedDocument in
                // the FlowCompleteEvent.
                val documentSelection =
                    DocumentSelectionFragment.getResult(bundle)

                fragment.e().f(
                    CaptureFlowContract.FlowEvent.FlowCompleteEvent(
                        documentType = documentSelection.documentType,
                        intendedDocument = documentSelection.countryCode
                    )
                )

            }

            "request_key_retry_workflow" -> {

                // Retry carries no data, only the fixed RetryWorkflow event.
                fragment.e().f(
                    CaptureFlowContract.FlowEvent.RetryWorkflow
                )

            }

        else -> throw IllegalArgumentException("Unknown request key: $requestKey")
        }
    }

}
