package app.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.GalvoTia.defaults.comment.Support;

/**
 * Keeps the clear and send buttons enabled only while the subject field holds text.
 */
public final class ButtonEnableWatcher implements TextWatcher{
    public final Support support;

    public ButtonEnableWatcher(Support support) {
        this.support = support;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads giris_baslik rather than s, so both buttons follow the subject field whichever
        // field this watcher is attached to.
        if (support.giris_baslik.getText().length() > 0){
            support.temizle.setEnabled(true);
            support.gonder.setEnabled(true);

        }
        else {
            support.temizle.setEnabled(false);
            support.gonder.setEnabled(false);
        }

    }

}
