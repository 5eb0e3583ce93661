/*
 * Supplies a grid with one cell per label, each showing an icon above its label. The cell at the
 * selected index draws its icon from selectedIcons and every other cell draws from normalIcons.
 * The selected index starts at 0 and changes only through setSelected, after which the caller must
 * call notifyDataSetChanged for the grid to redraw.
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

class AccountGridAdapter extends BaseAdapter{

    final YjmAccountActivity owner;

    private Context context;
    private String[] labels;
    /**
     * Both arrays are read at the same index as labels, so each must be at least as long as labels
     * or getView throws.
     */
    private int[] selectedIcons,normalIcons;
    private int selected = 0;//默认选中第一个图标
    public AccountGridAdapter(YjmAccountActivity owner,Context context, String[] labels, int[] selectedIcons, int[] normalIcons){
        this.owner=owner;
        this.context=context;
        this.labels=labels;
        this.selectedIcons=selectedIcons;
        this.normalIcons=normalIcons;
    }
    public void setSelected(int selected) {
        this.selected = selected;
    }
    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    /**
     * Every item reports id 0, so items cannot be told apart by id.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView= LayoutInflater.from(context).inflate(R.layout.account_grid_adapter,null);
        ImageView icon_image = (ImageView)rowView.findViewById(R.id.account_image);
        TextView icon_text = (TextView)rowView.findViewById(R.id.account_text);
        icon_image.setImageBitmap(i==selected? BitmapFactory.decodeResource(owner.getResources(),selectedIcons[i]):BitmapFactory.decodeResource(owner.getResources(),normalIcons[i]));
        icon_text.setText(labels[i]);
        return rowView;
    }
}
