/*
 * Stand-in for Firebase Realtime Database (not served here): a JSON tree in memory that starts
 * from stubs/firebase-data.json; listeners are called on the main looper.
 */
package com.google.firebase.database;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-data.json")) {
                instance = new FirebaseDatabase(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                throw new IllegalStateException("firebase-data.json", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
