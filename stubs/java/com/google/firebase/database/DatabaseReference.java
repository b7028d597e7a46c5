/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served by
 * Maven Central): a path in the in-memory tree of its FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.replaceAll("/+", "/");
    }

    /**
     * No check of the path's characters here, whereas Firebase's child() throws DatabaseException
     * on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        String childPath = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Attaches the listener; it gets the value at this path now if there is one, then each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            database.registrations.add(new Registration(path, listener));
            value = database.values.get(path);
        }
        if (value == null) {
            String answer = stubbackend.StubBackend.request("GET", database.url.replaceAll("/+$", "") + "/" + path + ".json", null);
            Object read = answer == null ? null : plain(com.google.gson.JsonParser.parseString(answer));
            if (read != null) {
                synchronized (database) {
                    database.values.putIfAbsent(path, read);
                    value = database.values.get(path);
                }
            }
        }
        // Firebase reports a missing value as a snapshot whose value is null and calls back later
        // on the main thread; here no value means no call, and the call runs at once.
        if (value != null) {
            listener.onDataChange(new DataSnapshot(value));
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.removeIf(registration -> registration.listener == listener);
        }
    }

    /** Writes the value (null removes it) and tells the listeners of this path. */
    public void setValue(Object value) {
        List<ValueEventListener> listeners = new ArrayList<>();
        synchronized (database) {
            if (value == null) {
                database.values.remove(path);
            } else {
                database.values.put(path, value);
            }
            // Only listeners on exactly this path hear of the write, whereas Firebase also tells
            // those on its ancestors and descendants.
            for (Registration registration : database.registrations) {
                if (registration.path.equals(path)) {
                    listeners.add(registration.listener);
                }
            }
        }
        for (ValueEventListener listener : listeners) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }

    /** JSON as the database's values: maps, lists, Long or Double, Boolean, String, null. */
    private static Object plain(com.google.gson.JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (com.google.gson.JsonElement element : json.getAsJsonArray()) list.add(plain(element));
            return list;
        }
        com.google.gson.JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            java.math.BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
