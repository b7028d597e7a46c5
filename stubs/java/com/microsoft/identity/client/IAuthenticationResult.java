/*
 * Stand-in for MSAL's IAuthenticationResult (see PublicClientApplication).
 */
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    IAccount getAccount();

    String getAccessToken();

    Date getExpiresOn();
}
