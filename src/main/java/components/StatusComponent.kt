package components

import status.StatusFrame

/** The chat UI kit's status part of a list screen; showStatus puts its frame in that mode. */
class StatusComponent(val frame: StatusFrame) {
    fun showStatus(mode: StatusFrame.Mode) {
        frame.mode = mode
    }
}
