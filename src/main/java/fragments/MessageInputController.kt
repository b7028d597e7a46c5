package fragments

import message.BaseMessage2

/**
 * A channel screen while a sent message is edited, as the input's save button sees it: [targetMessage] is the
 * message being edited (null when none is), [viewModel] the screen's view model.
 */
interface MessageInputController {
    val targetMessage: BaseMessage2?

    val viewModel: Any

    /** Loads the channel's messages around [startingPoint] (Long.MAX_VALUE: the latest ones). */
    fun loadMessages(startingPoint: Long)

    /** The input's voice message button: opens the voice message recorder. */
    fun onClickVoiceWrapper()
}
