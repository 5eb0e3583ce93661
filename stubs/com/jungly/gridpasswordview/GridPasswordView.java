/* Stand-in for GridPasswordView (com.jungly.gridpasswordview, a view library that can't be had
 * here): a row holding one masked field for a 6-digit password. */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GridPasswordView extends LinearLayout {
    private final EditText input;
    private boolean visible;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length is fixed at 6 and attrs are ignored, unlike the library, where the
        // gpvPasswordLength attribute sets it.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void togglePasswordVisibility() {
        visible = !visible;
        input.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }
}
