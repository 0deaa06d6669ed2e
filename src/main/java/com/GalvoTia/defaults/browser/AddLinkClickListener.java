package com.GalvoTia.defaults.browser;

import android.view.View;
import android.widget.AdapterView;

import com.GalvoTia.ipaddresslocation.R;

/**
 * The add button of the own-link dialog: the name, link and type become a new entry at the end of
 * the own links (customsB), the link is sent to the own server (PostLinkTask) and the dialog
 * closes.
 */
public final class AddLinkClickListener implements View.OnClickListener {
    public final BActivity activity;

    public AddLinkClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SavedEntry entry = new SavedEntry();
        entry.name = activity.nameEdit.getText().toString().trim();
        entry.link = activity.linkEdit.getText().toString().trim();
        entry.type = activity.typeEdit.getText().toString().trim();
        entry.description = "";
        entry.note = "";
        entry.imageUrl = "";
        CustomAdapter adapter = (CustomAdapter) activity.customList.getAdapter();
        if (adapter == null) {
            // refreshLists builds the lists only once a downloaded list exists
            adapter = new CustomAdapter(activity, R.layout.rowitemcustom, FileStore.loadCustoms());
            adapter.storageReference = activity.storageInstance.getReference();
            activity.customList.setAdapter(adapter);
            activity.customList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    activity.openCoin((SavedEntry) parent.getItemAtPosition(position));
                }
            });
        }
        adapter.items.add(entry);
        FileStore.saveCustoms(adapter.items);
        adapter.notifyDataSetChanged();
        new Thread(activity.new PostLinkTask(entry.link)).start();
        activity.inputDialog.dismiss();
    }
}
