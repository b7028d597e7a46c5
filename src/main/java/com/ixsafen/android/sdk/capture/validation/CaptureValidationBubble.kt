package com.ixsafen.android.sdk.capture.validation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.utils.toInvisible
import com.ixsafen.android.sdk.capture.utils.toVisible

/**
 * The bubble over the camera that tells the user what is wrong with the frame (glare, ...): a title
 * and a detail line; shown with a focus type that decides what accessibility announces.
 */
internal class CaptureValidationBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    sealed class Content {
        data class Info(@StringRes val titleResId: Int, @StringRes val detailResId: Int) : Content()
    }

    sealed class FocusType {
        /** Accessibility reads the bubble's texts out when it shows. */
        class AnnounceContent : FocusType()
    }

    sealed class VisibilityCommand {
        data class Visible(val focusType: FocusType) : VisibilityCommand()
        object Invisible : VisibilityCommand()
    }

    private val title = TextView(context)
    private val detail = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(detail)
    }

    fun setContent(content: Content) = when (content) {
        is Content.Info -> {
            title.setText(content.titleResId)
            detail.setText(content.detailResId)
        }
    }

    fun setVisibilityCommand(command: VisibilityCommand) {
        when (command) {
            is VisibilityCommand.Visible -> {
                toVisible()
                if (command.focusType is FocusType.AnnounceContent) {
                    announceForAccessibility("${title.text} ${detail.text}")
                }
            }
            VisibilityCommand.Invisible -> toInvisible()
        }
    }

    companion object {
        /** Shows or hides [bubble] as [visibility] says. */
        @JvmStatic
        fun applyVisibility(visibility: com.ixsafen.android.sdk.capture.utils.Visibility?, bubble: CaptureValidationBubble?) {
            if (visibility != null && bubble != null) bubble.visibility = visibility.viewVisibility
        }
    }
}
