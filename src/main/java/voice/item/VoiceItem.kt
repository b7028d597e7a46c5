package voice.item

/** One voice message's entry in the voice player's cache, made fresh by ItemFactory. */
class VoiceItem
