package module

import components.StatusComponent

/**
 * The parts of a channel's settings screen, as its delete button sees them: [loadingDialogHandler],
 * when set, shows the waiting indicator in place of the default WaitingDialog; [statusComponent]
 * once the screen's status frame is made; [headerComponent] the screen's title bar.
 */
open class ChannelSettingsModule {
    var loadingDialogHandler: Any? = null
    var statusComponent: StatusComponent? = null
    val headerComponent = HeaderComponent()

    /** The settings screen's title bar; its buttons take clicks while [enabled]. */
    class HeaderComponent {
        var enabled: Boolean = true
    }
}
