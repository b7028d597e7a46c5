package chatmodel

/**
 * A finished voice recording as the recorder's send button hands it on: its length in
 * milliseconds and the file it was written to, sent with the voice-message MIME type.
 */
class VoiceMessageInfo(val duration: Int, val path: String) {
    val mimeType: String = "audio/m4a;sbu_type=voice"
}
