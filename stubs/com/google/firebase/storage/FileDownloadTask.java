// Stand-in for Firebase Storage (not served here): the task of StorageReference.getFile.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    /** The result of a finished download. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
