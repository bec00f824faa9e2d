package com.calnozo.dog.wallPapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.IOException;

/**
 * Shows a remote image by URL and sets it as the system wallpaper after downloading it again as a
 * bitmap.
 */
public class OnlineCalnozoShowTime extends AppCompatActivity {
    String wallyUrl;
    ImageView wallcyImg;
    AppCompatButton setBtn;
    WallpaperManager wallpaperManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_calnozo_show_time);
        wallcyImg = findViewById(R.id.wallcyImg);
        setBtn = findViewById(R.id.OMakeItWally);
        // Null if the extra is missing; Glide then has no model to load and reports a failure.
        wallyUrl = getIntent().getStringExtra("wallcyUrl");
        Glide.with(this).load(wallyUrl).into(wallcyImg);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview ImageView cannot supply a Bitmap, so a separate bitmap request is
                // made and the result is used in the listener.
                Glide.with(OnlineCalnozoShowTime.this)
                        .asBitmap()
                        .load(wallyUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Handle the failure to load the bitmap here; Glide calls this
                                // listener on its own thread, so the toast goes to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(OnlineCalnozoShowTime.this, "Failed to load image....", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Returning false lets Glide continue its normal failure handling.
                                return false; // Return false to indicate that the event has not been consumed
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The bitmap has been loaded successfully, on Glide's own thread;
                                // setting it and its toasts run on the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Set the loaded bitmap as the device's wallpaper
                                            wallpaperManager.setBitmap(resource);
                                            // Shown only after setBitmap returns without throwing.
                                            FancyToast.makeText(OnlineCalnozoShowTime.this, "Wallpaper set to home screen", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(OnlineCalnozoShowTime.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                                // With submit() there is no view target, so returning false only
                                // lets Glide pass the bitmap on to the returned future.
                                return false; // Return false to indicate that the event has not been consumed

                            }
                        })

                        .submit();

            }
        });
    }
}
