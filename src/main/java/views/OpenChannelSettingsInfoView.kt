package views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.normelio.prod.normelio_app_android.R
import com.sendbird.uikit.a_2
import com.sendbird.uikit.SendbirdUIKit
import app.chat.binding.OpenChannelSettingsInfoBinding
import extensions.setNOTTextAppearance

/**
 *
 * View that shows the channel name and an information title and content of an open channel.
 */
class OpenChannelSettingsInfoView : FrameLayout {
    val binding: OpenChannelSettingsInfoBinding

    /**
     *
     * Constructor
     *
     * @param context The `Context` this view is running in, through which it can access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context, null, R.attr.sb_component_open_channel_settings_info) {
        // With no attribute set and a default style resource of 0, every value comes from the
        // style the theme assigns to this attribute, or from the defaults below.
        val typedArray = context.theme.obtainStyledAttributes(
            null,
            a_2.d,
            R.attr.sb_component_open_channel_settings_info,
            0
        )
        // The binding is assigned inside the try so the typed array is recycled even if inflation
        // throws.
        try {
            binding =
                OpenChannelSettingsInfoBinding.inflate(LayoutInflater.from(getContext()), this)
            val background = typedArray.getResourceId(
                0,
                R.color.background_50
            )
            val channelTitleTextAppearance = typedArray.getResourceId(
                2,
                R.style.SendbirdSubtitle1OnLight01
            )
            val informationTitleTextAppearance = typedArray.getResourceId(
                1,
                R.style.SendbirdBody2OnLight02
            )
            val informationContentTextAppearance = typedArray.getResourceId(
                1,
                R.style.SendbirdBody2OnLight02
            )
            // The divider drawable is chosen from SendbirdUIKit.isDarkMode(): the dark one when it
            // returns true, the light one otherwise.
            val dividerLine = if (SendbirdUIKit.isDarkMode()) {
                R.drawable.sb_line_divider_dark
            } else {
                R.drawable.sb_line_divider_light
            }
            setBackgroundResource(background)
            binding.tvChannelName.setNOTTextAppearance(context, channelTitleTextAppearance)
            // Set after the text appearance, so these values win over anything it applies; a
            // middle ellipsis keeps both ends of a long name visible.
            with(binding.tvChannelName) {
                letterSpacing = 0f
                ellipsize = TextUtils.TruncateAt.MIDDLE
                isSingleLine = true
            }
            binding.tvInformationTitle.setNOTTextAppearance(context, informationTitleTextAppearance)
            binding.tvInformationContent.setNOTTextAppearance(
                context,
                informationContentTextAppearance
            )
            // Both dividers always share the same drawable.
            binding.divider.setBackgroundResource(dividerLine)
            binding.divider1.setBackgroundResource(dividerLine)
        } finally {
            // A typed array must be recycled once read, whether or not reading succeeded.
            typedArray.recycle()
        }
    }

    /**
     *
     * Returns the [OpenChannelSettingsInfoView] object.
     *
     * @return [OpenChannelSettingsInfoView] object.
     */
    fun getLayout() = this
}
