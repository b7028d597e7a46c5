/*
 * Channel kinds with wire strings. fromValue matches case-insensitively and maps null or unknown
 * values to GROUP.
 */
package app.channel2

enum class ChannelType(val value: String) {

    OPEN("open"),

    GROUP("group"),

    FEED("feed");

    companion object {
        fun fromValue(value: String?): ChannelType {
            return ChannelType.values().firstOrNull { it.value.equals(value, true) } ?: GROUP
        }
    }

}
