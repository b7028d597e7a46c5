package app.channelquery

/**
 * The params of a user list query as MemberListQueryState reads them: page limit, custom type,
 * the user ids to list (null for all) and a key with the values it must match (null for none).
 */
data class UserListQueryParams(
    var limit: Int,
    var customType: String,
    var userIds: List<String>? = null,
    var nicknameFilter: Pair<String, List<String>>? = null
)
