/*
 * Supplies the expression picker grid inside EntrustVHelper. Each cell shows the icon at its
 * position, decoded from resources and scaled to half size. The cell count comes from the name
 * array, so iconList needs an entry for every name.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.android_zb.R;

class ExpressionGridAdapter extends BaseAdapter {
    private Context context;
    private String[] mList;
    private int[] iconList;
    final EntrustVHelper helper;

    public ExpressionGridAdapter(EntrustVHelper helper , Context context, String[] list, int[] iconList) {
        super();
        this.helper = helper;
        this.context = context;
        this.mList = list;
        this.iconList = iconList;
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
    public View getView(int position, View convertview, ViewGroup parent) {
        // The cell is inflated from the helper activity rather than from the stored context.
        View view = LayoutInflater.from(this.helper).inflate(R.layout.team_layout_single_expression_cell, null);
        ImageView iv = (ImageView) view.findViewById(R.id.image);
        Bitmap bitmap = BitmapFactory.decodeResource(this.helper.getResources(), this.iconList[position]);
        Matrix matrix = new Matrix();
        // Scaling by 0.5 on both axes halves each side, so a 96x96 icon shows as 48x48 and uses a
        // quarter of the pixels.
        matrix.postScale(0.5f, 0.5f);
        // Produces a new scaled bitmap from the matrix; the filter flag set to true smooths the
        // downscale.
        Bitmap small = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
        iv.setImageBitmap(small);
        return view;
    }
}
