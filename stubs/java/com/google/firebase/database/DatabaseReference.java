/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served by
 * Maven Central): a path in the in-memory tree of its FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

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

    static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
