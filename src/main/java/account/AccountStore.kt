package account

import app.core.AppBootstrap

/** The account of the signed-in user, whose data the app keeps apart from other accounts'. */
object AccountStore {
    object Current {
        val accountId: String?
            get() = AppBootstrap.UserProfileProxy.accountId
    }
}
