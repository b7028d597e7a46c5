package com.sendbird.android.params

import java.io.File
import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType

/**
 * A file message to send: the file, and what goes with it (data, mentions, push, meta arrays, pinning),
 * as the upload callbacks hand it to the FILE command.
 */
class FileMessageCreateParams {
    /** The file to upload, sent under [fileName] and [mimeType] (the file's own name when null). */
    var file: File? = null
    var fileName: String? = null
    var mimeType: String? = null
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
