/*
 * Turns a list of latest-investment records into rows for a list view. getView inflates a row
 * layout chosen by a stored color setting and gathers its widgets in a ViewHolder. It then writes
 * the headcount, name, message and a relative purchase time from formatTime, plus a ring and a
 * number whose meaning depends on the record type. The avatar gets a placeholder and is then
 * requested from a BitmapLoader, with an AvatarLoadCallback keyed by the url kept in the ImageView
 * tag. The subtitle joins an institution name with the Chinese asset name whose index matches the
 * record type.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.NewsLatestInvest.Data;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.imagecache.BitmapCache;
import com.example.android_zb.myview.RoundProgressBar;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.PriceFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LatestInvestAdapter extends BaseAdapter {
    Context context;

    private com.a.a.a.l imageLoader;
    private com.a.a.q requestQueue;
    List<Data> data = null;

    /**
     * Fetches avatar bitmaps; each request passes an AvatarLoadCallback bound to the row's holder
     * and url.
     */
    private BitmapLoader syncImageLoader;

    /**
     * Keeps the caller's list by reference, so getCount and getView read its current contents.
     */
    public LatestInvestAdapter(Context context, List<Data> data) {
        super();
        this.context = context;
        this.data = data;
        syncImageLoader = new BitmapLoader();
        requestQueue = com.a.a.a.o.a(context);
        imageLoader = new com.a.a.a.l(requestQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items before it are inserted or
        // removed.
        return position;
    }

    /**
     * Inflates a new row on each call and does not read convertView; the ViewHolder only groups
     * the widget lookups for this call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Data datai = data.get(position);

        ViewHolder viewHolder = new ViewHolder(this);

        View view;
        // The stored yjmcolor setting picks the layout: only the exact value orange selects the
        // orange variant, and a missing or different value uses the default one.
        String color = ConfigStore.getString(context, "yjmcolor", "");
        if ("orange".equals(color)) {
            view = View.inflate(context, R.layout.orange_main_find_finds_black, null);
        } else {
            view = View.inflate(context, R.layout.main_find_finds_black, null);
        }

        viewHolder.avatar = (CircleImageView) view.findViewById(R.id.main_find_black_image);
        viewHolder.buyerName = (TextView) view.findViewById(R.id.main_find_black_username_buy);
        viewHolder.buyTime = (TextView) view.findViewById(R.id.main_find_buy_time);
        viewHolder.buyerCount = (TextView) view.findViewById(R.id.main_find_buy_peoplenumber);
        viewHolder.name = (TextView) view.findViewById(R.id.pro_name);
        viewHolder.message = (TextView) view.findViewById(R.id.main_find_message);
        viewHolder.progressBar = (RoundProgressBar) view.findViewById(R.id.my_finds_progressBar);
        viewHolder.progressNumber = (TextView) view.findViewById(R.id.main_find_progress_number);
        viewHolder.progressText = (TextView) view.findViewById(R.id.main_find_progress_number_text);
        viewHolder.prodName = (TextView) view.findViewById(R.id.main_find_list_black_prodname);
        viewHolder.humanIcon = (TextView) view.findViewById(R.id.main_find_buy_peoplenumber_human_img);

        // The icon font is loaded from assets on every call and applied to the headcount view and
        // the icon glyph view.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        viewHolder.buyerCount.setTypeface(iconFont);
        viewHolder.humanIcon.setTypeface(iconFont);
        String institutionName = "";
        if (datai != null) {
            SpannableString money = new SpannableString("\ue600");
            money.setSpan(new RelativeSizeSpan(2.0f), 0, "\ue600".length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // A half-size percent sign that is appended after progress numbers.
            SpannableString progressPercent = new SpannableString("%");
            progressPercent.setSpan(new RelativeSizeSpan(0.5f), 0, "%".length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 购买人数
            viewHolder.humanIcon.setText("\ue600");
            // A null headcount is shown as 0 instead of the text null.
            viewHolder
                    .buyerCount
                    .setText(datai.getHeadcount() == null ? ("0人参与了") : (datai.getHeadcount() + "人参与了"));
            // 领投项目名
            viewHolder.name.setText(datai.getName());
            // 投资理由
            viewHolder.message.setText(datai.getMessage());
            // 投资用户
            if (datai.getLatestInvestUser() != null) {
                if (datai.getLatestInvestUser().getUsername() != null) {
                    viewHolder.buyerName.setText(datai.getLatestInvestUser().getUsername());
                }

            }
            // 时间
            if (datai.getLatestInvestTime() != null) {
                if (datai.getLatestInvestTime().getIso() != null) {
                    viewHolder.buyTime.setText(formatTime(datai.getLatestInvestTime().getIso()));
                }

            }

            // The record type decides how the ring reads: equity shows funding progress, risk and
            // fund show the latest net worth, and any other type shows a yield.
            if ("equity".equals(datai.getType())) {
                double c;
                double a;

                if (datai.getInvestedMoney() != null) {
                    // Amounts arrive as strings; a value that is not a number makes parseDouble
                    // throw NumberFormatException out of getView.
                    a = Double.parseDouble(datai.getInvestedMoney());
                } else {
                    a = 0d;
                }

                if (datai.getInvestTarget() != null) {
                    c = Double.parseDouble(datai.getInvestTarget());
                } else {
                    c = 0d;
                }

                // Percent of the target raised, truncated by the int cast: 2500 of 10000 gives 25,
                // and 1000 of 3000 gives 33. A zero or missing target gives 0 instead of dividing
                // by zero, and funding above the target gives more than 100.
                viewHolder.progressBar.setProgress(c > 0 ? (int) (a / c * 100) : 0);
                // TextUtils.concat keeps the half-size span on the percent sign.
                viewHolder.progressNumber.setText(TextUtils.concat("" + (c > 0 ? (int) (a / c * 100) : 0), progressPercent));
                viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_yellow));

                viewHolder.progressText.setText("已完成");
                viewHolder.progressBar.setCricleProgressColor(context.getResources()
                        .getColorStateList(R.color.main_find_progress_yellow));

            } else if ("risk".equals(datai.getType())) {
                // Risk rows get a full red ring and show the formatted latest net worth; if that
                // value is null or empty, the number view keeps its layout text.
                viewHolder.progressBar.setCricleProgressColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                viewHolder.progressBar.setProgress(100);

                viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                if (datai != null) {
                    if (datai.getLatestNetWorth() != null) {
                        if (!datai.getLatestNetWorth().isEmpty()) {
                            viewHolder.progressNumber.setText(PriceFormatter.format2(datai.getLatestNetWorth()));
                        }
                    }
                }
                viewHolder.progressText.setText("最新净值");
            } else if ("fund".equals(datai.getType())) {
                // Fund rows are styled exactly like risk rows.
                viewHolder.progressBar.setCricleProgressColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                viewHolder.progressBar.setProgress(100);

                viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                if (datai != null) {
                    if (datai.getLatestNetWorth() != null) {
                        if (!datai.getLatestNetWorth().isEmpty()) {
                            viewHolder.progressNumber.setText(PriceFormatter.format2(datai.getLatestNetWorth()));
                        }
                    }
                }
                viewHolder.progressText.setText("最新净值");
            } else {
                // Any other type gets a full red ring and a yield figure labelled 收益率.
                viewHolder.progressBar.setCricleProgressColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                viewHolder.progressBar.setProgress(100);

                viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                        R.color.main_find_progress_red));
                // The viewArr value is tried first. If getViewArr returns null, toString throws,
                // the exception is caught, and the high expected value is used, or else the low
                // one, whichever is non-empty first. With both empty, the number stays unset.
                try {
                    viewHolder.progressNumber.setText(datai.getViewArr().toString() + "" + progressPercent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (datai.getExpectArrHigh() != null && datai.getExpectArrHigh().length() > 0) {
                        viewHolder.progressNumber.setText(datai.getExpectArrHigh() + "" + progressPercent);
                    } else if (datai.getExpectArrLow() != null && datai.getExpectArrLow().length() > 0) {
                        viewHolder.progressNumber.setText(datai.getExpectArrLow() + "" + progressPercent);
                    }
                }
                viewHolder.progressText.setText("收益率");

            }

            // 如果是负数就转成绿色 显示
            if (datai != null && datai.getExpectArrHigh() != null && datai.getExpectArrHigh().length() > 0) {
                if (Double.parseDouble(datai.getExpectArrHigh()) < 0) {
                    viewHolder.progressBar.setCricleProgressColor(context.getResources().getColorStateList(
                            R.color.main_find_progress_green));
                    viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                            R.color.main_find_progress_green));
                }

            } else if (datai != null && datai.getExpectArrLow() != null && datai.getExpectArrLow().length() > 0) {
                if (Double.parseDouble(datai.getExpectArrLow()) < 0) {
                    viewHolder.progressBar.setCricleProgressColor(context.getResources().getColorStateList(
                            R.color.main_find_progress_green));
                    viewHolder.progressNumber.setTextColor(context.getResources().getColorStateList(
                            R.color.main_find_progress_green));
                }
            }

            // Fund rows use the institution name and every other type uses the issue platform; a
            // null leaves institutionName empty for the fallback below.
            if ("fund".equals(datai.getType())) {
                if (datai.getInstitutionName() != null) {

                    institutionName = datai.getInstitutionName();
                }
            } else {
                if (datai.getIssuePlatform() != null) {

                    institutionName = datai.getIssuePlatform();
                }
            }
        }
        // 领投用户的头像
        viewHolder.avatar.setImageResource(R.drawable.default_find);
        if (datai.getLatestInvestUser() != null) {
            if (datai.getLatestInvestUser().getAvatarUrl() != null) {
                String url = datai.getLatestInvestUser().getAvatarUrl();

                // The tag records which url this ImageView expects, and AvatarLoadCallback
                // compares against it before drawing.
                viewHolder.avatar.setTag(url);
                syncImageLoader.loadImage(0, url, new AvatarLoadCallback(this, viewHolder, url));

            }

        }

        // 资产类型
        for (int i = 0; i < StaticURLandName.AssetFlagString.length; i++) {
            if (StaticURLandName.AssetFlagString[i].equals(datai.getType())) {
                // An empty institution name falls back to the fixed label 示例平台.
                if (institutionName.isEmpty()) {

                    institutionName = "示例平台";
                }
                viewHolder.prodName.setText(institutionName
                        + " • "
                        + StaticURLandName.AssetFlagStringChineseName[i]);
            }

        }

        return view;
    }

    /**
     * Turns an ISO-style timestamp into a purchase phrase. A same-day time becomes 刚刚购买了 or
     * N小时前购买了, a time on the previous day becomes 昨天购买了, and older times show the yyyy年MM月dd日 date
     * followed by 购买了.
     */
    private String formatTime(String timeInput) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfD = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sdfD2 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        // Replacing T and Z with spaces lets the yyyy-MM-dd HH:mm:ss pattern match; parse reads
        // from the start and ignores whatever follows the seconds, such as milliseconds or the
        // trailing space.
        timeInput = timeInput.replace("T", " ");
        timeInput = timeInput.replace("Z", " ");

        try {

            // On a parse failure the exception is only printed, and date stays null for the steps
            // below.
            date = sdf.parse(timeInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Eight hours are added to the parsed time before every comparison and format below.
        cd.add(Calendar.HOUR_OF_DAY, +8);

        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG,
                DateFormat.LONG);

        // The default result is the shifted date in yyyy年MM月dd日 form, used by the branch for days
        // other than today.
        timeInput = sdfD2.format(cd.getTime());

        Date nowTime = new Date(System.currentTimeMillis()); // 获取当前时间
        // Exactly 24 hours before now, formatted below to recognize yesterday's date.
        Date beforeTime = new Date(System.currentTimeMillis() - 24 * 60 * 60
                * 1000); // 24小时之前的时间Date

        String nowTimeStr = sdfD.format(nowTime);

        // Same day is decided by comparing the formatted dates of now and of the shifted time, not
        // by a 24-hour window.
        if (nowTimeStr.trim().equals(sdfD.format(cd.getTime()).trim())) {

            // 是当天时间

            long diff = nowTime.getTime() - cd.getTime().getTime();
            // Whole hours left after whole days are removed: a gap of 12,600,000 ms (3.5 hours)
            // gives 0 days and 3 hours, so the text is 3小时前购买了; a gap under one hour gives 刚刚购买了.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            if (hours == 0) {
                timeInput = "刚刚购买了";
            } else {
                timeInput = hours + "小时前购买了";
            }

        } else {
            String beforeTimeStr = sdfD.format(beforeTime);

            timeInput = timeInput.trim().replace("格林尼治标准时间+0800", "");
            timeInput = timeInput.replace("GMT+08:00", "");
            // The result holds only the date, so a match with yesterday's formatted date turns it
            // into 昨天, and other dates stay as they are.
            timeInput = timeInput.replace(nowTimeStr, "今天");
            timeInput = timeInput.replace(beforeTimeStr, "昨天");

            System.out.println(timeInput);
            // The purchase suffix is appended for both yesterday and older dates.
            timeInput += "购买了";
        }

        return timeInput;
    }

}
