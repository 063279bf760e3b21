/*
 * Stand-in for the Firebase Realtime Database client: the error type of
 * ValueEventListener.onCancelled, which the file-backed database never reports.
 */
package com.google.firebase.database;

/**
 * Empty, unlike the real class, which carries a code and message.
 */
public class DatabaseError {
}
