/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here): a small
 * working replacement that reads the database as a JSON tree from the file named by the system
 * property "firebase.database" (an empty database when it is unset).
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    /**
     * Reads the file on each call, so a new file takes effect for the next caller.
     */
    public static FirebaseDatabase getInstance() {
        // Builds a new instance on each call, unlike the real client's shared instance.
        String file = System.getProperty("firebase.database");
        if (file == null || file.isEmpty()) {
            return new FirebaseDatabase(new JSONObject());
        }
        try {
            return new FirebaseDatabase(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read database file " + file, e);
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, path);
    }
}
