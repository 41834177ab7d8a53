/*
 * Stand-in for Firebase Realtime Database (not served here): a JSON tree in memory that starts
 * from stubs/firebase-data.json; listeners are called on the main looper.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
