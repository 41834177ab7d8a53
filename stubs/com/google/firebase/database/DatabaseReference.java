/*
 * Stand-in for Firebase Realtime Database (not served here): a JSON tree in memory that starts
 * from stubs/firebase-data.json; listeners are called on the main looper.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds slash-joined paths; unlike Firebase, push() keys are random UUIDs, not time-ordered, and
 * setValue writes at once and returns no Task.
 */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public void setValue(Object value) {
        synchronized (database) {
            JSONObject node = database.root;
            String[] keys = path.split("/");
            try {
                for (int i = 0; i < keys.length - 1; i++) {
                    JSONObject next = node.optJSONObject(keys[i]);
                    if (next == null) {
                        next = new JSONObject();
                        node.put(keys[i], next);
                    }
                    node = next;
                }
                node.put(keys[keys.length - 1], value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
