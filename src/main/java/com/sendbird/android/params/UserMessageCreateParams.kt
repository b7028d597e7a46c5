package com.sendbird.android.params

import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType

/**
 * A user message to send: its text and what goes with it (reply, data, mentions, push, meta
 * arrays, translations, poll, pinning), as the send request writes them.
 */
class UserMessageCreateParams(var message: String = "") {
    var parentMessageId: Long = 0L
    var data: String? = null
    var customType: String? = null
    var mentionType: RecipientType = RecipientType.USERS
    var mentionedMessageTemplate: String? = null
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: AlertMode? = null
    var metaArrays: List<MentionedUser>? = null
    var translationTargetLanguages: List<String>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var pollId: Long? = null
    var isPinnedMessage: Boolean = false
}
