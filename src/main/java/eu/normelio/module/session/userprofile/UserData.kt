/*
 * Reads and writes the user's tokens, name, email, account id, payment methods and vins as entries
 * in the injected SimpleStorage. It keeps no copy in memory, so each getter sees the latest save
 * or the result of a Session.clear.
 */
package eu.normelio.module.session.userprofile

import eu.normelio.module.session.storage.SimpleStorage
import eu.normelio.module.user.BaseUserData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserData : BaseUserData, KoinComponent {
    private val storage: SimpleStorage by inject()

    override fun getAccessToken(): String? = storage.getString(ACCESS_TOKEN)

    override fun getAccountId(): String? = storage.getString(ACCOUNT_ID)

    override fun getEmail(): String? = storage.getString(EMAIL)

    override fun getFirstName(): String? = storage.getString(FIRST_NAME)

    override fun getIdToken(): String? = storage.getString(ID_TOKEN)

    override fun getLastName(): String? = storage.getString(LAST_NAME)

    /**
     * Falls back to an empty string when nothing has been saved or after storage is cleared.
     */
    override fun getPaymentMethods(): String = storage.getString(PAYMENT_METHODS) ?: ""

    /**
     * The vins come back from a set, so their order may differ from the saved list, and duplicates
     * appear once.
     */
    override fun getUserVins(): List<String> = storage.getSet(USER_VINS)?.toList() ?: emptyList()

    override fun saveAccessToken(accessToken: String) = storage.putString(ACCESS_TOKEN, accessToken)

    override fun saveAccountId(accountId: String) = storage.putString(ACCOUNT_ID, accountId)

    override fun saveEmail(email: String) = storage.putString(EMAIL, email)

    override fun saveFirstName(firstName: String) = storage.putString(FIRST_NAME, firstName)

    override fun saveIdToken(idToken: String) = storage.putString(ID_TOKEN, idToken)

    override fun saveLastName(lastName: String) = storage.putString(LAST_NAME, lastName)

    override fun savePaymentMethods(paymentMethods: String) =
        storage.putString(PAYMENT_METHODS, paymentMethods)

    /**
     * Converting to a set drops duplicate vins, so [A, B, A] is stored as {A, B}.
     */
    override fun saveUserVins(userVins: List<String>) = storage.putSet(USER_VINS, userVins.toSet())


    /**
     * These strings are the persisted keys, so changing one leaves values saved under the old key
     * unreachable.
     */
    companion object {
        const val ACCESS_TOKEN: String = "access_token"
        const val ACCOUNT_ID: String = "account_id"
        const val EMAIL: String = "email"
        const val FIRST_NAME: String = "first_name"
        const val ID_TOKEN: String = "id_token"
        const val LAST_NAME: String = "last_name"
        const val PAYMENT_METHODS: String = "payment_methods"
        const val USER_VINS: String = "user_vins"
    }
}
