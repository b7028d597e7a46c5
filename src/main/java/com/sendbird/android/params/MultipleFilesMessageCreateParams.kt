package com.sendbird.android.params

import com.sendbird.android.message.UploadableFileInfo
import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType

/**
 * A message of several files to send: the files to upload and what goes with them, as the
 * upload callbacks hand them to the FILE command.
 */
class MultipleFilesMessageCreateParams(var uploadableFileInfoList: List<UploadableFileInfo> = emptyList()) {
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
