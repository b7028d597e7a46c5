package modules

import fragments.LoadingDialogHandler

/** The moderation screen's parts: [loadingDialogHandler], when set, shows the waiting indicator in place of the default WaitingDialog. */
class ModerationListModule {
    var loadingDialogHandler: LoadingDialogHandler? = null
}
