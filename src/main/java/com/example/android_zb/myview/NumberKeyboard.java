/*
 * Builds a popup of four rows of three buttons and edits one EditText through it. Each click reads
 * the label of the button that was tapped. The delete label drops the last character and every
 * other label is appended. Both paths go through setInputText, so the cursor always ends up after
 * the last character.
 */
package com.example.android_zb.myview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The bookkeeping screen's number pad: a popup of keys that types into one EditText in place of
 * the system keyboard. A tap outside closes it.
 */
public class NumberKeyboard extends PopupWindow implements View.OnClickListener {
    /**
     * Labels in row order. KEYS.length / 3 gives the rows, so the length must stay a multiple of
     * three or the last labels get no row: 12 gives 4 full rows, but 13 would still give 4.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};
    private final EditText input;

    public NumberKeyboard(Activity activity, EditText input) {
        super(activity);
        this.input = input;
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < KEYS.length / 3; row++) {
            LinearLayout line = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                Button key = new Button(activity);
                key.setText(KEYS[row * 3 + col]);
                key.setOnClickListener(this);
                // Width 0 with weight 1 splits each row equally among its three keys.
                line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            pad.addView(line);
        }
        setContentView(pad);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /** Replaces the input's text and puts the cursor at its end. */
    public void setInputText(String text) {
        input.setText(text);
        input.setSelection(input.getText().length());
    }

    @Override
    public void onClick(View v) {
        // The label doubles as the typed value, so changing a label in KEYS changes what the key
        // inserts.
        String key = ((Button) v).getText().toString();
        String text = input.getText().toString();
        if ("删除".equals(key)) {
            // On empty text the delete key does nothing.
            if (text.length() > 0) {
                setInputText(text.substring(0, text.length() - 1));
            }
        } else {
            setInputText(text + key);
        }
    }
}
