package module

/**
 * The parts of a channel's settings screen, as its delete button sees them: [loadingDialogHandler],
 * when set, shows the waiting indicator in place of the default WaitingDialog.
 */
open class ChannelSettingsModule {
    var loadingDialogHandler: Any? = null
}
