/*
 * The shell's endpoints of the stub backend (see StubBackend): IAM validate-session and
 * invalidate-session, customer profile (get, update, which holds the consents), the push token of
 * a device, notification content and analytics events, and for the Firebase stand-ins the remote
 * config values (firebase:fetch) and the realtime database tree (GET path.json). State in memory:
 * sessions per customer and device, profiles, devices, notifications, remote config values and
 * the realtime database; the system property stubbackend.shell may name a JSON file whose
 * "remoteConfig" (name: value) and "realtimeDatabase" (tree) it starts with.
 *
 * authorize() is the rule other parts' routes may use too: no token or one that the B2C stand-in
 * did not issue or that has expired answers 401; a device whose session was invalidated answers
 * 403.
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShellRoutes implements StubBackend.StubRoutes {

    static final String IAM = "iam-service.example";
    static final String CUSTOMER = "customer-service.example";
    static final String NOTIFICATION = "notification-service.example";
    static final String REMOTE_CONFIG = "firebaseremoteconfig.googleapis.com";
    static final String REALTIME_DATABASE = "sample-mobile-app-db.example";

    /** customerId -> deviceUuid -> session state ("open" or "ended") */
    private final Map<String, Map<String, String>> sessions = new LinkedHashMap<>();
    /** customerId -> profile fields */
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    /** deviceUuid -> the device's last registration (deviceUuid, fcmToken, appVersion, deviceOs) */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** opaqueId -> notification */
    private final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    private final List<String> analyticsEvents = new ArrayList<>();
    private final Map<String, String> remoteConfig = new LinkedHashMap<>();
    private JsonObject realtimeDatabase = new JsonObject();

    public ShellRoutes() throws IOException {
        String file = System.getProperty("stubbackend.shell");
        if (file == null) return;
        JsonObject state = com.google.gson.JsonParser.parseString(
            new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        if (state.has("remoteConfig")) {
            for (Map.Entry<String, JsonElement> value : state.getAsJsonObject("remoteConfig").entrySet()) {
                remoteConfig.put(value.getKey(), value.getValue().isJsonPrimitive() ? value.getValue().getAsString() : value.getValue().toString());
            }
        }
        if (state.has("realtimeDatabase")) realtimeDatabase = state.getAsJsonObject("realtimeDatabase");
    }

    @Override
    public void register(StubBackend.Router router) {
        router.on(IAM, "POST", "/validate-session", this::validateSession)
            .on(IAM, "GET", "/invalidate-session", this::invalidateSession)
            .on(CUSTOMER, "PUT", "/api/customer/update-customer-device", this::updateDevice)
            .on("GET", "/api/customer/get-customer-data", this::getCustomerData)
            .on("PUT", "/api/customer/update-customer-data", this::updateCustomerData)
            .on(NOTIFICATION, "GET", "/api/notifications/content", this::notificationContent)
            .on("POST", "/analytics", this::analytics)
            .on(REMOTE_CONFIG, "POST", "/v1/projects/{project}/namespaces/{fetch}", this::remoteConfigFetch)
            .on(REALTIME_DATABASE, "GET", "/{a}", this::realtimeValue)
            .on(REALTIME_DATABASE, "GET", "/{a}/{b}", this::realtimeValue)
            .on(REALTIME_DATABASE, "GET", "/{a}/{b}/{c}", this::realtimeValue);
    }

    /**
     * The signed-in user of the request, or null after answering 401 (no valid token) or 403
     * (the session of this device was invalidated).
     */
    public synchronized B2CDirectory.User authorize(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = B2CDirectory.userForToken(exchange.header("X-Auth-Token"));
        if (user == null) {
            exchange.respond(401, StubBackend.error("token missing, unknown or expired"));
            return null;
        }
        String state = sessionsOf(user).get(deviceOf(exchange));
        if ("ended".equals(state)) {
            exchange.respond(403, StubBackend.error("session of this device was invalidated"));
            return null;
        }
        return user;
    }

    private static String deviceOf(StubBackend.Exchange exchange) {
        String device = exchange.header("X-DeviceId");
        return device == null ? "" : device;
    }

    private Map<String, String> sessionsOf(B2CDirectory.User user) {
        return sessions.computeIfAbsent(user.customerId, id -> new LinkedHashMap<>());
    }

    /** Ends every session of the customer (a sign-out on all devices); the next call answers 403. */
    public synchronized void endSessions(String customerId) {
        Map<String, String> ofCustomer = sessions.get(customerId);
        if (ofCustomer != null) ofCustomer.replaceAll((device, state) -> "ended");
    }

    /** The user with that e-mail signs out on all devices (endSessions). */
    public void endSessionsOf(String email) {
        endSessions(B2CDirectory.find(email).customerId);
    }

    /** "open", "ended" or null for a customer's device. */
    public synchronized String session(String customerId, String deviceUuid) {
        Map<String, String> ofCustomer = sessions.get(customerId);
        return ofCustomer == null ? null : ofCustomer.get(deviceUuid);
    }

    public synchronized JsonObject device(String deviceUuid) {
        return devices.get(deviceUuid);
    }

    public synchronized JsonObject profile(String customerId) {
        return profiles.get(customerId);
    }

    /** A profile field as the customer's other channels set it (the web page, customer service), e.g. countryCode. */
    public synchronized void setProfileField(String email, String name, String value) {
        profileOf(B2CDirectory.find(email)).addProperty(name, value);
    }

    public synchronized List<String> analyticsEvents() {
        return new ArrayList<>(analyticsEvents);
    }

    /** The value the next remote config fetch gets for the name (null removes it). */
    public synchronized void setRemoteConfig(String name, String value) {
        if (value == null) remoteConfig.remove(name); else remoteConfig.put(name, value);
    }

    /** Writes a value (a map, list, string, number or boolean; null removes it) at a realtime database path. */
    public synchronized void setRealtimeValue(String path, Object value) {
        String[] names = path.replaceAll("^/+|/+$", "").split("/+");
        JsonObject node = realtimeDatabase;
        for (int i = 0; i < names.length - 1; i++) {
            if (!node.has(names[i]) || !node.get(names[i]).isJsonObject()) node.add(names[i], new JsonObject());
            node = node.getAsJsonObject(names[i]);
        }
        if (value == null) node.remove(names[names.length - 1]);
        else node.add(names[names.length - 1], StubBackend.GSON.toJsonTree(value));
    }

    private synchronized void remoteConfigFetch(StubBackend.Exchange exchange) throws IOException {
        if (!"firebase:fetch".equals(exchange.param("fetch"))) {
            exchange.respond(404, StubBackend.error("no namespace operation " + exchange.param("fetch")));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("entries", StubBackend.GSON.toJsonTree(remoteConfig));
        answer.addProperty("state", remoteConfig.isEmpty() ? "NO_TEMPLATE" : "UPDATE");
        exchange.respond(200, answer);
    }

    /** The realtime database's REST form: GET path.json answers the value there, or null. */
    private synchronized void realtimeValue(StubBackend.Exchange exchange) throws IOException {
        if (!exchange.path.endsWith(".json")) {
            exchange.respond(404, StubBackend.error("not a realtime database path"));
            return;
        }
        JsonElement node = realtimeDatabase;
        for (String name : exchange.path.substring(0, exchange.path.length() - ".json".length()).replaceAll("^/+", "").split("/+")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        exchange.respond(200, node == null ? "null" : node.toString());
    }

    /** Adds a notification about a booking; returns the opaque id that a push carries. */
    public synchronized String addNotification(String bookingId, String notificationType) {
        String opaqueId = UUID.randomUUID().toString();
        JsonObject notification = new JsonObject();
        notification.addProperty("booking_id", bookingId);
        notification.addProperty("notification_type", notificationType);
        notifications.put(opaqueId, notification);
        return opaqueId;
    }

    private synchronized void validateSession(StubBackend.Exchange exchange) throws IOException {
        JsonObject body = exchange.json().getAsJsonObject();
        // Validating opens the session again, so it needs a valid token but not an open session.
        B2CDirectory.User user = B2CDirectory.userForToken(exchange.header("X-Auth-Token"));
        if (user == null) {
            exchange.respond(401, StubBackend.error("token missing, unknown or expired"));
            return;
        }
        String device = body.has("deviceUuid") ? body.get("deviceUuid").getAsString() : "";
        boolean valid = !device.isEmpty();
        if (valid) sessionsOf(user).put(device, "open");
        profileOf(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", valid);
        // A token for the car's connectivity cloud, one per validated session.
        answer.addProperty("cccToken", valid ? "ccc-" + UUID.randomUUID() : null);
        exchange.respond(200, answer);
    }

    private synchronized void invalidateSession(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = B2CDirectory.userForToken(exchange.header("X-Auth-Token"));
        if (user == null) {
            exchange.respond(401, StubBackend.error("token missing, unknown or expired"));
            return;
        }
        Map<String, String> ofCustomer = sessionsOf(user);
        boolean wasOpen = "open".equals(ofCustomer.get(deviceOf(exchange)));
        if (ofCustomer.containsKey(deviceOf(exchange))) ofCustomer.put(deviceOf(exchange), "ended");
        exchange.respond(200, wasOpen);
    }

    private synchronized void updateDevice(StubBackend.Exchange exchange) throws IOException {
        if (authorize(exchange) == null) return;
        JsonObject body = exchange.json().getAsJsonObject();
        for (String field : new String[] {"deviceUuid", "fcmToken", "appVersion"}) {
            if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().isEmpty()) {
                exchange.respond(400, StubBackend.error(field + " missing"));
                return;
            }
        }
        devices.put(body.get("deviceUuid").getAsString(), body);
        exchange.respond(200, null);
    }

    private JsonObject profileOf(B2CDirectory.User user) {
        return profiles.computeIfAbsent(user.customerId, id -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("userAccount", user.email);
            profile.addProperty("customerNumber", user.customerNumber);
            profile.addProperty("email", user.email);
            profile.addProperty("firstName", user.givenName);
            profile.addProperty("lastName", user.familyName);
            profile.addProperty("mobile", "");
            return profile;
        });
    }

    private synchronized void getCustomerData(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = authorize(exchange);
        if (user == null) return;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("msg", "success");
        answer.add("obj", profileOf(user).deepCopy());
        exchange.respond(200, answer);
    }

    /** Every non-null field sent replaces the stored one (names, address, consents ...). */
    private synchronized void updateCustomerData(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = authorize(exchange);
        if (user == null) return;
        JsonObject profile = profileOf(user);
        for (Map.Entry<String, JsonElement> field : exchange.json().getAsJsonObject().entrySet()) {
            // The update names the country code "country"; the profile answers it as countryCode.
            String name = "country".equals(field.getKey()) ? "countryCode" : field.getKey();
            if (!field.getValue().isJsonNull()) profile.add(name, field.getValue());
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "200");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "updated");
        answer.add("result", result);
        exchange.respond(200, answer);
    }

    private synchronized void notificationContent(StubBackend.Exchange exchange) throws IOException {
        if (authorize(exchange) == null) return;
        String opaqueId = exchange.query("opaque_id");
        JsonObject stored = opaqueId == null ? null : notifications.get(opaqueId);
        if (stored == null) {
            exchange.respond(404, StubBackend.error("no notification " + opaqueId));
            return;
        }
        String type = stored.get("notification_type").getAsString();
        JsonObject device = devices.get(deviceOf(exchange));
        JsonObject content = new JsonObject();
        content.addProperty("title", "push_" + type + "_title");
        content.addProperty("body", "push_" + type + "_body");
        JsonObject data = stored.deepCopy();
        data.addProperty("device_os", device == null || !device.has("deviceOs") ? "android" : device.get("deviceOs").getAsString());
        data.addProperty("opaque_id", opaqueId);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", device == null ? "" : device.get("fcmToken").getAsString());
        answer.add("notification", content);
        answer.add("data", data);
        exchange.respond(200, answer);
    }

    private synchronized void analytics(StubBackend.Exchange exchange) throws IOException {
        JsonElement body = exchange.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("eventType")) {
            exchange.respond(400, StubBackend.error("eventType missing"));
            return;
        }
        analyticsEvents.add(body.getAsJsonObject().get("eventType").getAsString());
        exchange.respond(200, true);
    }
}
