/*
 * Shows one agreement chosen by the agreementId intent extra. The id picks the title from a string
 * resource and names the asset file whose text fills the body.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.io.InputStream;

public class AgreementActivity extends BaseActivity {
	@ViewInject(R.id.new_user_agreement_name)
	private TextView agreementNameText;
	@ViewInject(R.id.new_user_agreement_text)
	private TextView agreementText;

	/**
	 * Case labels for the agreement numbers 1 to 6, each mapped to a title string.
	 */
	private final int idOne = 1, idTwo = 2, idThree = 3, idFour = 4,
			idFive = 5, idSix = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_user_agreement);
		ViewUtils.inject(this);
		final String agreementId = getIntent().getStringExtra("agreementId");
		// parseInt throws on a missing or non-numeric extra, so callers must pass a number. Ids
		// outside 1 to 6 leave the title unset but still load the body.
		switch (Integer.parseInt(agreementId)) {
		case idOne:
			agreementNameText
					.setText(getString(R.string.agreement_yjm_software_use_protocol_name));
			break;
		case idTwo:
			agreementNameText
					.setText(getString(R.string.agreement_YJM_Investment_consultation_name));
			break;
		case idThree:
			agreementNameText
					.setText(getString(R.string.agreement_Investment_consultation_name));
			break;
		case idFour:
			agreementNameText
					.setText(getString(R.string.agreement_Following_rules_name));
			break;
		case idFive:
			agreementNameText
					.setText(getString(R.string.putchase_application_Distribution_rules_of_investment_interests_name));
			break;
		case idSix:
			agreementNameText
					.setText(getString(R.string.putchase_application_Investment_management_rules_name));
			break;
		default:
			break;
		}
		try {
			// For example, agreementId 3 opens assets/agreement3.txt.
			InputStream input = getAssets().open(
					"agreement" + agreementId + ".txt");
			// The whole asset is read into one buffer sized by available() and decoded as UTF-8.
			// An IOException, such as a missing file, is rethrown unchecked out of onCreate.
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			String textString = new String(buffer, "UTF-8");
			agreementText.setText(textString);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
