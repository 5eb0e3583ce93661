/*
 * Supplies a grid of labeled icons for YjmAccountActivityNew, with one cell for each entry of the
 * label array. Only the cell whose position equals selectedIndex draws its highlighted icon; every
 * other cell draws its normal icon. Callers move the highlight through setSelectedIndex and must
 * then redraw the grid themselves, because the setter only stores the index.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.R;

class AccountGridAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Labels; the array length sets the cell count, so both icon arrays need at least as many
     * entries, or getView throws ArrayIndexOutOfBoundsException.
     */
    private String[] mList;
    private int[] iconLight;
    private int[] iconNormal;
    private int selectedIndex = 0;  // 🔹 默认选中第一个
    final YjmAccountActivityNew activity;

    public AccountGridAdapter2(YjmAccountActivityNew activity, Context context, String[] list, int[] iconLight, int[] iconNormal) {
        this.context = context;
        this.mList = list;
        this.iconLight = iconLight;
        this.iconNormal = iconNormal;
        this.activity = activity;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index and notifies no observers. A value outside 0..count-1 leaves every
     * cell showing its normal icon.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and its bitmap is decoded from the resource id on
        // every bind.
        View view = LayoutInflater.from(context).inflate(R.layout.account_grid_adapter, null);
        ImageView iconImage = view.findViewById(R.id.account_image);
        TextView iconText = view.findViewById(R.id.account_text);

        // ✅ 判断是否为选中项
        if (position == selectedIndex) {
            iconImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), iconLight[position]));
        } else {
            iconImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), iconNormal[position]));
        }

        iconText.setText(mList[position]);
        return view;
    }
}
