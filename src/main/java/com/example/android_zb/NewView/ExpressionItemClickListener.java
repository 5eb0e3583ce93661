/*
 * Item-click listener for the expression grid. It appends the tapped expression's name, wrapped in
 * colons, to the end of the input box (for example, "smile" becomes ":smile:"), then closes the
 * expression dialog.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.AdapterView;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final EntrustVHelper helper;

    ExpressionItemClickListener(EntrustVHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // 在末尾追加表情码
        this.helper.inputEdit.append(":" + this.helper.expressionNames[position] + ":");
        this.helper.expressionDialog.dismiss();
    }
}
