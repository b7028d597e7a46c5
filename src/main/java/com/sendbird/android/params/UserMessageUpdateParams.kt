package com.sendbird.android.params

import app.channel.member.User

/**
 * The new text of a user message and its mention template, with BaseMessageUpdateParams' fields.
 */
class UserMessageUpdateParams(var message: String? = null) : BaseMessageUpdateParams() {
    private var template: String? = null

    val mentionedMessageTemplate: String?
        get() = template

    fun setMentionedMessageTemplate(mentionedMessageTemplate: String?) {
        template = mentionedMessageTemplate
    }

    /** Mentions these users: their ids become mentionedUserIds. */
    fun setMentionedUsers(users: List<User>) {
        mentionedUserIds = users.map { it.userId }
    }
}
