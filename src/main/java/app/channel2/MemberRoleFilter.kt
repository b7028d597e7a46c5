/*
 * Member roles keyed by string value; fromValue ignores case and maps null or unknown values to
 * NONE.
 */
package app.channel2

internal enum class MemberRoleFilter(val value: String) {
    NONE("none"),
    OPERATOR("operator");

    companion object {
        fun fromValue(value: String?): MemberRoleFilter = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
