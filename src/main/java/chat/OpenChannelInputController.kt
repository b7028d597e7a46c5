package chat

/** An open channel screen, as its input's voice message button sees it: [onClickVoiceWrapper] opens the voice message recorder. */
interface OpenChannelInputController {
    fun onClickVoiceWrapper()
}
