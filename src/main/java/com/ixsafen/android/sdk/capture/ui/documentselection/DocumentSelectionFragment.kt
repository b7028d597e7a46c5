/*
 * Shows up to four document-type buttons for one country and hands the tapped type back through
 * the parent fragment manager as a fragment result. createInstance packs a result key, the country
 * and the types to display into the arguments. The view model, built by the injected factory from
 * those arguments, emits the types to show, and the view hides the buttons for the other types. A
 * tap wraps the type and country in a DocumentSelectionResult under the caller's key, which the
 * caller unpacks with getResult.
 */
package com.ixsafen.android.sdk.capture.ui.documentselection

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.component.document.internal.utils.viewModels
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentDocumentSelectionBinding
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.workflow.internal.utils.LifecycleDisposable

internal class DocumentSelectionFragment : Fragment(R.layout.ixsafen_fragment_document_selection) {

    /**
     * Set by the injection in onAttach; the provider below reads it only when viewModel is first
     * accessed, so any access before onAttach fails.
     */
    lateinit var factory: DocumentSelectionViewModel.Factory

    /**
     * Created on first access, from onViewCreated or onStart, by passing the country and types
     * read from the arguments to the injected factory.
     */
    private val viewModel: DocumentSelectionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return factory.create(
                    countryCode = countryCode,
                    displayedDocumentType = documentTypes,
                ) as T
            }
        }
    }

    /**
     * Read once from the arguments; requireArguments throws if the fragment has no arguments, and
     * an empty list makes the view model fall back to the country's supported types.
     */
    @Suppress("UNCHECKED_CAST")
    val documentTypes: List<DocumentType> by lazy {
        requireArguments().getSerializable(KEY_DOCUMENT_TYPES) as List<DocumentType>
    }
    val countryCode: CountryCode by lazy {
        requireArguments().getSerializable(KEY_SELECTED_COUNTRY) as CountryCode
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SdkController.getInstance().getSdkComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is tracked again each time the fragment is restarted.
        viewModel.trackDocumentSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = IxsafenFragmentDocumentSelectionBinding.bind(view)

        binding.passport.setOnClickListener(::onPassportClick)
        binding.drivingLicence.setOnClickListener(::onDrivingLicenceClick)
        binding.identityCard.setOnClickListener(::onIdentityCardClick)
        binding.residencePermit.setOnClickListener(::onResidencePermitClick)

        (activity as? IxsafenActivity)?.supportActionBar.let {
            // The title is set only when the host is an IxsafenActivity with an action bar;
            // otherwise nothing happens.
            it?.title = getString(R.string.ixsafen_app_title_doc_select)
        }

        // The subject replays its latest value, so a view recreated after a configuration change
        // gets the list again without a new load.
        val disposable = viewModel.state.subscribe { state ->
            binding.filterDocumentTypes(state.displayedDocumentTypes)
        }
        // Stops the callback when the view is destroyed, before the binding's views are discarded.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleDisposable(disposable, Lifecycle.Event.ON_DESTROY))
    }

    private fun IxsafenFragmentDocumentSelectionBinding.filterDocumentTypes(documentTypes: List<DocumentType>) {
        // An empty list keeps all four buttons; for example, [PASSPORT, RESIDENCE_PERMIT] hides
        // the driving licence and identity card buttons. Buttons are only hidden here and never
        // shown again by a later state.
        if (documentTypes.isNotEmpty()) {
            if (!documentTypes.contains(DocumentType.PASSPORT)) {
                passport.toGone()
            }
            if (!documentTypes.contains(DocumentType.DRIVING_LICENCE)) {
                drivingLicence.toGone()
            }
            if (!documentTypes.contains(DocumentType.NATIONAL_IDENTITY_CARD)) {
                identityCard.toGone()
            }
            if (!documentTypes.contains(DocumentType.RESIDENCE_PERMIT)) {
                residencePermit.toGone()
            }
        }
    }

    private fun onPassportClick(view: View) {
        submitResult(DocumentType.PASSPORT)
    }

    private fun onDrivingLicenceClick(view: View) {
        submitResult(DocumentType.DRIVING_LICENCE)
    }

    private fun onIdentityCardClick(view: View) {
        submitResult(DocumentType.NATIONAL_IDENTITY_CARD)
    }

    private fun onResidencePermitClick(view: View) {
        submitResult(DocumentType.RESIDENCE_PERMIT)
    }

    private fun submitResult(documentType: DocumentType) {
        // The caller's key routes the bundle to its listener on the parent fragment manager; the
        // !! throws if the arguments hold no key.
        parentFragmentManager.setFragmentResult(
            requireArguments().getString(KEY_RESULT)!!,
            bundleOf(KEY_DOCUMENT_SELECTION_RESULT to DocumentSelectionResult(documentType, countryCode))
        )
    }

    class DocumentSelectionResult(val documentType: DocumentType, val countryCode: CountryCode) : Parcelable {
        override fun describeContents() = 0

        /**
         * The document type is written first and read back first by createFromParcel, so the two
         * methods must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(documentType.name)
                writeString(countryCode.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DocumentSelectionResult> {
                override fun createFromParcel(source: Parcel) =
                    DocumentSelectionResult(
                        DocumentType.valueOf(source.readString()!!),
                        CountryCode.valueOf(source.readString()!!)
                    )

                override fun newArray(size: Int): Array<DocumentSelectionResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    internal companion object {
        private const val KEY_RESULT = "key_result"
        private const val KEY_DOCUMENT_SELECTION_RESULT = "document_selection_result"
        private const val KEY_DOCUMENT_TYPES = "key_document_types"
        private const val KEY_SELECTED_COUNTRY = "key_selected_country"

        @JvmStatic
        fun createInstance(
            resultKey: String,
            selectedCountryCode: CountryCode,
            displayedDocumentTypes: List<DocumentType>
        ): DocumentSelectionFragment = DocumentSelectionFragment().apply {
            // The list and country are stored as Serializable values, which the lazy properties
            // cast back when first read.
            arguments = bundleOf(
                KEY_RESULT to resultKey,
                KEY_DOCUMENT_TYPES to displayedDocumentTypes,
                KEY_SELECTED_COUNTRY to selectedCountryCode
            )
        }

        fun getResult(bundle: Bundle): DocumentSelectionResult {
            // Throws IllegalArgumentException when the bundle lacks the result, for example one
            // not produced by submitResult.
            return requireNotNull(bundle.getParcelable<DocumentSelectionResult>(KEY_DOCUMENT_SELECTION_RESULT))
        }

        /** A tap on one of the document buttons, as the app's click dispatchers pass it on: the tapped button picks the type. */
        @JvmStatic
        fun onDocumentButtonClicked(fragment: DocumentSelectionFragment, view: View) = when (view.id) {
            R.id.passport -> fragment.onPassportClick(view)
            R.id.drivingLicence -> fragment.onDrivingLicenceClick(view)
            R.id.identityCard -> fragment.onIdentityCardClick(view)
            else -> fragment.onResidencePermitClick(view)
        }

        @JvmStatic
        fun g(fragment: DocumentSelectionFragment, view: View) = onDocumentButtonClicked(fragment, view)

        @JvmStatic
        fun e(fragment: DocumentSelectionFragment, view: View) = onDocumentButtonClicked(fragment, view)
    }
}
