/*
 * Stand-in for MSAL's PublicClientApplication in multiple-account mode (the MSAL library cannot
 * sign in here: its interactive flow needs a browser and the B2C service over the internet).
 * It reads the app's raw configuration (client_id, authorities), and talks to the B2C stand-in
 * stubbackend.B2CDirectory: acquireToken signs in the user on the sign-in page
 * (B2CDirectory.signInPage) under the policy that ends the authority (sign-up creates the user,
 * sign-in needs a known one), acquireTokenSilentAsync issues a new token for a cached account,
 * removeAccount forgets it. The accounts stay cached for the process, as MSAL's cache keeps them
 * for the app. Callbacks run on the main thread, as MSAL's do.
 */
package com.microsoft.identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.exception.MsalException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubbackend.B2CDirectory;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {

    /** The accounts signed in on this device (MSAL's token cache, kept with the app's data). */
    private static final List<IAccount> cache = new ArrayList<>();
    /** The application whose data holds the cache: a new install (a new application) has none. */
    private static Context cacheOwner;

    private final Set<String> authorities = new LinkedHashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private PublicClientApplication(JsonObject config) {
        if (!config.has("client_id")) throw new IllegalArgumentException("client_id missing in the configuration");
        JsonArray list = config.getAsJsonArray("authorities");
        if (list != null) {
            for (JsonElement authority : list) {
                authorities.add(normalize(authority.getAsJsonObject().get("authority_url").getAsString()));
            }
        }
    }

    public static IMultipleAccountPublicClientApplication createMultipleAccountPublicClientApplication(
        Context context, int configFileResourceId) throws MsalException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("method: createMultipleAccountPublicClientApplication may not be called from main thread.");
        }
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject config = JsonParser.parseString(text).getAsJsonObject();
            if (!"MULTIPLE".equals(config.has("account_mode") ? config.get("account_mode").getAsString() : "MULTIPLE")) {
                throw new MsalException("invalid_parameter", "the configuration is not in MULTIPLE account mode");
            }
            synchronized (cache) {
                if (cacheOwner != context.getApplicationContext()) cache.clear();
                cacheOwner = context.getApplicationContext();
            }
            return new PublicClientApplication(config);
        } catch (IOException | RuntimeException e) {
            throw new MsalException("invalid_configuration", "cannot read the configuration: " + e);
        }
    }

    private static String normalize(String authority) {
        return authority.endsWith("/") ? authority.toLowerCase() : authority.toLowerCase() + "/";
    }

    private static String policyOf(String authority) {
        String[] segments = authority.replaceAll("/+$", "").split("/");
        return segments[segments.length - 1];
    }

    @Override
    public List<IAccount> getAccounts() {
        synchronized (cache) {
            return new ArrayList<>(cache);
        }
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        AuthenticationCallback callback = parameters.callback;
        if (parameters.authority == null || !authorities.contains(normalize(parameters.authority))) {
            main.post(() -> callback.onError(new MsalException("authority_validation_not_supported",
                "the authority is not in the configuration: " + parameters.authority)));
            return;
        }
        String[] page = B2CDirectory.signInPage;
        if (page == null) {
            main.post(callback::onCancel);
            return;
        }
        String policy = policyOf(parameters.authority).toUpperCase();
        B2CDirectory.User user = B2CDirectory.find(page[0]);
        if (policy.contains("SIGNUP")) {
            if (user != null) {
                main.post(() -> callback.onError(new MsalException("access_denied",
                    "AADB2C90037: a user with the specified id already exists")));
                return;
            }
            user = B2CDirectory.signUp(page[0], page.length > 1 ? page[1] : "", page.length > 2 ? page[2] : "");
        } else if (user == null) {
            main.post(() -> callback.onError(new MsalException("access_denied",
                "AADB2C90027: the user account does not exist")));
            return;
        }
        B2CDirectory.restore(user);
        IAuthenticationResult result = signedIn(user, parameters.authority);
        main.post(() -> callback.onSuccess(result));
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        SilentAuthenticationCallback callback = parameters.callback;
        IAccount account = parameters.account;
        boolean cached;
        synchronized (cache) {
            cached = account != null && cache.contains(account);
        }
        B2CDirectory.User user = account == null ? null : B2CDirectory.find(account.getUsername());
        if (!cached || user == null) {
            main.post(() -> callback.onError(new MsalException("no_account_found", "no cached account")));
            return;
        }
        if (B2CDirectory.isRevoked(user)) {
            main.post(() -> callback.onError(new MsalException("invalid_grant", "the refresh token was revoked")));
            return;
        }
        IAuthenticationResult result = signedIn(user, parameters.authority);
        main.post(() -> callback.onSuccess(result));
    }

    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        boolean removed;
        synchronized (cache) {
            removed = cache.remove(account);
        }
        if (removed) {
            main.post(callback::onRemoved);
        } else {
            main.post(() -> callback.onError(new MsalException("no_account_found", "the account is not cached")));
        }
    }

    /** A new token for the user; the account of that user and authority is replaced in the cache. */
    private IAuthenticationResult signedIn(B2CDirectory.User user, String authority) {
        String token = B2CDirectory.issueToken(user);
        Account account = new Account(authority, token);
        synchronized (cache) {
            cache.removeIf(cached -> cached.getId().equals(account.getId())
                && cached.getAuthority().equalsIgnoreCase(account.getAuthority()));
            cache.add(account);
        }
        return new IAuthenticationResult() {
            @Override
            public IAccount getAccount() {
                return account;
            }

            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public Date getExpiresOn() {
                Object exp = account.getClaims().get("exp");
                return new Date(((Number) exp).longValue() * 1000);
            }
        };
    }

    private static final class Account implements IAccount {
        private final String authority;
        private final String idToken;
        private final Map<String, ?> claims;

        @SuppressWarnings("unchecked")
        Account(String authority, String idToken) {
            this.authority = authority;
            this.idToken = idToken;
            String payload = idToken.split("\\.")[1];
            String json = new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8);
            this.claims = new Gson().fromJson(json, Map.class);
        }

        @Override
        public String getId() {
            return (String) claims.get("oid");
        }

        @Override
        public String getUsername() {
            return (String) claims.get("email");
        }

        @Override
        public String getAuthority() {
            return authority;
        }

        @Override
        public String getIdToken() {
            return idToken;
        }

        @Override
        public Map<String, ?> getClaims() {
            return claims;
        }
    }
}
