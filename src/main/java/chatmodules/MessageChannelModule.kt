package chatmodules

import components.MessageInputComponent

/** A message channel screen's module: its parameters and its input component. */
open class MessageChannelModule(val moduleParams: Params, val inputComponent: MessageInputComponent) {
    /** [useOverlayMode]: the screen's dialogs are shown over it in the overlay style. */
    class Params(val useOverlayMode: Boolean)
}
