/*
 * Lists the restriction kinds with their string values. findByValue matches a string
 * case-insensitively and returns null for null or unknown input.
 */
package app.channel.member

enum class RestrictionType(val value: String) {
    MUTED("muted"),
    BANNED("banned")
    ;

    companion object {
        fun findByValue(type: String?): RestrictionType? {
            for (it in values()) {
                if (type.equals(it.value, true)) {
                    return it
                }
            }
            return null
        }
    }
}
