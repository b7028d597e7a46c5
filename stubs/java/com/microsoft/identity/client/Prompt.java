/*
 * Stand-in for MSAL's Prompt (see PublicClientApplication).
 */
package com.microsoft.identity.client;

public enum Prompt {
    SELECT_ACCOUNT, LOGIN, CONSENT, WHEN_REQUIRED, CREATE
}
