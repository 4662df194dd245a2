/*
 * Shows one web page inside the app: onCreate inflates activity_web_view, sets up its WebView and
 * loads the address from the starting intent. Nothing is saved across recreation, so each new
 * onCreate loads that address again.
 */
package com.zalvino.allnewspapers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvino.allnewspapers.R;

/**
 * Shows the paper whose address MainActivity passes under "web_url", inside the app.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        // Links open in this WebView rather than in a browser; the papers' pages need JavaScript.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading comes last so that the client and the JavaScript setting above already apply to
        // this first page.
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
