/*
 * Picks the overlay drawable and the text resources for a capture info screen from the document
 * type, format and country in a CaptureStepDataBundle or a screen config's metadata.
 * getDocumentOverlay branches on the DocumentOverlay kind. In the automatic case, a bundle with no
 * format that passes isFoldedDocumentSupported makes the view show a format dialog, and no overlay
 * is returned. setup must run before that path is reached, because the view is held in a lateinit
 * field. The text getters switch to the alternative strings whenever isFoldedDocumentSupported
 * holds for the metadata.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentOverlay
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.model.DocumentUITextModelMapper.toDocumentUIModel
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal class CaptureInfoPresenter : BaseFlowPresenter() {

    interface View {
        fun showDocumentFormatDialog(documentType: DocumentType)
    }

    /**
     * Reading this before setup throws UninitializedPropertyAccessException, so setup must come
     * before any overlay lookup that can open the format dialog.
     */
    private lateinit var view: View

    internal fun getDocumentOverlay(
        overlay: DocumentOverlay,
        dataBundle: CaptureStepDataBundle
    ): Int? {
        // Hardcoded returns its own resource id, None returns null for no overlay, and only Auto
        // looks at the bundle.
        return when (overlay) {
            is DocumentOverlay.Hardcoded -> {
                overlay.drawableResId
            }
            is DocumentOverlay.Auto -> {
                getDocumentOverlayOrRequestFormat(dataBundle)
            }
            is DocumentOverlay.None -> {
                null
            }
        }
    }

    // A foldable document without a known format asks the view for the format instead of returning an overlay
    private fun getDocumentOverlayOrRequestFormat(bundle: CaptureStepDataBundle): Int? {
        return if (bundle.documentFormat == null && isFoldedDocumentSupported(bundle)) {
            // The documentType non-null assertion throws if the bundle has no type. The null
            // returned here means no overlay is drawn while the dialog is up.
            view.showDocumentFormatDialog(bundle.documentType!!)
            null
        } else {
            getDocumentOverlay(bundle)
        }
    }

    private fun getDocumentOverlay(bundle: CaptureStepDataBundle): Int {
        // Branches are checked in order, so a passport gets the passport overlay whatever its
        // format or country. For example, a FOLDED national identity card from ZA gets the Italian
        // identity overlay. A French driving licence that is not FOLDED falls through to the
        // generic overlay.
        return when {
            bundle.documentType == DocumentType.PASSPORT -> {
                R.drawable.ixsafen_passport_overlay
            }
            isFolded(bundle, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.ZA)
                || isFolded(bundle, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT) -> {
                R.drawable.ixsafen_italian_identity_overlay
            }
            isFolded(bundle, DocumentType.DRIVING_LICENCE, CountryCode.FR) -> {
                R.drawable.ixsafen_french_driving_licence_overlay
            }
            isFolded(bundle, DocumentType.DRIVING_LICENCE, CountryCode.DE) -> {
                R.drawable.ixsafen_german_driving_licence_overlay
            }
            else -> {
                R.drawable.ixsafen_overlay_document_generic
            }
        }
    }

    private fun isFolded(
        bundle: CaptureStepDataBundle,
        expectedType: DocumentType,
        expectedCountry: CountryCode
    ): Boolean {
        // A null format compares unequal to FOLDED, so a bundle without a format never matches
        // here.
        val isFoldedFormat = DocumentFormat.FOLDED == bundle.documentFormat
        val isExpectedType = bundle.documentType == expectedType
        val isExpectedCountry = bundle.countryCode == expectedCountry
        return isFoldedFormat && isExpectedType && isExpectedCountry
    }

    internal fun getMainTextResId(screenConfig: ScreenConfig.CaptureInfo): Int {
        // If folding is supported but mainAlternativeStringResId is null, the elvis operator falls
        // back to mainStringResId, so the result is never null.
        return if (isFoldedDocumentSupported(screenConfig.metaData)) {
            screenConfig.mainAlternativeStringResId
        } else {
            null
        } ?: screenConfig.mainStringResId
    }

    internal fun getSecondaryTextResId(screenConfig: ScreenConfig.CaptureInfo): Int? {
        // Unlike the main text, there is no fallback here: when folding is supported, a null
        // secondaryAlternativeStringResId is returned as null.
        return if (isFoldedDocumentSupported(screenConfig.metaData)) {
            screenConfig.secondaryAlternativeStringResId
        } else {
            screenConfig.secondaryStringResId
        }
    }

    internal fun getToolbarTitle(screenConfig: ScreenConfig.CaptureInfo): Int? {
        // Returns null when the metadata has no document type or the mapped UI model is null.
        // Otherwise it returns the model's uppercase label resource.
        return screenConfig.metaData.let {
            it.documentType?.toDocumentUIModel(
                documentFormat = it.documentFormat,
                countryCode = it.countryCode
            )?.uppercaseLabel
        }
    }

    internal fun setup(view: View) {
        this.view = view
    }
}
