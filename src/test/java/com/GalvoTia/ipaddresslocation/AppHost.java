/*
 * Prints a text outline of the running app for a manual session. start launches MainActivity
 * through AppTest's startMain and prints the main window. For each address in the type property,
 * it types the address, taps query, waits for the answer and prints the details card. It then
 * prints any open dialog. print writes a heading and hands the root to walk, which visits visible
 * views depth first.
 */
package com.GalvoTia.ipaddresslocation;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the stand-in servers, launches MainActivity under Robolectric
 * (the host here) and prints what the screen shows. Each address in -Dtype=a,b is typed into the
 * IP field and looked up as a user would. Not part of the test run (no *Test name).
 */
public class AppHost extends AppTest {

    @Test
    public void start() {
        MainActivity activity = startMain();
        print("Main screen", activity.getWindow().getDecorView());
        // With the property unset, the default "" splits into one empty item, which the blank
        // check skips; items are trimmed, so "a, b" works.
        for (String ip : System.getProperty("type", "").split(",")) {
            if (ip.isBlank()) continue;
            // The previous lookup's background work is let finish before the field is rewritten.
            settle();
            activity.ipAddressInput.setText(ip.trim());
            activity.queryButton.performClick();
            // Waiting for the IP view to show this very address keeps a result of the previous
            // address from being printed.
            idleUntil(() -> activity.progressView.getVisibility() == View.GONE && ip.trim().equals(activity.ipView.getText().toString()));
            print("After looking up " + ip.trim(), activity.findViewById(R.id.details_card));
        }
        // getLatestDialog is null when no dialog was ever shown; a dialog already dismissed is
        // skipped too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print("Dialog", dialog.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        walk(root);
    }

    private static void walk(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is dropped
        // here whole.
        if (!view.isShown()) return;
        // Only the first matching branch prints a line, but the children of any ViewGroup, the
        // banner area included, are still walked below.
        if (view.getId() == R.id.adView) {
            System.out.println("[banner area, " + ((ViewGroup) view).getChildCount() + " ad view(s)]");
        } else if (view instanceof MapView) {
            System.out.println("[map, " + ((MapView) view).getOverlays().size() + " overlays]");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An empty field prints its hint in parentheses, so an unfilled input still shows what
            // it is for.
            System.out.println("[input] " + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i));
        }
    }
}
