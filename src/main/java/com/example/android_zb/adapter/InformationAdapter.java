/*
 * Builds one list row per trade record, picking an icon, a channel label and a message from the
 * record's action, its state, and its payment or comment fields, and shows a converted timestamp.
 * Each getView call inflates a fresh row and injects its views into the adapter's own view fields,
 * so those fields point at the row being filled and mean something only during that call. Once the
 * texts are set, checkNewRecord compares the record's update time with the "MaxSn" value kept in
 * ConfigStore and raises that value. If the record counts as new, the row's message is recoloured.
 */
package com.example.android_zb.adapter;

import android.content.Context;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
* 交易记录适配器
* */
public class InformationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows are read from this list by position, and getCount calls size() on it, so it must not be
     * null.
     */
    private List<TradeRecordBean.Data> records;
    private int mode;
    /**
     * Raw updatedAt strings that this adapter has already flagged as new. The set lasts only as
     * long as the adapter, while MaxSn persists in ConfigStore.
     */
    private Set<String> newRecords = new HashSet<String>();

    /**
     * ViewUtils.inject fills these four fields in getView from the row just inflated, so each call
     * overwrites them.
     */
    @ViewInject(R.id.main_information_adp_img)
    private ImageView imageView;
    @ViewInject(R.id.main_information_adp_way)
    private TextView wayView;
    @ViewInject(R.id.main_information_adp_text)
    private TextView textView;
    @ViewInject(R.id.main_information_adp_time)
    private TextView timeView;

    public InformationAdapter(Context context, List<TradeRecordBean.Data> records, int mode) {
        this.context = context;
        this.records = records;
        this.mode = mode;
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
        // The id is the position itself, so it is not tied to a particular record.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so icon, texts
        // and colour start from the layout's defaults each time.
        View view1 = View.inflate(context, R.layout.main_information_adapter, null);

        ViewUtils.inject(this, view1);
        TradeRecordBean.Data recordBean=records.get(i);


        //设置订单时间
        timeView.setText(formatDate(records.get(i).getUpdatedAt()));
        // Only recharge, purchase, withdraw and redeem set the icon and texts; any other action
        // leaves the row as the layout defines it. Within each action, states other than done,
        // confirmed and reject leave the message at its layout text.
        if("recharge".equals(records.get(i).getAction())){
            if(records.get(i).getComment()!=null){
                if("alipay".equals(records.get(i).getComment())){		//充值方式为“在线充值”
                    imageView.setImageResource(R.drawable.infor_online_recharge);
                    wayView.setText("在线充值");
                    if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//充值成功
                        textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已到账~");
                    }else if("reject".equals(recordBean.getState())){
                        textView.setText("十分抱歉，您的打款金额不足，充值失败，为何连" + recordBean.getMoney() + "块钱都不给我T T");
                    }
                }else if(records.get(i).getComment().length()==4){		//充值方式为“线下充值”
                    imageView.setImageResource(R.drawable.infor_offline_recharge);
                    wayView.setText("线下充值");
                    if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//充值成功
                        textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已到账~");
                    }else if("reject".equals(recordBean.getState())){
                        textView.setText("十分抱歉，您的打款金额不足，充值失败，为何连" + recordBean.getMoney() + "块钱都不给我T T");
                    }
                }else{		//充值方式为“其他”
                    imageView.setImageResource(R.drawable.infor_offline_recharge);
                    wayView.setText("在线充值");
                    if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//充值成功
                        textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已到账~");
                    }
                }
            }else{
                imageView.setImageResource(R.drawable.infor_offline_recharge);
                wayView.setText("线下充值");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//充值成功
                    textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元充值已到账~");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("十分抱歉，您的打款金额不足，充值失败，为何连" + recordBean.getMoney() + "块钱都不给我T T");
                }
            }

        }else if("purchase".equals(records.get(i).getAction())){
            // When payment is present it alone decides the channel; the comment is consulted only
            // when payment is null.
            if(recordBean.getPayment()!=null){
                // An undefined or offline payment means an offline purchase; it picks both the icon
                // and the label.
                boolean offlinePay = recordBean.getPayment().getUndefined()!=null || recordBean.getPayment().getOffline()!=null;
                if(offlinePay){		// undefined 不为空表示线下购买
                    imageView.setImageResource(R.drawable.infor_offline_buy);
                }else{
                    imageView.setImageResource(R.drawable.infor_online_buy);
                }
                wayView.setText(offlinePay ? "线下购买" : "在线购买");
                if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//投资成功
                    textView.setText("您已成功投资" + recordBean.getMoney() + "元" + recordBean.getProdName() + "项目，坐等赚钱吧！");
                }else if("reject".equals(recordBean.getState())){
                    textView.setText("十分抱歉，由于项目原因，你所委托的" + recordBean.getProdName() + "未能购买成功，投资小助期待下次为您服务~");
                }
            }else{
                // Both branches below set the offline icon, the offline label and the same
                // messages, so the four-character comment test does not change what is shown.
                if(recordBean.getComment()!=null && recordBean.getComment().length()==4){
                    imageView.setImageResource(R.drawable.infor_offline_buy);
                    wayView.setText("线下购买");
                    if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//投资成功
                        textView.setText("您已成功投资" + recordBean.getMoney() + "元" + recordBean.getProdName() + "项目，坐等赚钱吧！");
                    }else if("reject".equals(recordBean.getState())){
                        textView.setText("十分抱歉，由于项目原因，你所委托的" + recordBean.getProdName() + "未能购买成功，投资小助期待下次为您服务~");
                    }
                }else{
                    imageView.setImageResource(R.drawable.infor_offline_buy);
                    wayView.setText("线下购买");
                    if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//投资成功
                        textView.setText("您已成功投资" + recordBean.getMoney() + "元" + recordBean.getProdName() + "项目，坐等赚钱吧！");
                    }else if("reject".equals(recordBean.getState())){
                        textView.setText("十分抱歉，由于项目原因，你所委托的" + recordBean.getProdName() + "未能购买成功，投资小助期待下次为您服务~");
                    }
                }

            }


        }
        else if("withdraw".equals(records.get(i).getAction())){
            imageView.setImageResource(R.drawable.asset_withdraw);
            wayView.setText("余额提现");
            if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//提现成功
                textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元提现已到账~");
            }else if("reject".equals(recordBean.getState())){
                textView.setText("十分抱歉，余额不足，不能提现，请联系投资助理");
            }
        }else if("redeem".equals(records.get(i).getAction())){
            imageView.setImageResource(R.drawable.asset_redeem);
            wayView.setText("产品赎回");
            if("done".equals(recordBean.getState()) || "confirmed".equals(recordBean.getState())){		//赎回成功
                textView.setText("感谢您对示例财富的信任，您的" + recordBean.getMoney() + "元赎回已到账~");
            }else if("reject".equals(recordBean.getState())){
                textView.setText("十分抱歉，产品不能赎回，请联系投资助理");
            }
        }
        // The colour is only ever set, never reset, which holds because every row is freshly
        // inflated. checkNewRecord has to run on every bind, because it is also what advances
        // MaxSn.
        if(checkNewRecord(recordBean)){		//存在新纪录，改变文字颜色
            textView.setTextColor(context.getResources().getColor(R.color.mybackground));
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
        // "T" and "Z" become spaces, so "2015-03-04T06:07:08Z" reads "2015-03-04 06:07:08 ". parse
        // stops after the seconds, so trailing text is ignored, and the result is read in the
        // device's default time zone.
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
        // Continuing the example, adding 8 hours gives 14:07:08 and format3 yields "2015年03月04日
        // 14:07:08". A time of 20:00 would roll over into the next day, date included.
        String dateString = format3.format(calendar.getTime()).trim().replace("格林尼治标准时间+0800", "").replace("GMT+08:00", "");
        System.out.println(dateString);
        // Dropping the last three characters removes ":08", and the replacements then give
        // "2015-03-04  14:07". There are two spaces because "日 " turns into two spaces.
        return dateString.substring(0, dateString.length() - 3).replace("月", "-").replace("日", " ").replace("年", "-");
    }

    /*
 * 判断更新了记录的标志
 * */
    private boolean checkNewRecord(TradeRecordBean.Data recordBean){
        // Returns true when updatedAt, as epoch milliseconds, is later than the value stored under
        // MaxSn, and raises MaxSn to it. A record is therefore flagged only if no record bound
        // before it, in any session, had a later time. Binding a flagged row again returns true,
        // since the adapter remembers the times it has flagged.
        boolean result = false;

        String recordTime = recordBean.getUpdatedAt();		//接口给的时间，转成毫秒
        String sn = "";
        java.text.DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // sn becomes the parsed time in epoch milliseconds as a decimal string; if parsing fails
        // it stays empty.
        String _date = recordTime.replace("T", " ").replace("Z", " ");
        try {
            Date date2 = format1.parse(_date);
            sn = String.valueOf(date2.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read fresh on every call, so the value raised by the previous row's check is what this
        // row is compared against.
        String storeSn = ConfigStore.getString(context,"MaxSn", "");		//拿出存储在本地的“sn”标识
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
        // A record whose time equals the stored value is not newer; it is flagged only if this
        // adapter already added its time to newRecords.
        if(sn.compareTo(storeSn) > 0){
            ConfigStore.putString(context,"MaxSn", sn);	//存储此时的sn
            // The set is keyed by the raw string, so any other record with identical updatedAt
            // text is flagged as well.
            newRecords.add(recordTime);
            result = true;
        }else if(newRecords.contains(recordTime)){
            result = true;
        }

        return result;
    }
}
