/*
 * Declares a get and save pair for each user field: email, account id, first and last name, id and
 * access tokens, a VIN list and payment methods stored as one String.
 */
package eu.normelio.module.user

/**
 * Base user data.
 */
interface BaseUserData {

    /**
     * These getters return nullable values, so callers must handle an unset field; getUserVins and
     * getPaymentMethods are non-null.
     */
    fun getEmail(): String?
    fun getAccountId(): String?
    fun getFirstName(): String?
    fun getLastName(): String?
    fun getIdToken(): String?
    fun getAccessToken(): String?
    fun getUserVins(): List<String>
    fun getPaymentMethods(): String

    fun saveEmail(email: String)
    fun saveAccountId(accountId: String)
    fun saveFirstName(firstName: String)
    fun saveLastName(lastName: String)
    fun saveIdToken(idToken: String)
    fun saveAccessToken(accessToken: String)
    fun saveUserVins(userVins: List<String>)
    fun savePaymentMethods(paymentMethods: String)
}
