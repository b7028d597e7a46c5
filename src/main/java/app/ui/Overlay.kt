package app.ui

/**
 * A view laid over the screen until it is dismissed; its HideListener marks it dismissed and
 * hides the view once the hide animation has run (SwitchRunnable kind 12).
 */
class Overlay {
    @JvmField
    var dismissed = false

    class HideListener(@JvmField val overlay: Overlay)
}
