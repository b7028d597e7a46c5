package com.ixsafen.android.sdk.capture.common.di

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel_Factory
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel_Factory_Impl
import javax.inject.Provider

/** The capture SDK's object graph: builds the factories that its screens are injected with. */
internal class SdkComponent {

    private val schedulersProvider = SchedulersProvider()
    private val screenTracker = ScreenTracker()

    private val documentSelectionViewModelFactory: Provider<DocumentSelectionViewModel.Factory> =
        DocumentSelectionViewModel_Factory_Impl.create(
            DocumentSelectionViewModel_Factory(
                { screenTracker },
                { IxsafenSupportedDocumentsRepository() },
                { schedulersProvider },
            )
        )

    fun inject(fragment: DocumentSelectionFragment) {
        fragment.factory = documentSelectionViewModelFactory.get()
    }

    /** The result screen has no injected members. */
    fun inject(fragment: CaptureResultFragment) = Unit
}
