/*
 * Stand-in for the B2C sign-in service's user directory: the users that sign in or create an
 * account, and the id tokens it issues for them (JWTs signed with HS256 under this stand-in's key,
 * carrying the claims the app reads: sub, snowflakeId, customerNumber, given_name, family_name,
 * email, newUser, exp). The stub backend accepts a token whose signature is this directory's and
 * that has not expired, so it needs none of the directory's state (the start command may load the
 * backend and the app's sign-in in different class loaders).
 */
package stubbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
    private static final byte[] KEY = "stub-b2c-signing-key".getBytes(StandardCharsets.UTF_8);
    /** Tokens issued before the one of this number count as expired. */
    private static volatile long notBefore;
    private static final java.util.concurrent.atomic.AtomicLong issued = new java.util.concurrent.atomic.AtomicLong();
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
        claims.addProperty("seq", issued.incrementAndGet());
        user.newUser = false;
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String signed = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
            + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + encoder.encodeToString(sign(signed));
    }

    private static byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user a token names when its signature is this directory's and it has not expired, else
     * null.
     */
    public static User userForToken(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        byte[] signature;
        JsonObject claims;
        try {
            signature = Base64.getUrlDecoder().decode(parts[2]);
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException malformed) {
            return null;
        }
        if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) return null;
        long now = System.currentTimeMillis() / 1000;
        if (claims.get("exp").getAsLong() <= now || claims.get("seq").getAsLong() <= notBefore) return null;
        return new User(claims.get("sub").getAsString(), claims.get("snowflakeId").getAsString(),
            claims.get("customerNumber").getAsString(), claims.get("email").getAsString(),
            claims.get("given_name").getAsString(), claims.get("family_name").getAsString(), false);
    }

    /** Ends the validity of every token issued so far (as time passing would). */
    public static void expireTokens() {
        notBefore = issued.get();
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

    /** The second user, a car owner (CarRoutes gives this customer id a car): sign in as OWNER_USER. */
    public static final String OWNER_CUSTOMER_ID = "5e0c7a52-0d6f-4c39-9a7e-2f1f3c0a0b01";
    public static final String OWNER_USER = "owner@example.com,Otto,Owner";

    /** Forgets all users and tokens but the directory's first two users; the first is on the sign-in page. */
    public static synchronized void reset() {
        usersByEmail.clear();
        notBefore = 0;
        revoked.clear();
        tokenLifetimeSeconds = 3600;
        User first = signUp("driver@example.com", "Ada", "Driver");
        first.newUser = false;
        usersByEmail.put("owner@example.com", new User("owner-subject-0001", OWNER_CUSTOMER_ID, "200001",
            "owner@example.com", "Otto", "Owner", false));
        String page = System.getProperty("normelio.b2c.user");
        signInPage = page != null ? page.split(",") : new String[] {first.email, first.givenName, first.familyName};
    }
}
