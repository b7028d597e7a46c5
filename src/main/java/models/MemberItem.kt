package models

/** A member row of the chat UI kit's member list. */
class MemberItem(val userId: String)
