/*
 * Stand-in for Firebase Realtime Database (not served here): a JSON tree in memory that starts
 * from stubs/firebase-data.json; listeners are called on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** The node at the path, or, with equalTo, the object of its children whose child orderBy equals the value. */
    Object value() {
        Object node = database.root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        if (equalTo == null || !(node instanceof JSONObject)) {
            return node;
        }
        Map<String, Object> matches = new LinkedHashMap<>();
        JSONObject children = (JSONObject) node;
        for (Iterator<String> keys = children.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject child = children.optJSONObject(key);
            if (child != null && equalTo.equals(child.opt(orderBy))) {
                matches.put(key, child);
            }
        }
        return matches.isEmpty() ? null : new JSONObject(matches);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (database) {
                listener.onDataChange(new DataSnapshot(value()));
            }
        });
    }
}
