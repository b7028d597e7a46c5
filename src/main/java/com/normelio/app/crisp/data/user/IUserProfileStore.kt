/*
 * Key-value store for profile fields, with raw string access by key and typed nullable properties
 * for the stored user details.
 */
package com.normelio.app.crisp.data.user

interface IUserProfileStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String?)
    fun clear(key: String)

    var customerId: String?
    var authToken: String?
    var idToken: String?
    var customerNumber: String?
    var firstName: String?
    var lastName: String?
    var email: String?
    var profilePictureUrl: String?
}
