/*
 * Main screen fragment that hosts four pages, find, entrust, asset and settings, in a
 * non-swipeable CustomViewPager driven by a bottom RadioGroup. initData adds the pages in that
 * order, which is why other classes cast index 2 to AssetPage, and it reopens the page saved under
 * checkIndex in ConfigStore. HomeCheckedChangeListener and HomePageChangeListener keep the tab
 * buttons and the pager in step. onCreate registers the balance and close receivers, and onDestroy
 * unregisters them.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.android_zb.R;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.viewPager.CustomViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    @ViewInject(R.id.main_radio)
    public RadioGroup tabGroup;

    @ViewInject(R.id.main_radio_main_find)
    RadioButton findButton;

    @ViewInject(R.id.main_radio_main_entrust)
    RadioButton entrustButton;

    @ViewInject(R.id.main_radio_main_asset)
    RadioButton assetButton;

    @ViewInject(R.id.main_radio_main_me_Setting)
    RadioButton settingButton;

    @ViewInject(R.id.main_viewpager)
    CustomViewPager viewPager;

    private HomePagerAdapter pagerAdapter;

    RadioButton[] tabButtons;

    ArrayList<BasePage> pages = new ArrayList<>();

    /* 当前选中的单选按钮id */
    int checkedId = R.id.main_radio_main_asset;

    /* 上一次选中的页面序号 */
    int tabIndex = 0;

    /* 当前ViewPager页面 */
    int currentPage = 0;

    private int[] tabIds = {R.id.main_radio_main_find, R.id.main_radio_main_entrust, R.id.main_radio_main_asset,
            R.id.main_radio_main_me_Setting};

    @Override
    public View createView(LayoutInflater inflater) {
        View contentView ;
        // A stored "yjmcolor" of "orange" selects the orange layout; any other value, or none,
        // uses the default layout.
        if ("orange".equals(ConfigStore.getString(context, "yjmcolor", ""))){
            contentView = inflater.inflate(R.layout.orange_main_frag_home, null);
        }else {
            contentView = inflater.inflate(R.layout.main_frag_home, null);
        }
        ViewUtils.inject(this, contentView);
        Resources res = getResources();
        Drawable findDrawable = res.getDrawable(R.drawable.main_find);
        // Icons are drawn at three quarters of the find icon's minimum size, with the integer
        // division done first; for example, a width of 64 gives 64 / 4 * 3 = 48.
        findDrawable.setBounds(0, 0, findDrawable.getMinimumWidth() / 4 * 3, findDrawable.getMinimumHeight() / 4 * 3);
        Drawable entrustDrawable = res.getDrawable(R.drawable.main_entrust);
        // All four icons take their bounds from findDrawable, so they share one size whatever
        // their own dimensions are.
        entrustDrawable.setBounds(0, 0, findDrawable.getMinimumWidth() / 4 * 3, findDrawable.getMinimumHeight() / 4 * 3);
        Drawable assetDrawable = res.getDrawable(R.drawable.main_asset);
        assetDrawable.setBounds(0, 0, findDrawable.getMinimumWidth() / 4 * 3, findDrawable.getMinimumHeight() / 4 * 3);
        Drawable meDrawable = res.getDrawable(R.drawable.main_me_setting);
        meDrawable.setBounds(0, 0, findDrawable.getMinimumWidth() / 4 * 3, findDrawable.getMinimumHeight() / 4 * 3);
        findButton.setCompoundDrawables(null, findDrawable, null, null);
        entrustButton.setCompoundDrawables(null, entrustDrawable, null, null);
        assetButton.setCompoundDrawables(null, assetDrawable, null, null);
        settingButton.setCompoundDrawables(null, meDrawable, null, null);
        // The order matches the page list, so tabButtons[i] is the button for page i.
        tabButtons = new RadioButton[]{findButton, entrustButton, assetButton, settingButton};
        return contentView;
    }

    /**
     * Asks the AssetPage at index 2 to refresh; any failure, including an empty page list before
     * initData has run, is only logged.
     */
    public void refreshAsset() {
        try {
            AssetPage assetPage = (AssetPage) pages.get(2);
            assetPage.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MainActivity", e.getMessage());
        }
    }

    /**
     * index must be 0 to 3, and createView must have run first; checking a button fires
     * HomeCheckedChangeListener, which moves the pager.
     */
    public void checkTab(int index) {
        tabButtons[index].setChecked(true);
    }

    /**
     * Forwards a login change to each page through onAttach; the first exception stops the loop,
     * so the remaining pages are skipped.
     */
    public void onLoginStateChanged(Context context){
        try {
            for (BasePage basePage : pages) {
                basePage.onAttach(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /* 将页面放入页面集合 */

        pages.add(new NewFindPage(context));
        pages.add(new EntrustManPage(context));
        pages.add(new AssetPage(context));
        pages.add(new SettingsFragment(context));
        pagerAdapter = new HomePagerAdapter(this, context, pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollable(false);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new HomeCheckedChangeListener(this));


        // HomePageChangeListener writes checkIndex on each page change, so the app reopens on the
        // last page shown; here only that page loads its data, and the others load when the pager
        // selects them.
        int checkIndex = ConfigStore.getInt(context,"checkIndex",0);
        pages.get(checkIndex).loadData();
        viewPager.setCurrentItem(checkIndex, false);
        Log.e("HomeFragment",""+checkIndex);
        // Checking the button also runs HomeCheckedChangeListener, which for any tab other than
        // find first consults NetworkUtils.goToLoginIfNeeded.
        tabButtons[checkIndex].setChecked(true);


        // Unless "LoginClose" is true, the find button is forced on; through the checked listener
        // this moves the pager to page 0 and overrides the restored tab.
        if (!ConfigStore.getBoolean(context,"LoginClose",false)){
            findButton.setChecked(true);
            entrustButton.setChecked(false);
            assetButton.setChecked(false);
            settingButton.setChecked(false);
        }

    }

    public void refreshPage(int index){
        try{
            pages.get(index).loadData();
        }catch (Exception e){e.printStackTrace();}
    }
    public BasePage getPage(int index){
        return pages.get(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered in its own try block, so a failure on the first does not
        // skip the second.
        if (balanceReceiver != null){
            try {
                context.unregisterReceiver(balanceReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(logoutReceiver!=null){
            try{ context.unregisterReceiver(logoutReceiver); }catch (Exception e){e.printStackTrace();}
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private BalanceReceiver balanceReceiver = new BalanceReceiver(this);
    private LogoutReceiver logoutReceiver=new LogoutReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yjm.asset.blance");
        // Balance broadcasts go to BalanceReceiver and close broadcasts go to LogoutReceiver; both
        // stay registered on context until onDestroy.
        context.registerReceiver(balanceReceiver, filter);
        IntentFilter filterclose=new IntentFilter();
        filterclose.addAction("com.yjm.close");
        context.registerReceiver(logoutReceiver,filterclose);

    }

    Handler handler = new HomeHandler(this);
}
