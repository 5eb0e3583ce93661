/*
 * Lets the user choose one option from each of two pairs, zs or cs and open or close pay, and set
 * two switches, then saves these to ConfigStore and restarts at the login screen. onCreate reads
 * the stored values, with a default for each key, and shows them before any listener is attached.
 * Each pair's choice exists only as which of its two check icons is visible, and the save case of
 * onClick reads those icons back. The questionnaire and custom-URL buttons are handled by separate
 * listener classes that receive this activity.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.example.android_zb.utils.ActivityUtils;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

//首页-查看服务器地址
public class MainCheckUrl extends BaseActivity implements
        View.OnClickListener {

    /**
     * Clicking the zs or cs row routes to onClick, which makes that row's check icon visible and
     * hides the other one.
     */
    @ViewInject(R.id.main_check_url_zs)
    private RelativeLayout zsLayout;
    @ViewInject(R.id.main_check_url_cs)
    private RelativeLayout csLayout;

    /**
     * The visibility of these two icons is the stored server choice; there is no boolean field for
     * it.
     */
    @ViewInject(R.id.main_check_url_zs_check)
    private ImageView zsCheckIcon;
    @ViewInject(R.id.main_check_url_cs_check)
    private ImageView csCheckIcon;

    @ViewInject(R.id.open_pay)
    private RelativeLayout openPayLayout;
    @ViewInject(R.id.close_pay)
    private RelativeLayout closePayLayout;

    @ViewInject(R.id.open_pay_check)
    private ImageView openPayCheckIcon;
    @ViewInject(R.id.close_pay_check)
    private ImageView closePayCheckIcon;

    @ViewInject(R.id.main_check_url_bt)
    private Button checkUrlButton;
    @ViewInject(R.id.main_check_wj)
    private Button wjButton;//问卷调查
    @ViewInject(R.id.main_check_wj_web)
    private Button wjWebButton;//webview问卷调查

    @ViewInject(R.id.show_asset_buy_switch)
    private Switch showAssetBuySwitch;

    @ViewInject(R.id.find_new_url_st)
    private Switch findNewUrlSwitch;

    //自定义访问地址
    @ViewInject(R.id.main_check_url_user_text)
    EditText userUrlText;

    @ViewInject(R.id.main_check_url_user_check)
    private Button userCheckButton;

    @ViewInject(R.id.main_check_url_user_notcheck)
    private Button userNotCheckButton;

    private boolean userCheckEnabled = false;

    private boolean zsDefaultChecked = true;
    private boolean csDefaultChecked = true;

    @Override
    public void onClick(View v) {

        // Only the four option rows and the save button send clicks here; the other buttons and
        // the asset switch have their own listeners.
        switch (v.getId()) {

            case R.id.main_check_url_zs://设置 服务器
                // Showing one icon and hiding its partner keeps exactly one icon of the pair
                // visible, which the save case depends on.
                zsCheckIcon.setVisibility(View.VISIBLE);
                csCheckIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.main_check_url_cs://设置 测试服务器
                zsCheckIcon.setVisibility(View.INVISIBLE);
                csCheckIcon.setVisibility(View.VISIBLE);
                break;

            case R.id.open_pay://设置 开启快钱支付
                openPayCheckIcon.setVisibility(View.VISIBLE);
                closePayCheckIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.close_pay://设置 屏蔽快钱支付
                openPayCheckIcon.setVisibility(View.INVISIBLE);
                closePayCheckIcon.setVisibility(View.VISIBLE);
                break;

            case R.id.main_check_url_bt://设置 保存并退出程序
                // onCreate and the row clicks always leave exactly one icon of each pair visible,
                // so exactly one of the two IsZs writes runs, and likewise for KQZF.
                if (zsCheckIcon.getVisibility() == View.VISIBLE) {
                    ConfigStore.putBoolean2(this, "IsZs", true);
                }
                if (csCheckIcon.getVisibility() == View.VISIBLE) {
                    ConfigStore.putBoolean2(this, "IsZs", false);
                }

                if (openPayCheckIcon.getVisibility() == View.VISIBLE) {
                    ConfigStore.putBoolean2(this, "KQZF", true);
                }
                if (closePayCheckIcon.getVisibility() == View.VISIBLE) {
                    ConfigStore.putBoolean2(this, "KQZF", false);
                }

                //是否显示资产页中的购买结算
                if (showAssetBuySwitch.isChecked()) {
                    // Both states are written, so turning the switch off replaces a previously
                    // stored true.
                    ConfigStore.putBoolean2(this, "switch_isshow", true);
                } else {
                    ConfigStore.putBoolean2(this, "switch_isshow", false);
                }

                //是否查找新地址
                if (findNewUrlSwitch.isChecked()) {
                    ConfigStore.putBoolean2(this, "IsNewUrl", true);
                } else {
                    ConfigStore.putBoolean2(this, "IsNewUrl", false);
                }

                Log.e(getComponentName().toString(), showAssetBuySwitch.isChecked() + "");

                if (openPayCheckIcon.getVisibility() == View.VISIBLE) {
                    ConfigStore.putBoolean2(this, "KQZF", true);
                }

                //跳转到登录页面
                Intent intent = new Intent(MainCheckUrl.this, LoginMainActivity.class);
                // REORDER_TO_FRONT moves an existing LoginMainActivity in the task to the front
                // instead of creating another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                ActivityUtils.finishAll(this);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_check_url);
        ViewUtils.inject(this);

        // These are the defaults when a key is absent. On a first run the zs and open-pay icons
        // show, the asset switch is off and the new-URL switch is on.
        boolean IsZS = ConfigStore.getBoolean(this, "IsZs", true);
        boolean KQZF = ConfigStore.getBoolean(this, "KQZF", true);
        boolean switch_isshow = ConfigStore.getBoolean(this, "switch_isshow", false);
        boolean IsNewUrl = ConfigStore.getBoolean(this, "IsNewUrl", true);

        // Each if/else here sets one icon of the pair visible and the other invisible, which
        // establishes the invariant that onClick keeps.
        if (KQZF) {
            openPayCheckIcon.setVisibility(View.VISIBLE);
            closePayCheckIcon.setVisibility(View.INVISIBLE);
        } else {
            openPayCheckIcon.setVisibility(View.INVISIBLE);
            closePayCheckIcon.setVisibility(View.VISIBLE);
        }

        if (IsZS) {
            zsCheckIcon.setVisibility(View.VISIBLE);
            csCheckIcon.setVisibility(View.INVISIBLE);
        } else {
            zsCheckIcon.setVisibility(View.INVISIBLE);
            csCheckIcon.setVisibility(View.VISIBLE);
        }

        if (switch_isshow) {
            showAssetBuySwitch.setChecked(true);
        } else {
            showAssetBuySwitch.setChecked(false);
        }

        if (IsNewUrl) {
            findNewUrlSwitch.setChecked(true);
        } else {
            findNewUrlSwitch.setChecked(false);
        }

        // Listeners are attached only after the stored values are restored, so the setChecked
        // calls above do not fire CheckedChangeListener.
        zsLayout.setOnClickListener(this);
        csLayout.setOnClickListener(this);
        openPayLayout.setOnClickListener(this);
        closePayLayout.setOnClickListener(this);
        // findNewUrlSwitch gets no listener; its state is only read when the user saves.
        showAssetBuySwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        wjButton.setOnClickListener(new QuestionnaireClickListener(this));
        wjWebButton.setOnClickListener(new QuestionnaireWebClickListener(this));
        userCheckButton.setOnClickListener(new SaveUrlClickListener(this));
        userNotCheckButton.setOnClickListener(new ClearUrlClickListener(this));
        // The save button goes through this activity's onClick, into the main_check_url_bt case.
        checkUrlButton.setOnClickListener(this);
    }
}
