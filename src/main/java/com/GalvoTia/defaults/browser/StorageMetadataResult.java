/*
 * An empty final subclass of StorageResultAdapter that fixes its type argument.
 */
package com.GalvoTia.defaults.browser;

import adapters.StorageResultAdapter;

public final class StorageMetadataResult extends StorageResultAdapter<com.google.firebase.storage.i> {
}
