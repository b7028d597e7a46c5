/*
 * Stand-in for the B2C sign-in service's user directory: the users that sign in or create an
 * account, and the id tokens it issues for them (unsigned JWTs carrying the claims the app reads:
 * sub, snowflakeId, customerNumber, given_name, family_name, email, newUser, exp). The stub backend
 * accepts a token while it is issued here and not expired.
 */
package stubbackend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class B2CDirectory {

    /** One user of the directory. */
    public static final class User {
        public final String subject;
        public final String customerId;
        public final String customerNumber;
        public final String email;
        public final String givenName;
        public final String familyName;
        /** true until the user's first token after creating the account has been issued */
        boolean newUser;

        User(String subject, String customerId, String customerNumber, String email,
             String givenName, String familyName, boolean newUser) {
            this.subject = subject;
            this.customerId = customerId;
            this.customerNumber = customerNumber;
            this.email = email;
            this.givenName = givenName;
            this.familyName = familyName;
            this.newUser = newUser;
        }
    }

    private static final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private static final Map<String, Long> expiryByToken = new LinkedHashMap<>();
    private static final Map<String, User> userByToken = new LinkedHashMap<>();
    private static final AtomicInteger customerNumbers = new AtomicInteger(100000);

    /**
     * What the user enters on the B2C sign-in page: e-mail, given name, family name (the names
     * only matter when creating an account); null: the user closes the page. The system property
     * normelio.b2c.user ("e-mail,given,family") sets it; else the directory's first user.
     */
    public static volatile String[] signInPage;

    private static final java.util.Set<String> revoked = new java.util.HashSet<>();

    static {
        reset();
    }

    /** Lifetime of an issued token, in seconds. */
    public static volatile long tokenLifetimeSeconds = 3600;

    private B2CDirectory() {}

    /** The user with that e-mail, created when the directory does not know it yet. */
    public static synchronized User signUp(String email, String givenName, String familyName) {
        User user = usersByEmail.get(email.toLowerCase());
        if (user != null) return user;
        user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            String.valueOf(customerNumbers.incrementAndGet()), email, givenName, familyName, true);
        usersByEmail.put(email.toLowerCase(), user);
        return user;
    }

    /** The known user with that e-mail, or null. */
    public static synchronized User find(String email) {
        return email == null ? null : usersByEmail.get(email.toLowerCase());
    }

    /** Issues an id token for the user (the newUser claim only on the first one after sign-up). */
    public static synchronized String issueToken(User user) {
        long exp = System.currentTimeMillis() / 1000 + tokenLifetimeSeconds;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user.subject);
        claims.addProperty("oid", user.subject);
        claims.addProperty("snowflakeId", user.customerId);
        claims.addProperty("customerNumber", user.customerNumber);
        claims.addProperty("given_name", user.givenName);
        claims.addProperty("family_name", user.familyName);
        claims.addProperty("name", (user.givenName + " " + user.familyName).trim());
        claims.addProperty("email", user.email);
        claims.addProperty("preferred_username", user.email);
        claims.addProperty("newUser", user.newUser);
        claims.addProperty("iat", exp - tokenLifetimeSeconds);
        claims.addProperty("exp", exp);
        claims.addProperty("jti", UUID.randomUUID().toString());
        user.newUser = false;
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String token = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
            + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        expiryByToken.put(token, exp * 1000);
        userByToken.put(token, user);
        return token;
    }

    /** The user a token was issued for while it is unexpired, else null. */
    public static synchronized User userForToken(String token) {
        if (token == null) return null;
        Long expiry = expiryByToken.get(token);
        if (expiry == null || expiry <= System.currentTimeMillis()) return null;
        return userByToken.get(token);
    }

    /** Ends the validity of every token issued so far (as time passing would). */
    public static synchronized void expireTokens() {
        expiryByToken.replaceAll((token, expiry) -> 0L);
    }

    /** Revokes the user's refresh sessions: silent refresh fails until the user signs in again. */
    public static synchronized void revoke(User user) {
        revoked.add(user.subject);
    }

    public static synchronized boolean isRevoked(User user) {
        return revoked.contains(user.subject);
    }

    /** An interactive sign-in gives the user a new refresh session. */
    public static synchronized void restore(User user) {
        revoked.remove(user.subject);
    }

    /** Forgets all users and tokens but the directory's first user, who is on the sign-in page. */
    public static synchronized void reset() {
        usersByEmail.clear();
        expiryByToken.clear();
        userByToken.clear();
        revoked.clear();
        tokenLifetimeSeconds = 3600;
        User first = signUp("driver@example.com", "Ada", "Driver");
        first.newUser = false;
        String page = System.getProperty("normelio.b2c.user");
        signInPage = page != null ? page.split(",") : new String[] {first.email, first.givenName, first.familyName};
    }
}
