/*
 * Builds the capture SDK's objects and hands them to fragments through one inject overload per
 * fragment type. The scheduler provider and screen tracker are created once per component and
 * shared by the view models that the document selection factory makes. Each capture screen's
 * presenter is instead built fresh on every inject call. A fragment gets its members only when
 * inject is called for it.
 */
package com.ixsafen.android.sdk.capture.common.di

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.edge_detector.NativeDetector
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragmentPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel_Factory
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel_Factory_Impl
import javax.inject.Provider

/** The capture SDK's object graph: builds the factories that its screens are injected with. */
internal class SdkComponent {

    /**
     * Created once with the component; the lambdas below return these same instances each time
     * they are called.
     */
    private val schedulersProvider = SchedulersProvider()
    private val screenTracker = ScreenTracker()

    /**
     * Wraps the generated factory in a Provider. The repository lambda builds a new repository
     * each time it is called, while the tracker and schedulers lambdas return the shared fields.
     */
    private val documentSelectionViewModelFactory: Provider<DocumentSelectionViewModel.Factory> =
        DocumentSelectionViewModel_Factory_Impl.create(
            DocumentSelectionViewModel_Factory(
                { screenTracker },
                { IxsafenSupportedDocumentsRepository() },
                { schedulersProvider },
            )
        )

    /**
     * Sets the fragment's factory from the provider on every call.
     */
    fun inject(fragment: DocumentSelectionFragment) {
        fragment.factory = documentSelectionViewModelFactory.get()
    }

    /** Each capture screen gets its own detector and auto-capture. */
    fun inject(fragment: CaptureFragment) {
        // Calling inject again on the same fragment replaces its presenter with a new one.
        fragment.presenter = CaptureFragmentPresenter(NativeDetector(), DocumentAutoCaptureHelper())
    }

    fun inject(fragment: CaptureInfoFragment) {
        // The presenter takes no dependencies and is created anew on each call.
        fragment.presenter = CaptureInfoPresenter()
    }

    /** The result screen has no injected members. */
    fun inject(fragment: CaptureResultFragment) = Unit
}
