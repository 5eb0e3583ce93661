package com.example.android_zb;

import android.os.Bundle;
import android.support.v7.app.e;
import android.webkit.WebView;

/**
 * Shows a questionnaire page from the app's assets in a WebView.
 */
public class QuestionNaireWeb extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_naire_web);

        WebView wv = (WebView) findViewById(R.id.my_webview);
        wv.loadUrl(" file:///android_asset/2.html" );
    }

}
