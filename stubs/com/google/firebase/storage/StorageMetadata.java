// Stand-in for Firebase Storage (not served here): an object's metadata, taken from its file in the storage folder.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;

public class StorageMetadata {
    private final long updatedTimeMillis;
    private final long creationTimeMillis;

    StorageMetadata(File file) {
        updatedTimeMillis = file.lastModified();
        long created;
        try {
            created = Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
        } catch (IOException e) {
            created = updatedTimeMillis;
        }
        creationTimeMillis = created;
    }

    /** The file's last-modified time. */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    /** The file's creation time where the file system keeps one, else its last-modified time. */
    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }
}
