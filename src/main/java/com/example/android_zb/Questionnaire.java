/*
 * Shows the questionnaire layout; onCreate only inflates it and adds no behaviour.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.app.Activity;

public class Questionnaire extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
    }

}
