/*
 * Two-valued mute flag for a channel member.
 */
package app.channel.member

internal enum class MuteState {
    UNMUTED,
    MUTED
}
