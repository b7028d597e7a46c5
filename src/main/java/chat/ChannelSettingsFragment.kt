package chat

/** A channel screen of the chat UI kit, as its voice message button sees it: [onClickVoiceWrapper] opens the voice message recorder. */
interface ChannelSettingsFragment {
    fun onClickVoiceWrapper()
}
