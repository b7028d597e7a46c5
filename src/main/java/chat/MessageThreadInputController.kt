package chat

/** A message thread screen, as its input's voice message button sees it: [onClickVoiceWrapper] opens the voice message recorder. */
interface MessageThreadInputController {
    fun onClickVoiceWrapper()
}
