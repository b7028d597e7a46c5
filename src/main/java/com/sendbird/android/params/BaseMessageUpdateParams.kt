package com.sendbird.android.params

import message.RecipientType

/**
 * What an update of a message changes: its data, custom type and mentions. A null leaves the
 * field as it is.
 */
open class BaseMessageUpdateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: RecipientType = RecipientType.USERS
    var mentionedUserIds: List<String>? = null
}
