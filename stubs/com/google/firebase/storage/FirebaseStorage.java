// Stand-in for Firebase Storage (not served here): the bucket is a local folder named by the JVM property firebase.storage.dir (default: <java.io.tmpdir>/storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The folder that holds the objects, read anew on each use so tests may change it. */
    static File folder() {
        String dir = System.getProperty("firebase.storage.dir");
        if (dir == null || dir.isEmpty()) {
            return new File(System.getProperty("java.io.tmpdir"), "storage");
        }
        return new File(dir);
    }
}
