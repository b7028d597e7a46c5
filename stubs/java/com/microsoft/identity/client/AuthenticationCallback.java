/*
 * Stand-in for MSAL's AuthenticationCallback (see PublicClientApplication).
 */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();

    @Override
    void onSuccess(IAuthenticationResult authenticationResult);

    @Override
    void onError(MsalException exception);
}
