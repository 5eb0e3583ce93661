/*
 * Opens the Questionnaire screen from MainCheckUrl. REORDER_TO_FRONT brings an instance already in
 * the task forward instead of starting another copy.
 */
package com.example.android_zb;

import android.content.Intent;
import android.view.View;

class QuestionnaireClickListener
    implements android.view.View.OnClickListener
{
    final MainCheckUrl checkUrlActivity;

    QuestionnaireClickListener(MainCheckUrl checkUrlActivity)
    {
        this.checkUrlActivity = checkUrlActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(checkUrlActivity, Questionnaire.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        checkUrlActivity.startActivity(intent);
    }
}
