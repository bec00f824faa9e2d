/*
 * Entry screen offering three actions: open the gallery, open the privacy page, or show a rating
 * dialog. On creation it registers itself with the shared AppLovinManager before any button is
 * wired.
 */
package com.calnozo.dog.wallPapers;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.startapp.sdk.adsbase.StartAppAd;

public class CalnozoHomeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calnozo_home);
        // On the first getInstance call the manager is built from this context, which its
        // constructor casts to Activity. setCurrentActivity then recreates the interstitial only
        // if the activity it was created with has been destroyed.
        AppLovinManager.getInstance(CalnozoHomeActivity.this).setCurrentActivity(CalnozoHomeActivity.this, CalnozoHomeActivity.this);
        AppCompatButton startBtn = findViewById(R.id.StartBtn);
        AppCompatButton ppBtn = findViewById(R.id.PPBtn);
        AppCompatButton rateBtn = findViewById(R.id.rateBtn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalnozoHomeActivity.this, CalnozoGallery.class));
            }
        });
        ppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(CalnozoHomeActivity.this, Policy.class));
            }
        });
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDia rateDia = new RateDia(CalnozoHomeActivity.this);
                rateDia.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                // Back presses and taps outside the dialog do not dismiss it.
                rateDia.setCancelable(false);
                rateDia.show();

            }
        });
    }

    @Override
    public void onBackPressed() {

        // Called before super.onBackPressed, which runs the default back handling for this screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
