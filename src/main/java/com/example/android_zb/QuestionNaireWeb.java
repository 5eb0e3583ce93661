/*
 * Displays a bundled HTML page from the app's assets in a WebView.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.app.Activity;
import android.webkit.WebView;

public class QuestionNaireWeb extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_naire_web);

        WebView wv = (WebView) findViewById(R.id.my_webview);
        wv.loadUrl("file:///android_asset/2.html" );
    }

}
