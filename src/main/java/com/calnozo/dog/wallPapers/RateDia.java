/*
 * A dialog without a title bar, built from the rate_dia layout. Its buttons get their listeners in
 * onCreate, which runs when the dialog is first shown, and both handlers end by dismissing it.
 */
package com.calnozo.dog.wallPapers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Asks the user to rate the app; Rate opens the app's store page and Later only closes the dialog.
 */
public class RateDia extends Dialog {
    /**
     * Kept so that the store intent is started from the owning activity rather than from the
     * dialog.
     */
    Activity activity;

    public RateDia(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dia);
        AppCompatButton rateNowBtn = findViewById(R.id.rateNowBtn);
        AppCompatButton laterBtn = findViewById(R.id.laterBtn);
        rateNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                dismiss();
            }
        });
        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
