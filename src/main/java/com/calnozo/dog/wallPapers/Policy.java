package com.calnozo.dog.wallPapers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy in a WebView; the back arrow steps through page history before closing
 * the screen.
 */
public class Policy extends AppCompatActivity {
    WebView webView;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.Privacy_page);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://policy.example/privacy");

        // Enabled after loadUrl, yet still set before the page loads, because loading runs
        // asynchronously.
        webView.getSettings().setJavaScriptEnabled(true);
        imageView = findViewById(R.id.PrivacybackArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the event when the ImageView is clicked
                if (webView.canGoBack()) {
                    // If the WebView can go back in its history, go back
                    webView.goBack();
                } else {
                    // If the WebView cannot go back, finish the activity
                    finish();
                }

            }
        });
    }
}
