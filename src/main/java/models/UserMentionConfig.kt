package models

/** How a mention is typed in the message input: [delimiter] ends a mention and follows a picked one. */
class UserMentionConfig(val delimiter: String = " ")
