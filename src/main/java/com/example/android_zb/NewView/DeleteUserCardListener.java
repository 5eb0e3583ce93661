package com.example.android_zb.NewView;

import android.content.DialogInterface;
import android.view.View;

import com.example.android_zb.R;
import com.example.android_zb.utils.NetworkUtils;

class DeleteUserCardListener implements DialogInterface.OnClickListener {
    final UserCardLongClickListener parent;
    DeleteUserCardListener(UserCardLongClickListener parent,View view){this.parent=parent;this.view=view;}
    final View view;

    @Override
    public void onClick(DialogInterface di, int i) {
        // The view must carry tags under tag_second and tag_three. Both are passed to deleteCard
        // as strings.
        parent.owner.dataLoader.deleteCard(parent.owner, (view.getTag(R.id.tag_second)).toString(),view.getTag(R.id.tag_three).toString());
        di.dismiss();
        // The wait dialog is shown only after the delete request has been started; with no network
        // none is sent.
        if (NetworkUtils.isNetworkAvailable(parent.owner.context6)) {
            parent.owner.showWaitDialog(parent.owner.context6);
        }
    }
}
