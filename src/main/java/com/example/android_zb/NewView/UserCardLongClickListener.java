/*
 * On a long press, shows a dialog titled with the view's first tag, whose "删除" button runs
 * DeleteUserCardListener for that view. Returning false leaves the press unconsumed.
 */
package com.example.android_zb.NewView;

import android.app.AlertDialog;
import android.view.View;

import com.example.android_zb.R;

class UserCardLongClickListener implements View.OnLongClickListener {
    final SettingUserCard owner;
    UserCardLongClickListener(SettingUserCard owner){this.owner=owner;}

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(owner)
                .setTitle((v.getTag(R.id.tag_first)).toString())
                .setPositiveButton("删除",new DeleteUserCardListener(this,v))
                .show();
        return false;
    }
}
