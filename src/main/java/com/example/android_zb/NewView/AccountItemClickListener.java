/*
 * Marks the tapped cell as selected in the owner's AccountGridAdapter and triggers a redraw, which
 * swaps that cell to its selected icon.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final YjmAccountActivity owner;
    AccountItemClickListener(YjmAccountActivity owner){this.owner=owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.adapter.setSelected(position);
        owner.adapter.notifyDataSetChanged();
    }
}
