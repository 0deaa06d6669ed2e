/*
 * Binds IconDownloadListener to StorageMetadata results; all behavior is inherited.
 */
package app.adlist;

import com.google.firebase.storage.StorageMetadata;

public final class IconMetadataSuccessListener extends AppListAdapter.IconDownloadListener<StorageMetadata> {
}
