/*
 * Builds and shows a centered progress dialog with a rotating spinner and optional text labels.
 * create sets defaults and attaches the spinner to the inner HudDialog. The fluent setters store
 * values on this object or on the dialog, and HudDialog.onCreate reads them when the dialog is
 * first shown to style the window, background and labels. Label setters update live views only
 * after onCreate has looked them up; before that the stored text is applied at creation. Dismissal
 * happens only while the owning activity is not finishing.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;

public final class KProgressHUD {

    /**
     * Must be an Activity, because dismissDialog casts it to one.
     */
    public Context context;
    public HudDialog dialog;
    /**
     * Defaults to 0, so the window is flagged to dim behind but shows no dimming until
     * setDimAmount raises it.
     */
    public float dimAmount;
    public int color;
    public float cornerRadius;
    /**
     * Handed to the spinner in onCreate, where the frame delay becomes 83 divided by this value.
     */
    public int animationSpeed;

    public static KProgressHUD create(Context context) {
        KProgressHUD mProgressHUD = new KProgressHUD();
        mProgressHUD.context = context;
        // HudDialog is an inner class, so it is created through this instance and its onCreate
        // reads these fields via KProgressHUD.this.
        mProgressHUD.dialog = mProgressHUD.new HudDialog(context);
        mProgressHUD.dimAmount = 0;
        mProgressHUD.color = context.getResources().getColor(R.color.kprogresshud_default_color);
        mProgressHUD.animationSpeed = 1;
        mProgressHUD.cornerRadius = 10;
        // Runs after the dialog exists, because setupSpinner writes the dialog's view fields.
        mProgressHUD.setupSpinner();
        return mProgressHUD;
    }

    public final void dismissDialog() {
        // Every check must pass to dismiss; a dialog that is not showing, or an activity already
        // finishing, leaves the call as a no-op.
        if (context != null && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void setupSpinner() {

        RotatingImageView spinnerView = new RotatingImageView(context);
        spinnerView.setImageResource(R.drawable.kprogresshud_spinner);

        // 12 fps.
        spinnerView.delay = 83;
        // The task is only built here; the spinner posts it when it is attached to a window.
        spinnerView.rotateTask = new SpinnerRotateTask(spinnerView);

        // Attach spinner to the dialog.
        // The view is stored either way; these checks only decide which hooks onCreate calls
        // later.
        if ((Object) spinnerView instanceof Determinate) {
            dialog.determinateView = (Determinate) (Object) spinnerView;
        }
        if (spinnerView instanceof Indeterminate) {
            // RotatingImageView implements Indeterminate, so this assignment happens and onCreate
            // later passes animationSpeed to it.
            dialog.indeterminateView = (Indeterminate) spinnerView;
        }
        dialog.customView = spinnerView;
        // onCreate has already run for a showing dialog and will not add the view again, so it is
        // swapped into the container here.
        if (dialog.isShowing()) {
            dialog.container.removeAllViews();
            dialog.container.addView(spinnerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public KProgressHUD setLabel(String label) {
        // Kept on the dialog so onCreate can apply it when labelView does not exist yet.
        dialog.label = label;
        if (dialog.labelView != null) {
            dialog.labelView.setText(label);
            // A null label hides the view rather than showing empty text.
            dialog.labelView.setVisibility(label != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        dialog.detailsLabel = detailsLabel;
        if (dialog.detailsLabelView != null) {
            dialog.detailsLabelView.setText(detailsLabel);
            dialog.detailsLabelView.setVisibility(detailsLabel != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        // Clears any cancel listener, so cancelling simply closes the dialog.
        dialog.setOnCancelListener(null);
        return this;
    }

    /** 1 is the normal speed; 2 turns the spinner twice as fast. */
    public KProgressHUD setAnimationSpeed(int scale) {
        // Read only in onCreate, so it must be set before the first show to take effect.
        animationSpeed = scale;
        return this;
    }

    /** From 0 (no dimming) to 1 (black); other values are ignored. */
    public KProgressHUD setDimAmount(float dimAmount) {
        // For example 1.5 or -0.2 leave the previous value; like animationSpeed it is read only in
        // onCreate.
        if (dimAmount >= 0 && dimAmount <= 1) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD show() {
        // Calling show while already showing does nothing.
        if (!isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        dismissDialog();
    }

    /**
     * Holds the views found in onCreate and the label text set before they exist.
     */
    public final class HudDialog extends Dialog {

        public BackgroundLayout backgroundLayout;
        public FrameLayout container;
        public TextView labelView;
        public TextView detailsLabelView;
        public Determinate determinateView;
        public View customView;
        public String label;
        public String detailsLabel;
        /**
         * No setter for either colour appears here, so labels render white.
         */
        public int labelColor = Color.WHITE;
        public int detailsLabelColor = Color.WHITE;

        public Indeterminate indeterminateView;

        public HudDialog(Context context) {
            super(context);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            KProgressHUD mProgressHUD = KProgressHUD.this;
            Window window = this.getWindow();
            // Must come before setContentView, since Android rejects window feature requests after
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.kprogresshud_hud);
            // A transparent window background leaves only the rounded BackgroundLayout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mProgressHUD.dimAmount;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // Outside touches never cancel; back-button cancelling still follows setCancellable.
            setCanceledOnTouchOutside(false);
            backgroundLayout = (BackgroundLayout) findViewById(R.id.background);
            backgroundLayout.setBaseColor(mProgressHUD.color);
            backgroundLayout.setCornerRadius(mProgressHUD.cornerRadius);

            // This id must exist in kprogresshud_hud, since
            // container is used without a null check.
            container = (FrameLayout) findViewById(R.id.container);
            // customView was set by setupSpinner before the first show.
            if (customView != null) {
                container.addView(customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (determinateView != null) {
                determinateView.setMax(100);
            }
            if (indeterminateView != null) {
                indeterminateView.setAnimationSpeed(mProgressHUD.animationSpeed);
            }
            // The label views are optional in the layout, hence the null checks.
            labelView = (TextView) findViewById(R.id.label);
            if (labelView != null) {
                if (label != null) {
                    labelView.setText(label);
                    labelView.setTextColor(labelColor);
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }
            detailsLabelView = (TextView) findViewById(R.id.details_label);
            if (detailsLabelView != null) {
                if (detailsLabel != null) {
                    detailsLabelView.setText(detailsLabel);
                    detailsLabelView.setTextColor(detailsLabelColor);
                    detailsLabelView.setVisibility(View.VISIBLE);
                } else {
                    detailsLabelView.setVisibility(View.GONE);
                }
            }
        }
    }

}
