/*
 * Click handler for EntrustManPage that starts the EntrustVHelper activity from the page's context
 * with a plain intent carrying no extras.
 */
package com.example.android_zb.find;

import android.content.Intent;
import android.view.View;

import com.example.android_zb.NewView.EntrustVHelper;

class EntrustClickListener implements View.OnClickListener {
    final EntrustManPage fragment;

    EntrustClickListener(EntrustManPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, EntrustVHelper.class);
        this.fragment.context.startActivity(intent);
    }
}
