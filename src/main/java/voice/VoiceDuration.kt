package voice

/** The length of a voice message in ms, as its file message is sent with it. */
class VoiceDuration(val duration: Int)
