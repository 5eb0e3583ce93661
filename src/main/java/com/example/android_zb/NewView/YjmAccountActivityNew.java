/*
 * Screen for recording one asset entry. The user picks one of nine asset types in a grid, enters
 * an amount through a custom NumberKeyboard and adds an optional remark, and the entry is sent to
 * the "PostAccount" endpoint. When the "UpdateTradeRecord" preference is true, the entry passed as
 * "UpdateData" is preloaded and can be updated with PUT or removed with DELETE; otherwise saves
 * are sent with POST. All three requests share the same setup: a network check, identical
 * HttpUtils timeout and cache values, and the shared cookie store or a new PersistentCookieStore.
 * Finishing the screen resets the edit-mode preference to false.
 */
package com.example.android_zb.NewView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.bean.AccountTradeRecordBean.Data;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.DrawableIds;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.myview.NumberKeyboard;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class YjmAccountActivityNew extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_setting_trade_record_name)
    private TextView titleText;
    @ViewInject(R.id.account_cleanall)
    private ImageView clearAllButton;
    @ViewInject(R.id.account_saveall)
    private Button saveButton;

    @ViewInject(R.id.account_saveall_one)
    private Button saveOneButton;

    @ViewInject(R.id.account_delete)
    private Button deleteButton;

    @ViewInject(R.id.activity_yjmadd_account_image)
    private GridView imageGrid;
    /**
     * 账户金额输入框
     */
    @ViewInject(R.id.account_edittext_money)
    EditText moneyEdit;

    /**
     * 备注输入框
     */
    @ViewInject(R.id.account_beizhu)
    EditText remarkEdit;
    /**
     * Set only in edit mode from the "UpdateData" extra. Its object id is the target of the update
     * and delete requests.
     */
    Data tradeRecord = null;
    /**
     * Read from the "isFromAdapterBlack" intent extra, and defaults to true when that extra is
     * absent.
     */
    boolean fromAdapterBlack = false;
    private Context context8;
    /**
     * Asset type names in grid order. A name's position is also its index in both icon arrays and
     * the adapter's selected index, so all three must stay aligned.
     */
    private String[] typeNames;

    /**
     * Drawable ids read by reflection from the DrawableIds fields "account1" to "account9". A
     * field that is not found leaves 0 in its slot.
     */
    private int[] accountIcons;

    /**
     * Filled the same way from the fields "noaccount1" to "noaccount9", one per type and in the
     * same order as typeNames.
     */
    private int[] noAccountIcons;

    AccountGridAdapter2 adapter;
    /**
     * Created on first use by showWaitDialog and then reused. It is dismissed in finish and on
     * every early exit from addAccount.
     */
    CustomDialog waitDialog;
    NumberKeyboard keyboard;
    //设置输入框相关的监听器
    private TextWatcher textWatcher = new MoneyTextWatcher(this);

    /**
     * The dialog is built only on the first call, so later calls reuse it even if a different
     * context is passed. After that, the view inflated here is not used. A null context does
     * nothing.
     */
    private void showWaitDialog(Context context) {
        if (context != null) {
            View view = View.inflate(context, R.layout.main_find_wait_dialog, null);
            if (waitDialog == null) {
                waitDialog = new CustomDialog(context, 0, 0, view,
                        R.style.dialog);
            }
            waitDialog.setCancelable(true);
            waitDialog.show();
        }
    }

    /**
     * 删除账户记录
     *
     * @param context
     * @param id
     */
    private void deleteAccount(final Context context, String id) {
        try {
            // 如果没有网络，则提示
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
                return;
            }
            Message msg = Message.obtain();
            RequestParams params = new RequestParams();
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(10);
            if (StaticURLandName.cookieStore != null) {
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
                httpUtils.configCookieStore(myCookieStore);
            }

            // The record id is appended as a path segment with no request body; for example, id
            // "abc" targets the PostAccount URL followed by "/abc". AccountDeleteCallback handles
            // the reply.
            httpUtils.send(HttpRequest.HttpMethod.DELETE,
                    StaticAllURL.GetURL(context, "PostAccount") + "/" + id, null,
                    new AccountDeleteCallback(this, context));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新账户记录
     *
     * @param context
     * @param id
     */
    private void updateAccount(final Context context, final String type, final String money, String remark, String id) {
        // Sends the same JSON body as addAccount, but as a PUT to the PostAccount URL with "/" and
        // the id appended. No wait dialog is shown for this request.
        try {
            // 如果没有网络，则提示
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
                return;
            }
            Message msg = Message.obtain();
            RequestParams params = new RequestParams();
            params.addHeader("Content-Type", "application/json");
            params.addHeader("Content-Type", "charset=utf-8");
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(10);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", type);
            // Parsing makes "money" a JSON number rather than a string. Text that is not a number
            // throws here, ends in the catch toast and sends no request.
            map.put("money", Double.parseDouble(money));
            map.put("remark", remark);
            JSONObject jsonObject = JsonUtils.toJson(map);
            String jsonString = jsonObject.toString();
            StringEntity stringEntity = new StringEntity(jsonString, "utf-8");
            params.setBodyEntity(stringEntity);
            if (StaticURLandName.cookieStore != null) {
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
                httpUtils.configCookieStore(myCookieStore);
            }
            // AccountUpdateCallback receives the amount text together with the activity and the
            // context.
            httpUtils.send(HttpRequest.HttpMethod.PUT,
                    StaticAllURL.GetURL(context, "PostAccount") + "/" + id, params,
                    new AccountUpdateCallback(this, context, money));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传账户记录
     *
     * @param context
     * @param type
     * @param money
     * @param remark
     * @param finish
     */
    private void addAccount(final Context context, final String type, final String money, String remark, final boolean finish) {
        // The dialog is shown before the network check, so every exit from this method that sends
        // no request must dismiss it. On the path that sends the request, this method leaves the
        // dialog showing.
        showWaitDialog(context);

        try {
            // 如果没有网络，则提示
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
                return;
            }
            Message msg = Message.obtain();
            RequestParams params = new RequestParams();
            params.addHeader("Content-Type", "application/json");
            params.addHeader("Content-Type", "charset=utf-8");
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(10);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", type);
            map.put("money", Double.parseDouble(money));
            map.put("remark", remark);
            JSONObject jsonObject = JsonUtils.toJson(map);
            String jsonString = jsonObject.toString();
            StringEntity stringEntity = new StringEntity(jsonString, "utf-8");
            params.setBodyEntity(stringEntity);
            // The shared StaticURLandName cookie store is used when it is set. A
            // PersistentCookieStore for this context is built only when the shared store is null.
            if (StaticURLandName.cookieStore != null) {
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
                httpUtils.configCookieStore(myCookieStore);
            }
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    StaticAllURL.GetURL(context, "PostAccount"), params,
                    new AccountUploadCallback(this, context, money, finish));
        } catch (Exception e) {
            e.printStackTrace();
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear search over typeNames. An unknown or null type matches nothing and returns 0, which
     * selects the first type.
     */
    private int indexOfType(String type) {
        int result = 0;
        for (int i = 0; i < typeNames.length; i++) {
            if (typeNames[i].equals(type)) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // This dismisses the dialog while the activity is finishing, so a request still in
        // progress does not leave the dialog showing.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        // Edit mode ends with this screen, whichever way it closes.
        PreferenceStore.putBoolean(this, "UpdateTradeRecord", false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjm_account_new);
        context8 = this;
        ViewUtils.inject(this);
        // The intent can decide this value, but the default is true when the extra is missing.
        fromAdapterBlack = getIntent().getBooleanExtra("isFromAdapterBlack", true);
        typeNames = new String[]{"存款", "股票", "基金", "借款", "不动产", "汽车", "贵金属", "奢侈品", "其他"};
        accountIcons = new int[typeNames.length];
        noAccountIcons = new int[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            try {
                // Index i maps to the field suffix i+1, so i=0 reads "account1" and i=8 reads
                // "account9". Each field value is converted to an int through its text.
                Field field = com.example.android_zb.DrawableIds.class.getDeclaredField("account" + (i + 1));
                Object resourceId = field.get(null);
                int rid = Integer.parseInt(resourceId.toString());
                accountIcons[i] = rid;

                Field field2 = DrawableIds.class.getDeclaredField("noaccount" + (i + 1));
                Object resourceId2 = field2.get(null);
                int rid2 = Integer.parseInt(resourceId2.toString());
                noAccountIcons[i] = rid2;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        adapter = new AccountGridAdapter2(this, context8, typeNames, accountIcons, noAccountIcons);
        imageGrid.setAdapter(adapter);
        // An empty BitmapDrawable replaces the grid's default selector, so the only selection
        // highlight left is whatever the adapter draws.
        imageGrid.setSelector(new BitmapDrawable());
        imageGrid.setOnItemClickListener(new AccountGridItemClickListener(this));
        keyboard = new NumberKeyboard((Activity) context8, moneyEdit);
        moneyEdit.setOnTouchListener(new AccountTouchPopupListener(this));
        moneyEdit.addTextChangedListener(textWatcher);
        moneyEdit.setShowSoftInputOnFocus(false);
        clearAllButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveOneButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The edit-mode preference is set outside this screen and cleared in finish. Any exception
        // in this block is printed, and the remaining setup steps in the block are skipped.
        Boolean updateTradeRecord = PreferenceStore.getBoolean(context8, "UpdateTradeRecord", false);
        if (updateTradeRecord) {
            try {
                tradeRecord = (Data) getIntent().getSerializableExtra("UpdateData");
                titleText.setText("记一笔");

                adapter.setSelectedIndex(indexOfType(tradeRecord.getType()));
                adapter.notifyDataSetChanged();

                // Locale.US with grouping turned off gives plain digits with a dot, so 12345.5
                // becomes "12345.5" rather than "12,345.5". parseDouble accepts this form again
                // when saving.
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                nf.setGroupingUsed(false);
                String moneyStr = nf.format(tradeRecord.getMoney());
                keyboard.setInputText(moneyStr + "");
                remarkEdit.setText(tradeRecord.getRemark());
                // In edit mode the save-and-close button is hidden and delete is shown, leaving
                // save-one, which updates, and delete.
                saveButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    // 通用的OnClick函数
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_cleanall:
                keyboard.setInputText("");
                break;
            case R.id.account_saveall:
                try {

                    // Parsing runs before the emptiness test, so empty or non-numeric text is
                    // reported by the catch branch, and zero is caught by the explicit check.
                    double money1 = Double.parseDouble(moneyEdit.getText().toString());
                    if (moneyEdit.getText() == null || moneyEdit.getText().toString().isEmpty() || money1 == 0)
                        Toast.makeText(context8, "请输入资产金额", Toast.LENGTH_SHORT).show();
                    else {
                        // money1 + "" turns the double back into text, so 50 becomes "50.0", which
                        // addAccount parses again. The true flag asks for the screen to close
                        // after the upload.
                        addAccount(context8, typeNames[adapter.getSelectedIndex()], money1 + "", remarkEdit.getText().toString(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context8, "请输入资产金额" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.account_saveall_one:
                try {
                    double money1 = Double.parseDouble(moneyEdit.getText().toString());

                    if (moneyEdit.getText() == null || moneyEdit.getText().toString().isEmpty() || money1 == 0)
                        Toast.makeText(context8, "请输入资产金额", Toast.LENGTH_SHORT).show();
                    else {
                        Boolean updateTradeRecord = PreferenceStore.getBoolean(context8, "UpdateTradeRecord", false);
                        // An update is sent only when edit mode is still on and a record was
                        // loaded. Otherwise a new entry is added with finish set to false, so the
                        // screen stays open.
                        if (updateTradeRecord && tradeRecord != null) {
                            updateAccount(context8, typeNames[adapter.getSelectedIndex()], money1 + "", remarkEdit.getText().toString(), tradeRecord.getObjectId());
                        } else {
                            addAccount(context8, typeNames[adapter.getSelectedIndex()], money1 + "", remarkEdit.getText().toString(), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context8, "请输入资产金额" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.account_delete:
                // A delete is sent only when a loaded record has an object id. There is no
                // confirmation step before the request.
                if (tradeRecord != null && tradeRecord.getObjectId() != null)
                    deleteAccount(context8, tradeRecord.getObjectId());
        }
    }
}
