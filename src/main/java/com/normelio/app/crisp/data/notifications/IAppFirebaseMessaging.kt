/*
 * Contract for sending the messaging registration token and replacing it with a new one.
 */
package com.normelio.app.crisp.data.notifications

interface IAppFirebaseMessaging {

    fun sendRegistrationToken()

    fun updateToken(token: String)

}
