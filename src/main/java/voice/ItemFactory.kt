/*
 * Each invocation returns a new VoiceItem instance.
 */
package voice

import voice.item.VoiceItem

internal object ItemFactory : () -> Any {
    override fun invoke() = VoiceItem()
}
