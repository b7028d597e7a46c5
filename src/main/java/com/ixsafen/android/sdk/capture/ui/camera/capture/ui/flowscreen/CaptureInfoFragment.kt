/*
 * A camera-flow screen that lays an information overlay over the capture preview and lets the user
 * pick a document's physical format. It reads its ScreenConfig.CaptureInfo in onCreate, sets the
 * action button's label and click handling in onViewCreated, and fills the overlay once overlay
 * metrics arrive. The presenter supplies the texts, the overlay drawable and the toolbar title.
 * When asked, it shows a bottom sheet to choose card or folded format. That choice rebuilds the
 * step metadata, refreshes the texts and overlay, and sends the new metadata to the step listener,
 * which is held only weakly.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.utils.getVectorDrawable
import com.ixsafen.android.sdk.capture.utils.toVisible
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class CaptureInfoFragment : BaseCaptureFragment(), CaptureInfoPresenter.View {

    companion object {
        /** A tap on the action button: the step's action goes to the listener. */
        @JvmStatic
        fun onActionButtonClicked(fragment: CaptureInfoFragment, view: View) {
            // The step id comes from the arguments with !!, so a missing "KEY_FLOW_STEP_ID" entry
            // throws here; a cleared listener makes the tap do nothing.
            fragment.infoActionListener?.get()?.onInfoStepAction(fragment.arguments?.getString("KEY_FLOW_STEP_ID")!!)
        }

        /** The document format sheet's choice: the folded format's row picks FOLDED, any other CARD. */
        @JvmStatic fun onDocumentFormatClicked(fragment: CaptureInfoFragment, dialog: BottomSheetDialog, view: View) =
            fragment.onDocumentFormatSelected(
                dialog,
                if (view.id == R.id.foldedFormat) DocumentFormat.FOLDED else DocumentFormat.CARD
            )

        internal fun newInstance(
            stepTag: String,
            config: ScreenConfig.CaptureInfo
        ): CaptureInfoFragment {
            // Arguments are set inside apply, before the fragment is returned and attached, as
            // Fragment arguments must be.
            return CaptureInfoFragment().apply {
                arguments = newBundle(stepTag, config)
            }
        }
    }

    @Inject
    lateinit var presenter: CaptureInfoPresenter

    private lateinit var contentContainer: FrameLayout

    /**
     * Weak, so the fragment does not keep the listener alive; every callback goes through get()
     * and is silently skipped once the listener is collected or cleared.
     */
    private var infoActionListener: WeakReference<CaptureInfoStepActionListener>? = null

    /**
     * Blocks a second sheet while one is open; onDocumentFormatSelected resets it, so every exit
     * path of the sheet must go through that method.
     */
    private var isDocumentFormatDialogVisible = false

    /**
     * Null until the first onOverlayMetrics call; while null, a format choice only dismisses the
     * sheet and changes nothing.
     */
    private var overlayMetrics: OverlayMetrics? = null

    /**
     * Assigned only when getScreenConfig returns non-null; otherwise the first read in
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var screenConfig: ScreenConfig.CaptureInfo

    override val layoutId: Int get() = R.layout.ixsafen_fragment_flow_capture_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before presenter.setup, because presenter is lateinit.
        SdkController.getInstance().getSdkComponent().inject(this)
        presenter.setup(this)

        getScreenConfig<ScreenConfig.CaptureInfo>()?.let {
            this.screenConfig = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // overlayContainer returns this lateinit field, so it must be assigned before
        // attachOverlay runs.
        contentContainer = view.findViewById(R.id.frameOverlayContainer)
        attachOverlay(screenConfig)
        return view
    }

    override fun onDestroy() {
        infoActionListener?.clear()
        super.onDestroy()
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // Equal metrics on a repeated layout pass return early, which avoids reapplying margins
        // and resetting texts.
        if (overlayMetrics == this.overlayMetrics) {
            return
        }

        val cameraRect = overlayMetrics.visibleCaptureRect
        this.overlayMetrics = overlayMetrics

        // Places the text container relative to the bottom edge of the visible capture rect.
        setBottomContainerMargin(requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer), cameraRect.bottom)

        val selectedDocumentOverlay = screenConfig.documentOverlay
        // Texts, the overlay image and the toolbar title are updated only when the presenter
        // returns a drawable for this overlay and metadata.
        presenter.getDocumentOverlay(selectedDocumentOverlay, screenConfig.metaData)?.let {
            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
                    .setMainText(presenter.getMainTextResId(screenConfig))

            // With no secondary text, that line is set to GONE, so an empty line takes no space.
            presenter.getSecondaryTextResId(screenConfig)?.let { secondaryTextResId ->
                requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).setSecondaryText(secondaryTextResId)
            } ?: run {
                requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).setSecondaryTextVisibility(Visibility.GONE)
            }

            requireView().findViewById<ImageView>(R.id.documentOverlay).showOverlay(
                overlayDrawableResId = it,
                rect = overlayMetrics.visibleCaptureRect
            )

            presenter.getToolbarTitle(screenConfig)?.let {
                infoActionListener?.get()?.onInfoStepToolbarTitle(it)
            }
        }

        // Shown even when no overlay drawable was found, so the container becomes visible on the
        // first new metrics either way.
        requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).toVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label comes from the config, so screenConfig must already be set in onCreate.
        requireView().findViewById<Button>(R.id.btnAction).text = getString(screenConfig.buttonStringResId)
        requireView().findViewById<Button>(R.id.btnAction).setOnClickListener {
            infoActionListener?.get()?.onInfoStepAction(arguments?.getString("KEY_FLOW_STEP_ID")!!)
        }
    }

    fun setInfoActionListener(captureInfoListener: CaptureInfoStepActionListener) {
        this.infoActionListener = WeakReference(captureInfoListener)
    }

    override fun showDocumentFormatDialog(documentType: DocumentType) {
        if (isDocumentFormatDialogVisible) {
            return
        }

        isDocumentFormatDialogVisible = true

        // Only identity cards and driving licences have a format choice; any other type throws
        // before the sheet is built.
        val dialogTitleResId = when (documentType) {
            DocumentType.NATIONAL_IDENTITY_CARD -> R.string.ixsafen_doc_capture_prompt_title_id
            DocumentType.DRIVING_LICENCE -> R.string.ixsafen_doc_capture_prompt_title_license
            else -> throw IllegalStateException("showDocumentFormatDialog() shouldn't be showed for this $documentType")
        }

        val cardIcon = requireContext().getVectorDrawable(R.drawable.ixsafen_plastic_card)
        val foldedIcon = requireContext().getVectorDrawable(R.drawable.ixsafen_folded_document)

        val bottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.ixsafen_view_document_format_selection)
            findViewById<TextView>(R.id.title)!!.setText(dialogTitleResId)

            findViewById<TextView>(R.id.cardFormat)!!.setCompoundDrawablesWithIntrinsicBounds(
                cardIcon,
                null,
                null,
                null
            )
            findViewById<TextView>(R.id.cardFormat)!!.setOnClickListener {
                onDocumentFormatSelected(this, DocumentFormat.CARD)
            }

            findViewById<TextView>(R.id.foldedFormat)!!.setCompoundDrawablesWithIntrinsicBounds(
                foldedIcon,
                null,
                null,
                null
            )
            findViewById<TextView>(R.id.foldedFormat)!!.setOnClickListener {
                onDocumentFormatSelected(this, DocumentFormat.FOLDED)
            }

            // Cancelling the dialog falls back to the card format
            setOnCancelListener {
                onDocumentFormatSelected(this, DocumentFormat.CARD)
            }
        }
        // Every tap and the cancel handler call onDocumentFormatSelected, which resets the
        // visibility flag and dismisses the sheet.
        bottomSheetDialog.show()
    }

    internal fun onDocumentFormatSelected(dialog: Dialog, documentFormat: DocumentFormat) {
        // Example: with metrics present, tapping the folded row builds a new bundle that copies
        // captureType, documentType, countryCode, captureVariant and docSide and sets
        // documentFormat to FOLDED. That same object then replaces both metaData and documentData.
        overlayMetrics?.let {
            val metaData = CaptureStepDataBundle(
                captureType = screenConfig.metaData.captureType,
                documentType = screenConfig.metaData.documentType,
                countryCode = screenConfig.metaData.countryCode,
                documentFormat = documentFormat,
                captureVariant = screenConfig.metaData.captureVariant,
                docSide = screenConfig.metaData.docSide
            )
            screenConfig.metaData = metaData
            screenConfig.documentData = metaData

            requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer)
                    .setMainText(presenter.getMainTextResId(screenConfig))

            presenter.getSecondaryTextResId(screenConfig)?.let {
                requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).setSecondaryText(it)
            } ?: run {
                requireView().findViewById<OverlayTextView>(R.id.overlayTextContainer).setSecondaryTextVisibility(Visibility.GONE)
            }

            // The overlay is attached again with the updated config, so the preview matches the
            // chosen format.
            attachOverlay(screenConfig)

            // The listener gets the enriched bundle only after the screen itself has been updated.
            infoActionListener?.get()?.onMetaDataEnriched(metaData)
        }

        // These two steps run even when no metrics have arrived yet, so the sheet always closes
        // and can be opened again.
        isDocumentFormatDialogVisible = false
        dialog.dismiss()
    }

    /**
     * Gives the base class the container found in onCreateView; reading it earlier throws.
     */
    override val overlayContainer: FrameLayout get() = contentContainer
}
