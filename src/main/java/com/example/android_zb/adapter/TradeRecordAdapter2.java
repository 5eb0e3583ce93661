/*
 * Renders trade records as list rows much like the information list, but with one fixed icon and
 * label per action and messages for more states, including cancel and draft. A month header
 * appears on the first row and on each row whose creation month differs from the previous row's.
 * The stored "MaxSn" value is read once into baseSn when the adapter is built. Each bind compares
 * the record's update time with that snapshot, so whether a row is flagged does not depend on
 * scroll order, yet the stored value is still raised for lists opened later.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
* 交易记录适配器
* */
public class TradeRecordAdapter2 extends BaseAdapter {
    private Context context;
    private List<TradeRecordBean.Data> records;
    /**
     * Snapshot of MaxSn taken in the constructor. checkNewRecord compares against this rather than
     * the live stored value.
     */
    private String baseSn;


    @ViewInject(R.id.main_information_adp_img)
    private ImageView imageView;
    @ViewInject(R.id.main_information_adp_way)
    private TextView wayView;
    @ViewInject(R.id.main_information_adp_text)
    private TextView textView;
    @ViewInject(R.id.main_information_adp_time)
    private TextView timeView;
    /**
     * Month header inside the row layout. The code only ever makes it visible, so rows without a
     * month change keep whatever visibility the layout gives it.
     */
    @ViewInject(R.id.main_setting_trade_record_order_month)
    private TextView monthView;

    public TradeRecordAdapter2(Context context, List<TradeRecordBean.Data> records) {
        this.context = context;
        this.records = records;
        this.baseSn = ConfigStore.getString(context, "MaxSn", "");
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row per call, so the views injected next belong to this row only and start from
        // the layout defaults.
        final View view1 = View.inflate(context, R.layout.main_information_adapter, null);

        ViewUtils.inject(this, view1);
        // A Resources.NotFoundException anywhere in the binding is printed, and the row is
        // returned as filled up to that point.
        try {
            TradeRecordBean.Data recordBean=records.get(i);


            //设置订单时间
            timeView.setText(formatDate(records.get(i).getUpdatedAt()));
            // Each of the four actions ends in a final else, so a state without its own message
            // still gets a generic text. An unknown action leaves the row as laid out.
            if("recharge".equals(records.get(i).getAction())){
                imageView.setImageResource(R.drawable.infor_online_recharge);
                wayView.setText("余额充值");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//充值成功
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已到账~");
                }else if("cancel".equals(recordBean.getState())){
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已取消~");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已被拒绝~");
                }else if("draft".equals(recordBean.getState())){
                    textView.setText("订单已作废");
                }else{
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值");
                }
            }else if("purchase".equals(records.get(i).getAction())){
                imageView.setImageResource(R.drawable.infor_online_buy);
                wayView.setText("购买产品");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//投资成功
                    textView.setText("您已成功投资" + recordBean.getMoney() + "元" + recordBean.getProdName() + "项目，坐等赚钱吧！");
                }else if("cancel".equals(recordBean.getState())){
                    textView.setText("您已成功关闭" + recordBean.getMoney() + "元" + recordBean.getProdName() + "项目");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("十分抱歉，由于项目原因，你所委托的" + recordBean.getProdName() + "未能购买成功，投资小助期待下次为您服务~");
                }else if("draft".equals(recordBean.getState())){
                    textView.setText("订单已作废");
                }
                else{
                    textView.setText("项目" + recordBean.getMoney() + "元" + recordBean.getProdName());
                }
            }
            else if("withdraw".equals(records.get(i).getAction())){
                imageView.setImageResource(R.drawable.asset_withdraw);
                wayView.setText("余额提现");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//提现成功
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元提现已到账~");
                }else if("cancel".equals(recordBean.getState())){
                    textView.setText("您已成功关闭" + recordBean.getMoney() + "元提现请求");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("十分抱歉，您的提现请求已被助理拒绝，请联系投资助理");
                }else if("draft".equals(recordBean.getState())){
                    textView.setText("订单已作废");
                }
                else{
                    textView.setText("您的" + recordBean.getMoney() + "元提现");
                }
            }else if("redeem".equals(records.get(i).getAction())){
                imageView.setImageResource(R.drawable.asset_redeem);
                wayView.setText("产品赎回");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//赎回成功
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元赎回已到账~");
                }else if("cancel".equals(recordBean.getState())){
                    textView.setText("您已成功关闭" + recordBean.getMoney() + "元赎回请求");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("十分抱歉，您的赎回请求已被助理拒绝，请联系投资助理");
                }else if("draft".equals(recordBean.getState())){
                    textView.setText("订单已作废");
                }
                else{
                    textView.setText("您的" + recordBean.getMoney() + "元赎回");
                }
            }

            // checkNewRecord reads only the snapshot in baseSn, so a row gets the same colour
            // every time it is bound.
            if(checkNewRecord(recordBean)){		//存在新纪录，改变文字颜色
                textView.setTextColor(context.getResources().getColor(R.color.mybackground));
            }

            try {
                if(records !=null && records.get(i)!=null &&records.get(i).getCreatedAt()!=null){
                    // formatDate returns text like "2015-03-04  14:07", so characters 5 and 6 hold
                    // the month: "03" parses to 3 and the header reads "3月". The month comes from
                    // createdAt after the 8-hour shift, so a time late on a month's last day
                    // counts toward the next month.
                    int month = (int)Double.parseDouble(formatDate(records.get(i).getCreatedAt()).substring(5,7).toString());

                    // Row 0 always shows its month.
                    if(i == 0){//显示第一行
                        monthView.setVisibility(View.VISIBLE);
                        monthView.setText(month+"月");
                    }else{//只显示月份转变的行
                        // Only the previous row is compared, so each month gets a single header
                        // only when the list is ordered by creation time.
                        int monthLast = (int)Double.parseDouble(formatDate(records.get(i-1).getCreatedAt()).substring(5,7).toString());
                        if(monthLast!=month){
                            monthView.setVisibility(View.VISIBLE);
                            monthView.setText(month+"月");
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e("MainSettingTradeRecord", e.getMessage());
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }


        return view1;
    }

    /*
     * 时间处理
     * */
    private String formatDate(String date){
        java.text.DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.text.DateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
        java.text.DateFormat format3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // Same conversion as in InformationAdapter. The string is parsed in the device's default
        // zone, shifted 8 hours, and returned as "yyyy-MM-dd  HH:mm" with two spaces, and getView
        // relies on the month sitting at characters 5 and 6.
        String _date = date.replace("T", " ").replace("Z", " ");
        Date date2 = null;
        try {
            date2 = format1.parse(_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 得到日历
        Calendar calendar = Calendar.getInstance();
        // 把解析出的时间赋给日历
        calendar.setTime(date2);
        // 加8小时(北京时间)
        calendar.add(Calendar.HOUR_OF_DAY,8);
        java.text.DateFormat mediumDateFormat = DateFormat.getDateTimeInstance(
                java.text.DateFormat.LONG, java.text.DateFormat.LONG);
        String dateString = format3.format(calendar.getTime()).trim().replace("格林尼治标准时间+0800", "").replace("GMT+08:00", "");
        System.out.println(dateString);
        return dateString.substring(0, dateString.length() - 3).replace("月", "-").replace("日", " ").replace("年", "-");
    }

    /*
 * 判断更新了记录的标志
 * */
    private boolean checkNewRecord(TradeRecordBean.Data recordBean){
        // Same rule as in InformationAdapter. It returns true only when updatedAt is later than
        // the MaxSn read when the adapter was created, and it writes MaxSn as it goes.
        boolean result = false;

        String recordTime = recordBean.getUpdatedAt();		//接口给的时间，转成毫秒
        String sn = "";
        java.text.DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String _date = recordTime.replace("T", " ").replace("Z", " ");
        try {
            Date date2 = format1.parse(_date);
            sn = String.valueOf(date2.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Comparing with the snapshot means every row newer than the value at construction is
        // flagged, even when a newer row was bound first.
        String storeSn = baseSn;		//拿出存储在本地的“sn”标识
        //补长度，以免出错(计算sn的时候会按照long型计算，以下0可忽略)
        if(storeSn.length()!=sn.length()){
            if(storeSn.length()<sn.length()){		//存储位数小于实时位数,在storeSn前面补0
                String length = "";
                for(int i=0; i<sn.length()-storeSn.length(); i++){
                    length += "0";
                }
                length += storeSn;
                storeSn = length;
            }else{									//存储位数大于实时位数,在sn前面补0
                String length = "";
                for(int i=0; i<storeSn.length()-sn.length(); i++){
                    length += "0";
                }
                length += sn;
                sn = length;
            }

        }
        // Strictly greater, so a record whose time equals the snapshot is not new.
        if(sn.compareTo(storeSn) > 0){
            String currentSn = ConfigStore.getString(context,"MaxSn", "");
            // Re-reads the live stored value and writes only if sn is numerically larger, so
            // binding an older new record after a newer one never lowers MaxSn. Leading zeros from
            // padding are accepted by Long.parseLong.
            if(currentSn.length() == 0 || Long.parseLong(sn) > Long.parseLong(currentSn)){
                ConfigStore.putString(context,"MaxSn", sn);	//存储此时的sn
            }
            result = true;
        }

        return result;
    }
}
