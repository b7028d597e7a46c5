package com.sendbird.android.params

import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType

/**
 * A file message to send: what goes with the file (data, mentions, push, meta arrays, pinning),
 * as the upload callbacks hand it to the FILE command.
 */
class FileMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: RecipientType = RecipientType.USERS
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: AlertMode? = null
    var metaArrays: List<MentionedUser>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false
}
