/*
 * Stand-in for MSAL's IMultipleAccountPublicClientApplication (see PublicClientApplication).
 */
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

public interface IMultipleAccountPublicClientApplication {
    List<IAccount> getAccounts();

    void acquireToken(AcquireTokenParameters parameters);

    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    void removeAccount(IAccount account, RemoveAccountCallback callback);

    interface RemoveAccountCallback {
        void onRemoved();

        void onError(MsalException exception);
    }
}
