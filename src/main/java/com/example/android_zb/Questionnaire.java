package com.example.android_zb;

import android.os.Bundle;
import android.support.v7.app.e;

/**
 * Only inflates the questionnaire layout; it has no logic of its own.
 */
public class Questionnaire extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
    }

}
