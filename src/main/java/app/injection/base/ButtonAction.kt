package app.injection.base

/** The buttons of a sharing setup screen that its containing activity handles. */
enum class ButtonAction { CLOSE, CANCEL }
