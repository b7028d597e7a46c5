package names

import android.content.Context
import app.channel.member.User
import com.normelio.prod.normelio_app_android.R

/** The name a chat screen shows for a user. */
object UserNames {
    /**
     * The user's nickname, cut to [maxLength] characters. A user without a nickname is shown by the
     * unknown-name text when [usePlaceholder] is set, else by an empty name.
     */
    @JvmStatic
    fun getDisplayName(context: Context, user: User?, usePlaceholder: Boolean, maxLength: Int): String {
        val nickname = user?.nickname
        val name = if (nickname.isNullOrEmpty()) {
            if (usePlaceholder) context.getString(R.string.sb_text_channel_list_title_unknown) else ""
        } else nickname
        return if (name.length > maxLength) name.substring(0, maxLength) else name
    }
}
