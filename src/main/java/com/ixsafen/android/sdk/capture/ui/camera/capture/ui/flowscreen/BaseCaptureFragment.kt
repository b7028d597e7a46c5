/*
 * Chooses, inflates and attaches the camera overlay for a capture screen, and gives subclasses
 * helpers to position views around it. attachOverlay sends the step's capture type, document type,
 * format and country through findOverlay to pick a layout. It inflates that layout into the
 * subclass's overlayContainer, sets it up with this fragment as its listener, and keeps it in
 * overlayView so onDestroyView can detach that listener. Subclasses must assign overlayContainer
 * before calling attachOverlay.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.changeLayoutParams
import com.ixsafen.android.sdk.capture.utils.dimen
import com.ixsafen.android.sdk.capture.utils.toVisible
import kotlin.math.roundToInt

internal abstract class BaseCaptureFragment : FlowFragment(), OverlayView.Listener {

    abstract val overlayContainer: ViewGroup

    private var overlayView: OverlayView? = null

    /**
     * Branches are tested in order, so passport and visa take their layout whatever the format.
     * Folded IT and ZA identity cards share one layout. Every other combination, including a null
     * format or country, gets the generic document layout; e.g. a folded driving licence from IT
     * matches no folded branch and falls through.
     */
    private fun findOverlay(captureType: CaptureType, docType: DocumentType, docFormat: DocumentFormat?, countryCode: CountryCode?) = when (captureType) {
        CaptureType.VIDEO -> R.layout.ixsafen_view_overlay_video
        CaptureType.FACE -> R.layout.ixsafen_view_overlay_face
        CaptureType.DOCUMENT -> when {
            docType in listOf(DocumentType.PASSPORT, DocumentType.VISA) -> R.layout.ixsafen_view_overlay_passport
            isFoldedDrivingLicense(docFormat, docType) && countryCode == CountryCode.FR -> R.layout.ixsafen_view_overlay_french_dl
            isFoldedDrivingLicense(docFormat, docType) && countryCode == CountryCode.DE -> R.layout.ixsafen_view_overlay_german_dl
            isFoldedId(docFormat, docType) && countryCode == CountryCode.IT -> R.layout.ixsafen_view_overlay_italian_id
            isFoldedId(docFormat, docType) && countryCode == CountryCode.ZA -> R.layout.ixsafen_view_overlay_italian_id
            else -> R.layout.ixsafen_view_overlay_document
        }
    }

    /**
     * Passing attachToRoot false makes the inflater produce layout params for the container
     * without adding the view, which attachOverlay adds itself. The cast throws if the chosen
     * layout's root is not an OverlayView.
     */
    private fun inflateOverlayView(captureType: CaptureType, documentType: DocumentType,
                                   documentFormat: DocumentFormat?, documentCountryCode: CountryCode?) =
        layoutInflater.inflate(findOverlay(captureType, documentType, documentFormat, documentCountryCode),
            overlayContainer, false) as OverlayView

    private fun isFoldedDrivingLicense(docFormat: DocumentFormat?, docType: DocumentType) =
        docFormat == DocumentFormat.FOLDED && docType == DocumentType.DRIVING_LICENCE

    private fun isFoldedId(docFormat: DocumentFormat?, docType: DocumentType) =
        docFormat == DocumentFormat.FOLDED && docType == DocumentType.NATIONAL_IDENTITY_CARD

    /**
     * Clearing the container first means repeated calls leave exactly one overlay. The
     * documentType!! throws when the config carries no document type, even for face or video
     * capture.
     */
    fun attachOverlay(config: ScreenConfig) {
        overlayContainer.removeAllViews()

        val view = inflateOverlayView(config.documentData.captureType,
            config.documentData.documentType!!, config.documentData.documentFormat, config.documentData.countryCode)
        view.setUp(config.documentData.captureType, this)
        view.setColorOutsideOverlay(ContextCompat.getColor(requireContext(), R.color.ixsafen_camera_blur), false)
        overlayView = view

        overlayContainer.addView(view)
    }

    /**
     * Detaches the listener so the overlay stops calling back into this fragment once its view is
     * gone.
     */
    override fun onDestroyView() {
        overlayView?.setListener(null)
        super.onDestroyView()
    }

    /**
     * Replaces only the top margin, setting it to the outer-margin dimension plus the given
     * offset, then rounds. E.g. a 16 px dimension and a 500.4 offset give 516.
     */
    fun setBottomContainerMargin(containerView: View, margin: Float) {
        val finalMargin =
            (dimen(requireContext(), R.dimen.ixsafen_capture_instructions_outer_margin) + margin).roundToInt()
        containerView.changeLayoutParams<RelativeLayout.LayoutParams> {
            it.setMargins(it.leftMargin, finalMargin, it.rightMargin, it.bottomMargin)
        }
    }

    /**
     * Without the JVM name, this extension and the two-argument member would compile to the same
     * signature (View, float) and clash.
     */
    @JvmName("setBottomMargin")
    fun View.setBottomContainerMargin(margin: Float) = setBottomContainerMargin(this, margin)

    /**
     * Float edges are truncated toward zero. E.g. rect (10.7, 20, 110.2, 80) gives width 99,
     * height 60, left and right margins 10, top 20 and bottom 0.
     */
    fun ImageView.showOverlay(
        overlayDrawableResId: Int, rect: RectF
    ) {
        val layoutParams = RelativeLayout.LayoutParams(rect.width().toInt(), rect.height().toInt()).apply {
            setMargins(rect.left.toInt(), rect.top.toInt(), rect.left.toInt(), 0)
        }
        setLayoutParams(layoutParams)
        setImageResource(overlayDrawableResId)
        toVisible()
    }
}
