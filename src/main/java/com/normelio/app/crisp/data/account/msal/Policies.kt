/*
 * Pairs each authentication flow with the B2C policy name string it uses.
 */
package com.normelio.app.crisp.data.account.msal

/**
 * Authentication policies.
 */
enum class Policies(val policyName: String) {
    LOGIN("B2C_1A_SIGNIN_MFA"),
    CREATE_ACCOUNT("B2C_1A_SIGNUP_MFA"),
    REFRESH_TOKEN("B2C_1A_REFRESH_TOKEN_MFA"),
}
