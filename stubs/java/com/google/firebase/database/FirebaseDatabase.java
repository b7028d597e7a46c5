/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served by
 * Maven Central). One in-memory tree per database URL; values written through
 * DatabaseReference.setValue reach the listeners attached under that path. When the system
 * property normelio.backend names the stub backend, a path with no value yet is read from it
 * (GET path.json) as a listener is attached.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    final String url;
    final Map<String, Object> values = new HashMap<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }
}
