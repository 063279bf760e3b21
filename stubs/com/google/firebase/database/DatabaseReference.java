/*
 * Stand-in for the Firebase Realtime Database client: a path in the JSON tree that
 * FirebaseDatabase read. See FirebaseDatabase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class DatabaseReference {

    private final JSONObject root;
    private final String path;

    DatabaseReference(JSONObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(root, path + "/" + name);
    }

    /**
     * Delivers the value at this path later on the main looper, as the real client does; null
     * where the path has no value.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Reads the value now and delivers it once; the real client calls again on every later
        // change.
        final DataSnapshot snapshot = new DataSnapshot(valueAt());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    private Object valueAt() {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == JSONObject.NULL ? null : node;
    }
}
