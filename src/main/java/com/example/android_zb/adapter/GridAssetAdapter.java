/*
 * Feeds a grid with one tile per asset category, taking the category count and each tile's label,
 * colour, icon and type key from parallel static arrays indexed by position. getView builds a
 * fresh tile and tints its background. It then totals the matching entries of the supplied
 * MyAssetsBean to show that category's balance.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.bean.StaticURLandName;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;

//用户资产表适配器
public class GridAssetAdapter extends BaseAdapter {
    private Context context;
    /**
     * The user's holdings. They may be null or hold null data, in which case every tile shows
     * 0.00.
     */
    private MyAssetsBean assetsBean;
    private String flagName;
    @ViewInject(R.id.main_asset_gridview_item_black)
    private TextView titleText;
    
    @ViewInject(R.id.main_asset_grid_money_black_flag)
    private TextView flagText;
    
    @ViewInject(R.id.main_asset_grid_money_black)
    private TextView moneyText;
    
    @ViewInject(R.id.main_asset_gridview_item_ln)
    private LinearLayout itemLayout;
    
    @ViewInject(R.id.main_asset_gridview_item_image)
    private ImageView iconImage;
    
    public GridAssetAdapter( Context context, String flagName, MyAssetsBean assetsBean){
        this.context = context;
        this.flagName = flagName;
        this.assetsBean = assetsBean;
    }
    @Override
    public int getCount() {
        // The row count comes from the name array alone, so the colour, image and type arrays must
        // be at least as long, or getView indexes past their end.
        return StaticURLandName.AssetFlagStringChineseName.length;
    }

    @Override
    public Object getItem(int position) {
        return StaticURLandName.AssetFlagStringChineseName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new tile is inflated on each call. ViewUtils.inject then
        // rebinds the annotated fields to that tile, so hiding flagText below affects only this
        // tile.
        View view = View.inflate(context,R.layout.main_asset_gridview_item,null);
        ViewUtils.inject(this, view);
        titleText.setText(StaticURLandName.AssetFlagStringChineseName[position]);
        titleText.setTextColor(context.getResources().getColorStateList(StaticURLandName.AssetFlagStringColor[position]));
        iconImage.setImageResource(StaticURLandName.AssetFlagStringImage[position]);
        // mutate() gives this tile its own drawable state, so setColor does not recolour other
        // tiles that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) itemLayout.getBackground().mutate();
        drawable.setColor(context.getResources().getColor(StaticURLandName.AssetFlagStringColor[position]));
        Double asset = 0.0;
        if(assetsBean != null && assetsBean.getData() != null){
                if(assetsBean.getData() != null && assetsBean.getData().size() > 0 )
                    for(int i = 0; i < assetsBean.getData().size(); i++){
                        // Sums amount plus frozen amount for every entry whose type equals this
                        // tile's key. For example, entries (100, 20.5) and (50, 0) give 170.5,
                        // shown as 170.50.
                        if(assetsBean.getData().get(i).getType().equals(StaticURLandName.AssetFlagString[position])){
                            asset = asset + (assetsBean.getData().get(i).getAmount() +assetsBean.getData().get(i).getFrozenAmount());
                        }

                    }
        }
        Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        flagText.setTypeface(fromAsset);
        flagText.setText("\ue61c");

        // A total of exactly zero, including when no entry matched, hides the flag glyph and shows
        // 0.00.
        if(asset != 0.0){
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            moneyText.setText("" + decimalFormat.format(asset));
        }
        
        else {
            flagText.setVisibility(View.GONE);
            moneyText.setText("0.00");
        }
        
        return view;
    }

}
