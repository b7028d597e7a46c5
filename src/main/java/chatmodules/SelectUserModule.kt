package chatmodules

import components.SelectUserHeaderComponent

/** The parts of a chat UI kit user selection screen: its header. */
class SelectUserModule {
    val headerComponent = SelectUserHeaderComponent()
}
