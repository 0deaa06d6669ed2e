/*
 * Records in preferences that feedback was shown whenever the user picks a rating, whatever its
 * value.
 */
package com.GalvoTia.ipaddresslocation;

import com.codemybrainsout.ratingdialog.RatingDialog;

import config.PrefsHolder;

public final class RatingSelectedListener implements RatingDialog.Builder.RatingDialogListener {
    @Override
    public final void onRatingSelected(float rating, boolean thresholdCleared) {
        PrefsHolder.putBoolean("feedbackshowed", true);
    }
}
