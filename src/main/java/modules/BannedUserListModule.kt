package modules

import fragments.LoadingDialogHandler

/** The banned users screen's parts. */
class BannedUserListModule {
    /** When set, shows the waiting indicator in place of the default WaitingDialog. */
    var loadingDialogHandler: LoadingDialogHandler? = null
}
