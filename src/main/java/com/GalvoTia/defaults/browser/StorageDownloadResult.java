/*
 * An empty final subclass of StorageTaskAdapter that fixes its type argument.
 */
package com.GalvoTia.defaults.browser;

import adapters.StorageTaskAdapter;

public final class StorageDownloadResult extends StorageTaskAdapter<com.google.firebase.storage.b_2.a_2> {
}
