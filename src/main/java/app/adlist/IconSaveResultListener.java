package app.adlist;

import com.google.firebase.storage.b_2;

/**
 * Binds IconSaveListener to b_2.a_2 results; all behavior lives in the parent class.
 */
public final class IconSaveResultListener extends AppListAdapter.IconSaveListener<b_2.a_2> {
}
