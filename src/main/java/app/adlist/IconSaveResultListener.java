package app.adlist;

import com.google.firebase.storage.FileDownloadTask;

/**
 * Binds IconSaveListener to FileDownloadTask.TaskSnapshot results; all behavior lives in the parent class.
 */
public final class IconSaveResultListener extends AppListAdapter.IconSaveListener<FileDownloadTask.TaskSnapshot> {
}
