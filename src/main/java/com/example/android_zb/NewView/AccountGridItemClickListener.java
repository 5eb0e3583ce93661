/*
 * Moves the highlighted cell of the owner's adapter to the tapped position, then asks the grid to
 * redraw so the change shows.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.AdapterView;

class AccountGridItemClickListener implements AdapterView.OnItemClickListener {
    final YjmAccountActivityNew owner;
    AccountGridItemClickListener(YjmAccountActivityNew owner){this.owner=owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.adapter.setSelectedIndex(position);
        owner.adapter.notifyDataSetChanged();
    }
}
