package com.GalvoTia.ipaddresslocation;

import com.codemybrainsout.ratingdialog.RatingDialog;

import preferences.PrefsHolder;

public final class RatingSelectedListener implements RatingDialog.Builder.RatingDialogListener {
    @Override
    public final void onRatingSelected(float rating, boolean thresholdCleared) {
        // Any selected rating, high or low, marks feedback as shown.
        PrefsHolder.setFlag("feedbackshowed", true);
    }
}
