/*
 * Stand-in for the Firebase Realtime Database client: receives the value at a path. See
 * FirebaseDatabase.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
