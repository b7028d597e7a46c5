package voice

/** The voice channel that a route listener hears updated together with a message. */
interface VoiceChannel
