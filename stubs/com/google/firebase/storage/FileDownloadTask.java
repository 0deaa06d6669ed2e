// Stand-in for Firebase Storage (not served here): the task of StorageReference.getFile.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    /** The result of a finished download. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
