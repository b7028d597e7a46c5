package models

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.channel.member.User
import chat.init.ConnectionHelper
import message.RecipientType

/**
 * A mention of [user] in the message text, shown as the trigger followed by [nickname]. The current
 * user's own mention takes [currentUserUIConfig] when given, any other mention [uiConfig].
 */
class MentionSpan(
    val context: Context,
    val recipientType: RecipientType,
    val nickname: String,
    val user: User,
    val uiConfig: MentionUIConfig,
    val currentUserUIConfig: MentionUIConfig?
) : MetricAffectingSpan() {

    fun getDisplayText(): String = TRIGGER + nickname

    /** How the mention stands in the message template that the server resolves: "@{userId}". */
    fun getTemplateText(): String = "@{${user.userId}}"

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: TextPaint) {
        val config = currentUserUIConfig?.takeIf { ConnectionHelper.getCurrentUser()?.userId == user.userId } ?: uiConfig
        config.textColor?.let { paint.color = it }
        config.backgroundColor?.let { paint.bgColor = it }
    }

    companion object {
        const val TRIGGER = "@"
    }
}
