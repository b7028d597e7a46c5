package chatmodel

/**
 * A channel screen's settings, as far as its attach button reads them: which inputs the attach
 * dialog offers (camera photo and video, gallery photo and video, documents). Every input is on
 * unless set otherwise; [Input.enableDocument] left null falls back to [Input.enableDocumentDefault].
 */
class ChannelConfig {
    val input = Input()

    class Input {
        val camera = MediaMenu()
        val gallery = MediaMenu()
        var enableDocument: Boolean? = null
        val enableDocumentDefault: Boolean = true
    }

    class MediaMenu(var enablePhoto: Boolean = true, var enableVideo: Boolean = true) {
        fun isPhotoEnabled(): Boolean = enablePhoto
        fun isVideoEnabled(): Boolean = enableVideo
    }
}
