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
        final BActivity a = activity;
        SavedEntry entry = new SavedEntry();
        entry.name = a.nameEdit.getText().toString().trim();
        entry.link = a.linkEdit.getText().toString().trim();
        entry.type = a.typeEdit.getText().toString().trim();
        entry.description = "";
        entry.note = "";
        entry.imageUrl = "";
        CustomAdapter adapter = (CustomAdapter) a.customList.getAdapter();
        if (adapter == null) {
            // refreshLists builds the lists only once a downloaded list exists
            adapter = new CustomAdapter(a, R.layout.rowitemcustom, FileStore.loadCustoms());
            adapter.storageReference = a.storageInstance.getReference();
            a.customList.setAdapter(adapter);
            a.customList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    a.openCoin((SavedEntry) parent.getItemAtPosition(position));
                }
            });
        }
        adapter.items.add(entry);
        FileStore.saveCustoms(adapter.items);
        adapter.notifyDataSetChanged();
        new Thread(a.new PostLinkTask(entry.link)).start();
        a.inputDialog.dismiss();
    }
}
