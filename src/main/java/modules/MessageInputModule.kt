package modules

import com.sendbird.uikit.SendbirdUIKit

/** The message input of a channel screen, in the theme that its [Params] name. */
class MessageInputModule(private val params: Params = Params()) {

    /** [theme]: the style resource of the chat screens (the UI kit's current theme unless given). */
    class Params(private val theme: Int = SendbirdUIKit.defaultThemeMode.getResId()) {
        fun getTheme(): Int = theme
    }

    fun getParams(): Params = params
}
