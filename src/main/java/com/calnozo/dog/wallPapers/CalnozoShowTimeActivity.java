/*
 * Shows one bundled wallpaper chosen by resource ID and sets it as the device wallpaper on
 * request. onCreate reads the ID from the launching intent and displays it. The button decodes
 * that resource, scales it to the screen width while keeping its aspect ratio, and hands the
 * result to WallpaperManager.
 */
package com.calnozo.dog.wallPapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.IOException;

public class CalnozoShowTimeActivity extends AppCompatActivity {
    int wallyId;
    ImageView wallcyImg;
    AppCompatButton setBtn;
    WallpaperManager wallpaperManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calnozo_show_time);
        wallcyImg = findViewById(R.id.wallcyImg);
        setBtn = findViewById(R.id.MakeItWally);
        // Falls back to the first bundled image when the intent carries no wallcyId extra.
        wallyId = getIntent().getIntExtra("wallcyId",R.drawable.calnozo1);
        wallcyImg.setImageResource(wallyId);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resizeAndWalpp();
            }
        });
    }



    void resizeAndWalpp(){
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), wallyId);

        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Height follows from the screen width and the image's ratio: a 1200×1600 image on a
        // 1080-pixel-wide screen gives a ratio of 0.75 and a height of 1080 / 0.75 = 1440.
        float aspectRatio = (float) originalWidth / originalHeight;
        int screenHeight = (int) (screenWidth / aspectRatio);

        // The false flag turns off bilinear filtering while scaling.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, false);



        try {
            // Set the resized bitmap as the device's wallpaper
            wallpaperManager.setBitmap(resizedBitmap);
            // Shown only after setBitmap returns without throwing.
            FancyToast.makeText(CalnozoShowTimeActivity.this, "Wallpaper set to home screen", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Reached when setBitmap throws IOException, in which case the success toast is
            // skipped.
            Toast.makeText(this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
