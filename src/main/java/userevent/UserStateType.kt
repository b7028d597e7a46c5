package userevent

/**
 * What a user event (USEV) reports, by the number the server sends as "cat".
 */
enum class UserStateType(val value: Int) {
    NONE(0),
    USER_UNBLOCK(20000),
    USER_BLOCK(20001);

    companion object {
        fun from(value: Int?): UserStateType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
