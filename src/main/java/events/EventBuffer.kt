package events

import app.core.UserProfile
import eu.normelio.module.session.Session

/**
 * The signed-in user's profile as the session stores it. Each read goes to Session's user profile,
 * so values follow the latest save or Session.clear; a missing value reads as empty.
 */
class EventBuffer(session: Session) : UserProfile {
    override val accountId: String
        get() = Session.userProfile.getAccountId() ?: ""

    override val idToken: String
        get() = Session.userProfile.getIdToken() ?: ""

    override val accessToken: String
        get() = Session.userProfile.getAccessToken() ?: ""

    override val email: String
        get() = Session.userProfile.getEmail() ?: ""

    override val firstName: String
        get() = Session.userProfile.getFirstName() ?: ""

    override val lastName: String
        get() = Session.userProfile.getLastName() ?: ""

    override val userVins: List<String>
        get() = Session.userProfile.getUserVins()
}
