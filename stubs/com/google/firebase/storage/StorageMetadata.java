// Stand-in for Firebase Storage (not served here): an object's metadata, taken from its file in the storage folder.
package com.google.firebase.storage;

import java.io.File;

public class StorageMetadata {
    private final long updatedTimeMillis;

    StorageMetadata(File file) {
        updatedTimeMillis = file.lastModified();
    }

    /** The file's last-modified time. */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
