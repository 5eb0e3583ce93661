/*
 * Adds or edits an account record. A grid chooses one of nine types, whose icons are resolved by
 * reflection, and a custom keypad builds the amount in moneyEdit. Digit keys append to inputText,
 * which mirrors the edit text. The + and - keys fold the current number into accumulator through
 * calculate() and set freshInput, so the next digit starts a new number. The ok key evaluates any
 * pending operation and slides the keypad away with animateLayout. When the UpdateTradeRecord
 * preference is true, onCreate fills the fields from the record in the intent extra UpdateData,
 * and the remark dialog prefills from the same record.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.DrawableIds;
import com.example.android_zb.R;
import com.example.android_zb.bean.AccountTradeRecordBean;
import com.example.android_zb.myview.CustomDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

public class YjmAccountActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.main_setting_trade_record_name)
	private TextView titleView;//标题
	@ViewInject(R.id.account_one)
	private TextView oneButton;//数字1 
	@ViewInject(R.id.account_two)
	private TextView twoButton;//数字2
	@ViewInject(R.id.account_three)
	private TextView threeButton;//数字3
	@ViewInject(R.id.account_four)
	private TextView fourButton;//数字4
	@ViewInject(R.id.account_five)
	private TextView fiveButton;//数字5
	@ViewInject(R.id.account_six)
	private TextView sixButton;//数字6
	@ViewInject(R.id.account_seven)
	private TextView sevenButton;//数字7 
	@ViewInject(R.id.account_eight)
	private TextView eightButton;//数字8
	@ViewInject(R.id.account_nine)
	private TextView nineButton;//数字9
	@ViewInject(R.id.account_zero)
	private TextView zeroButton;//数字0
	@ViewInject(R.id.account_dian)
	private TextView dotButton;//小数点
	@ViewInject(R.id.account_cleanall)
	private ImageView clearAllButton;//清空
	@ViewInject(R.id.account_ok)
	private TextView okButton;//=
	@ViewInject(R.id.account_button_del)
	private ImageView deleteButton;//删除图标
	@ViewInject(R.id.account_button_add)
	private ImageView addButton;//加图标
	@ViewInject(R.id.account_jian)
	private ImageView minusButton;//减图标
	@ViewInject(R.id.activity_yjmadd_account)
	private LinearLayout addAccountLayout;//添加新的记账信息

	@ViewInject(R.id.yjm_account_jianpan)
	LinearLayout keyboardLayout;

	/**
	 * Replaced on every showRemarkDialog call; finish dismisses only the most recent one.
	 */
	CustomDialog textDialog;

	private GridView typeGrid;
	private ImageView typeImage;
	private TextView typeNameView;
	EditText moneyEdit;//金额
	EditText remarkEdit;//备注

	private Context context7;

	private boolean resetPending=true;

	private DecimalFormat moneyFormat;//两位小数格式

	String inputText="";//点击加减乘除等运算前先记忆输入的数字，以便之后进行运算
	int operator=0;//0表示无,1：”+”,2:”-”，3：”X”，4：”/”
	View lastClickedView;//点击过的最后一个键，用于一些校正处理。比如已经点击过”-”之后，再点击”+”、”-”是连续的。

	int freshInput=0;//是否刷新缓冲数字，即必须输入新数字
	double accumulator = 0;   //上一次计算结果
	double operand = 0;//运算中的第二个操作数
	double result=0;//当前计算结果
	/**
	 * Set only in edit mode, from the UpdateData extra, and null otherwise.
	 */
	AccountTradeRecordBean.Data editingRecord=null;

	String remark="";//修改账单时的备注

	AccountGridAdapter adapter;
	private int[] accountIcons;
	private int[] noAccountIcons;
	private String[] typeNames;

	//备注dialog
	private void showRemarkDialog(Context context) {
		// remarkEdit is reassigned to the new dialog's field on every call, so the listeners and
		// the prefill always work on the dialog currently open.
		if (context != null) {
			View mView = View.inflate(context, R.layout.account_pro_text_dialog, null);

			remarkEdit=(EditText)mView.findViewById(R.id.account_addtext_text);
			Button addTextConfirmButton=(Button)mView.findViewById(R.id.account_addtext_ok);
			Button addTextCancelButton=(Button)mView.findViewById(R.id.account_addtext_cancl);
			TextView textNumberView=(TextView)mView.findViewById(R.id.text_number);

			// The dialog is built on each call so it shows the view inflated above.
			textDialog = new CustomDialog(context, 0, 0, mView, R.style.dialog);
			textDialog.setCancelable(true);
			textDialog.show();

			addTextCancelButton.setOnClickListener(new PopupDismissListener(YjmAccountActivity.this));
			//设置确定按钮监听
			addTextConfirmButton.setOnClickListener(new RemarkConfirmListener(YjmAccountActivity.this));
			// The watcher is given the count label of this dialog so it can update that label as
			// the text changes.
			remarkEdit.addTextChangedListener(new RemarkTextWatcher(this, textNumberView));

			// In edit mode the remark is prefilled from editingRecord. If that throws, for example
			// because editingRecord is null, the exception is logged and the field stays empty.
			if(PreferenceStore.getBoolean(context, "UpdateTradeRecord", false)){
				try{
					remarkEdit.setText(editingRecord.getRemark());
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
	//布局动画
	//animType：移出和弹入
	final void animateLayout(LinearLayout vi,String animType){
		// "gone" moves the layout from where it is down by its own height. "visible" starts it its
		// height lower and moves it back to its place.
		TranslateAnimation animation=null;
		if("gone".equals(animType)){//移出
			animation = new TranslateAnimation(Animation.ABSOLUTE,0,
					Animation.ABSOLUTE, 0,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.ABSOLUTE, vi.getHeight());
		}
		else if("visible".equals(animType)){//弹入
			animation = new TranslateAnimation(Animation.ABSOLUTE,0,
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, vi.getHeight(),
					Animation.RELATIVE_TO_SELF, 0.0f);
		}

		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(0);
		animation.setFillAfter(true);

		AnimationSet as = new AnimationSet(false);
		as.setFillAfter(false);
		as.addAnimation(animation);
		// The set's 400 ms duration applies to the translation it holds. The listener is given
		// animType and the view it concerns.
		as.setDuration(400);
		as.setAnimationListener(new PopupAnimationListener(YjmAccountActivity.this, animType, vi));

		vi.startAnimation(as);
	}

	//根据名称获取类型索引:0-…
	private int indexOfType(String mType){
		// The first name equal to mType gives its index, so "汽车" gives 5. An unknown or null type
		// gives 0, the first type.
		for(int ii=0; ii<typeNames.length; ii++){
			if(typeNames[ii].equals(mType))return ii;
		}
		return 0;
	}

	@SuppressWarnings("static-access")
	public double calculate() {
		// With operator 0, the operand becomes both accumulator and result: typing "5" then "+"
		// stores 5. With operator 1 and operand 3, the result is 8. A double division by 0 gives
		// Infinity or NaN and does not throw.
		switch (operator) {
		case 0:
			this.accumulator = this.result = this.operand;
			break;
		case 1:
			this.result=this.accumulator+operand;
			break;
		case 2:
			this.result=this.accumulator-operand;
			break;
		case 3:
			this.result=this.accumulator*operand;
			break;
		case 4:
			this.result=this.accumulator/operand;
			break;
		}
		// The result is always carried into accumulator and operator is reset, so chained
		// operations continue from the latest result.
		this.accumulator=this.result;
		this.operator=0;
		return this.result;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjm_account);
		context7 = this;
		ViewUtils.inject(this);

		moneyFormat = new DecimalFormat("0.00");
		typeGrid = (GridView) this.findViewById(R.id.activity_yjmadd_account_image);
		typeImage = (ImageView) this.findViewById(R.id.account_image);
		typeNameView = (TextView)this.findViewById(R.id.account_textname);
		moneyEdit = (EditText)this.findViewById(R.id.account_edittext_money);//输入的金额

		zeroButton.setOnClickListener(this);//数字0
		oneButton.setOnClickListener(this);//数字1
		twoButton.setOnClickListener(this);//数字2
		threeButton.setOnClickListener(this);//数字3
		fourButton.setOnClickListener(this);//数字4
		fiveButton.setOnClickListener(this);//数字5
		sixButton.setOnClickListener(this);//数字6
		sevenButton.setOnClickListener(this);//数字7
		eightButton.setOnClickListener(this);//数字8
		nineButton.setOnClickListener(this);//数字9
		dotButton.setOnClickListener(this);//小数点
		clearAllButton.setOnClickListener(this);//清空
		okButton.setOnClickListener(this);//确定
		deleteButton.setOnClickListener(this);//删除数字
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		addAccountLayout.setOnClickListener(this);//添加备注

		// Same order as the record list screen. Index i reads the DrawableIds fields "account" and
		// "noaccount" followed by i+1, and a missing field leaves that slot 0.
		typeNames = new String[]{"存款", "股票", "基金", "借款", "不动产", "汽车", "贵金属", "奢侈品", "其他"};
		accountIcons = new int[typeNames.length];
		noAccountIcons = new int[typeNames.length];
		for(int ii=0; ii<typeNames.length; ii++){
			try {
				Field field = DrawableIds.class.getDeclaredField("account"+(ii+1));
				int resId = Integer.parseInt(field.get(null).toString());
				accountIcons[ii] = resId;
				Field field2 = DrawableIds.class.getDeclaredField("noaccount"+(ii+1));
				int resId2 = Integer.parseInt(field2.get(null).toString());
				noAccountIcons[ii] = resId2;
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// The adapter gets the names and both icon arrays index by index, so all three must stay
		// the same length and order.
		adapter = new AccountGridAdapter(this, context7, typeNames, accountIcons, noAccountIcons);
		typeGrid.setAdapter(adapter);
		typeGrid.setSelector(new BitmapDrawable());
		typeGrid.setOnItemClickListener(new AccountItemClickListener(YjmAccountActivity.this));

		// Edit mode. Any failure here, such as a missing extra, is logged and leaves the add-mode
		// defaults on screen.
		if(PreferenceStore.getBoolean(context7, "UpdateTradeRecord", false)){
			try{
				editingRecord = (AccountTradeRecordBean.Data) getIntent().getSerializableExtra("UpdateData");
				titleView.setText("修改账单");
				//设置账单图标
				Bitmap bitmap=BitmapFactory.decodeResource(context7.getResources(), accountIcons[indexOfType(editingRecord.getType())]);
				// The icon comes from indexOfType, so a type not in typeNames shows the first
				// type's icon.
				typeImage.setImageBitmap(bitmap);
				typeNameView.setText(editingRecord.getType());//设置类型名称
				remark=editingRecord.getRemark();
				// The amount is shown through its string form, for example 12.5 gives "12.5".
				// inputText gets the same text so keypad input continues from it.
				moneyEdit.setText(editingRecord.getMoney()+"");//金额
				inputText=editingRecord.getMoney()+"";
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		//设置键盘弹入弹出
		moneyEdit.setOnTouchListener(new AccountTouchListener(YjmAccountActivity.this));
	}

	//退出页面 
	@Override
	public void finish() {
		// The remark dialog is dismissed after the activity finishes, so it does not outlive the
		// screen.
		super.finish();
		if(textDialog!=null)textDialog.dismiss();
	}
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_yjmadd_account://添加备注
				showRemarkDialog(context7);
				break;
			case R.id.account_one:
				// Each digit key follows this pattern. Right after + or - (freshInput 1) the digit
				// replaces the display; otherwise it is appended. For example "5", "+", "3" shows
				// "3", not "53".
				if (freshInput==1) {
					inputText="";
					inputText += "1";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "1";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_two:
				if (freshInput==1) {
					inputText="";
					inputText += "2";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "2";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_three:
				if (freshInput==1) {
					inputText="";
					inputText += "3";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "3";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_four:
				if (freshInput==1) {
					inputText="";
					inputText += "4";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "4";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_five:
				if (freshInput==1) {
					inputText="";
					inputText += "5";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "5";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_six:
				if (freshInput==1) {
					inputText="";
					inputText += "6";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "6";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_seven:
				if (freshInput==1) {
					inputText="";
					inputText += "7";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "7";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_eight:
				if (freshInput==1) {
					inputText="";
					inputText += "8";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "8";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_nine:
				if (freshInput==1) {
					inputText="";
					inputText += "9";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					inputText += "9";
					moneyEdit.setText(inputText);
				}
				lastClickedView=v;
				break;
			case R.id.account_zero:
				if (freshInput==1) {
					inputText="";
					inputText += "0";
					moneyEdit.setText(inputText);
					freshInput=0;
				} else {
					// A display that is exactly "0" is not extended by another zero, so repeated
					// zeros stay "0".
					char[] mCharCheck = inputText.toCharArray();
					if (mCharCheck.length == 1 && mCharCheck[0] == '0') {

					} else {
						inputText += "0";
						moneyEdit.setText(inputText);
					}
				}
				lastClickedView=v;
				break;
			// Clears the pending operation and the text. result, freshInput and lastClickedView
			// keep their values.
			case R.id.account_cleanall://清除所有
				accumulator=0;
				operator=0;
				operand=0;
				inputText="";
				moneyEdit.setText(inputText);
				break;
			// Hides the keypad. A pending operation with its second number typed is evaluated
			// first, as by "=": "5", "+", "3" shows "8.0".
			case R.id.account_ok://收起键盘
				if (operator != 0 && freshInput == 0 && !inputText.isEmpty() && !".".equals(inputText)) {
					this.operand=Double.parseDouble(inputText);
					calculate();
					inputText=result+"";
					moneyEdit.setText(inputText);
				}
				animateLayout(keyboardLayout, "gone");	
				break;
			// Removes the last character of the displayed text and copies it back to inputText. An
			// empty display is left alone, and the pending operator is not touched.
			case R.id.account_button_del:
				String mNowText="";
				if (moneyEdit.getText()!=null) {
					mNowText=moneyEdit.getText().toString();
				}
				if (mNowText.isEmpty()) {

				} else {
					mNowText = mNowText.substring(0, mNowText.length() - 1);
					moneyEdit.setText(mNowText);
					inputText=mNowText;
				}
				break;
			case R.id.account_dian:
				// Allows at most one decimal point. On empty input the text becomes ".", which +
				// and - then refuse as a number.
				if (inputText == "") {
					inputText += ".";
					moneyEdit.setText(inputText);
				} else {
					char[] mCharCheck = inputText.toCharArray();
					int mXiaoshu = 0;
					for (int ii = 0; ii < mCharCheck.length; ii++) {
						if (mCharCheck[ii] == '.') {
							mXiaoshu += 1;
						}
					}
					if (mXiaoshu == 0) {
						inputText += ".";
						moneyEdit.setText(inputText);
					}
				}
				break;
			case R.id.account_button_add://加法操作
				if (!inputText.isEmpty() && !".".equals(inputText)) {//如果还未输入数字就不能进行加减运算操作
					// Pressing + right after + or - only swaps the pending operator. For example
					// "5", "-", "+" leaves + pending with 5 stored.
					if((lastClickedView==minusButton)||(lastClickedView==addButton)){//若是在最后一次键盘点击基础上
						this.operator=1;//加号
					} else{
						// Otherwise the typed number is folded in: "5" then "+" stores 5 and shows
						// "5.0". A following "3" then "-" shows "8.0" with - pending.
						this.operand=Double.parseDouble(inputText);
						calculate();
						inputText=result+"";
						moneyEdit.setText(inputText);
						this.operator=1;//加号
						this.freshInput=1;
						lastClickedView=v;
					}
                    // Once an operation is pending, the ok key is labelled "=", because it will
                    // now evaluate before it hides the keypad.
                    okButton.setText("=");
				}
				break;
			// Works the same as + but sets operator 2; empty or lone "." input is ignored here
			// too.
			case R.id.account_jian://减法操作
				if (!inputText.isEmpty() && !".".equals(inputText)) {
					if((lastClickedView==minusButton)||(lastClickedView==addButton)){
						this.operator=2;//减号
					} else{
						this.operand=Double.parseDouble(inputText);
						calculate();
						inputText=result+"";
						moneyEdit.setText(inputText);
						this.operator=2;//减号
						this.freshInput=1;
						lastClickedView=v;
					}
					okButton.setText("=");
				}
				break;
			default:
				break;
			}
	}
}
