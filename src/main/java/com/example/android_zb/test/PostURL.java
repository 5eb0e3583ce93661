/*
 * Manual request screen. Two preset buttons fill the URL field with a test or production base URL,
 * and a third clears it. Submit passes the field's text to sendRequest, which sends it with the
 * method chosen in the spinner. ResultCallback writes the response or the failure message into
 * resultText.
 */
package com.example.android_zb.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PostURL extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.test_zhengshi)
	private Button prod_button;
	@ViewInject(R.id.test_ceshi)
	private Button dev_button;
	@ViewInject(R.id.tijiao)
	private Button tj_button;
	@ViewInject(R.id.test_cleanall)
	private Button clean_all_button;
	@ViewInject(R.id.test_spinner)
	private Spinner spinner;
	private List<String> method;
	private ArrayAdapter<String> adapter;
	@ViewInject(R.id.test_result)
	TextView resultText;

	@ViewInject(R.id.test_et)
	EditText et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_url);
		ViewUtils.inject(this);
		// SubmitClickListener reads this inherited context field, so it must be set before any
		// click.
		context = this;
		method = new ArrayList<String>();
		// The list order sets the spinner entries, so Post is selected by default as the first
		// item.
		method.add("Post");
		method.add("Get");
		method.add("Delete");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, method);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		dev_button.setOnClickListener(new DevUrlClickListener(this));
		prod_button.setOnClickListener(new ProdUrlClickListener(this));
		clean_all_button.setOnClickListener(new ClearClickListener(this));
		tj_button.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Sends the method chosen in the spinner to url as given; with no network it only shows a toast.
	 */
	final void sendRequest(Context context, String url) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			HttpUtils http = NetworkUtils.createCookieHttpUtils(context);
			String selected = String.valueOf(spinner.getSelectedItem());
			// Only the exact strings "Post" and "Delete" pick those methods. Anything else,
			// including "null" when nothing is selected, becomes GET.
			HttpMethod httpMethod = "Post".equals(selected) ? HttpMethod.POST
					: "Delete".equals(selected) ? HttpMethod.DELETE : HttpMethod.GET;
			http.send(httpMethod, url, null, new ResultCallback(this));
		}
	}

	@Override
	public void onClick(View v) {

	}

}
