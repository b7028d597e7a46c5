/*
 * Stand-in for MSAL's IAccount (see PublicClientApplication): an account the B2C stand-in signed
 * in, its id token and the token's claims.
 */
package com.microsoft.identity.client;

import java.util.Map;

public interface IAccount {
    String getId();

    String getUsername();

    String getAuthority();

    String getIdToken();

    Map<String, ?> getClaims();
}
