package com.normelio.app.crisp.data.account.msal

import app.core.Environment2

/**
 * Configuration object for Azure AD B2C authentication.
 * Provides environment-specific configuration for authentication endpoints and scopes.
 */
object B2CConfiguration {

    /**
     * Resolves the Azure AD B2C hostname for the given environment.
     *
     * @param environment The target environment (QA, VAT, or Production)
     * @return The B2C authentication endpoint hostname
     */
    private fun getAzureAdB2CHostNameByEnvironment(environment: Environment2): String {
        // Any environment other than QA or VAT, including ones not listed here, resolves to the
        // production host.
        return when (environment) {
            Environment2.QA -> "login.uat.auth.example"
            Environment2.VAT -> "login.sit.auth.example"
            // Production is also the default.
            else -> "login.auth.example"
        }
    }

    /**
     * Resolves the Azure AD tenant name for the given environment.
     *
     * @param environment The target environment (QA, VAT, or Production)
     * @return The Azure tenant identifier
     */
    private fun getTenantNameByEnvironment(environment: Environment2): String {
        // Must pick the same environment branch as the hostname lookup. A QA host paired with a
        // production tenant would build a mixed authority.
        return when (environment) {
            Environment2.QA -> "uat-tenant.example"
            Environment2.VAT -> "sit-tenant.example"
            // Production is also the default.
            else -> "prod-tenant.example"
        }
    }

    /**
     * Constructs the full authority URL from a B2C policy name and environment.
     *
     * @param environment The target environment
     * @param policyName The B2C policy identifier (e.g., "B2C_1A_SIGNIN_MFA")
     * @return The complete authority URL for the specified policy
     */
    fun getAuthorityFromPolicyName(environment: Environment2, policyName: String): String {
        val hostname = getAzureAdB2CHostNameByEnvironment(environment)
        val tenant = getTenantNameByEnvironment(environment)
        return buildString {
            append("https://")
            append(hostname)
            append("/")
            append(tenant)
            append("/")
            append(policyName)
            append("/")
        }
    }

    /**
     * Retrieves the appropriate OAuth 2.0 scopes for the given environment.
     *
     * @param environment The target environment
     * @return List of scope strings for API access
     */
    fun getScopesByEnvironment(environment: Environment2): List<String> {
        // Each scope's tenant must match getTenantNameByEnvironment for the same environment. Each
        // call returns a new mutable list.
        return when (environment) {
            Environment2.QA -> arrayListOf(
                "https://uat-tenant.example/mobile-app-web-api/mobile.read",
                "https://uat-tenant.example/mobile-app-web-api/mobile.write"
            )
            Environment2.VAT -> arrayListOf(
                "https://sit-tenant.example/mobile-app-web-api/mobile.write",
                "https://sit-tenant.example/mobile-app-web-api/mobile.read"
            )
            // PROD and the else branch return identical lists, so unknown environments request
            // production scopes.
            Environment2.PROD -> arrayListOf(
                "https://prod-tenant.example/mobile-app-web-api/mobile.read",
                "https://prod-tenant.example/mobile-app-web-api/mobile.write"
            )
            else -> arrayListOf(
                "https://prod-tenant.example/mobile-app-web-api/mobile.read",
                "https://prod-tenant.example/mobile-app-web-api/mobile.write"
            )
        }
    }
}
