// Stand-in for Firebase Storage (not served here): a path in the storage folder; metadata from the file, downloads by copying it.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    /** Path below the bucket root without leading slash; "" is the root. */
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Empty segments (as in "", "a//b" or a trailing slash) add nothing. */
    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(segment);
        }
        return new StorageReference(sb.toString());
    }

    public Task<StorageMetadata> getMetadata() {
        try {
            return Tasks.forResult(new StorageMetadata(existingFile()));
        } catch (StorageException e) {
            return Tasks.forException(e);
        }
    }

    /** Copies the object to destinationFile before returning; the task is already complete. */
    public FileDownloadTask getFile(File destinationFile) {
        try {
            File source = existingFile();
            Files.copy(source.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (StorageException e) {
            return new FileDownloadTask(Tasks.forException(e));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(
                    new StorageException("Download of /" + path + " failed: " + e.getMessage(), e)));
        }
    }

    private File existingFile() throws StorageException {
        File folder = FirebaseStorage.folder();
        File file = new File(folder, path);
        try {
            // a path that leaves the folder (through "..") names no object
            if (!path.isEmpty() && file.isFile()
                    && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            // treated as missing
        }
        throw new StorageException("Object does not exist at location /" + path + ".", null);
    }
}
