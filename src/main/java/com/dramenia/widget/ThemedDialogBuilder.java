/*
 * Builds the feedback form's content in code: a vertical layout with the contact field above a
 * content field of at least three lines, plus the title. Callers read the two fields through the
 * getters and call hideKeyboard before sending.
 */
package com.dramenia.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;

/**
 * The feedback form: a dialog builder whose view holds a contact field and a content field.
 * imageFile is a picture the user attached, null when none.
 */
public class ThemedDialogBuilder extends AlertDialog.Builder {
    public File imageFile;
    private final EditText contactEditText;
    private final EditText contentEditText;

    /**
     * theme goes straight to AlertDialog.Builder; the one-argument constructor passes 0.
     */
    public ThemedDialogBuilder(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        contactEditText = new EditText(context);
        contactEditText.setHint("联系方式（手机或邮箱）");
        contentEditText = new EditText(context);
        contentEditText.setHint("请输入反馈内容");
        contentEditText.setMinLines(3);
        layout.addView(contactEditText);
        layout.addView(contentEditText);
        setTitle("意见反馈");
        setView(layout);
    }

    public ThemedDialogBuilder(Context context) {
        this(context, 0);
    }

    public EditText getContactEditText() {
        return contactEditText;
    }

    public EditText getContentEditText() {
        return contentEditText;
    }

    /**
     * Uses the content field's window token, so the keyboard is hidden only while that field is
     * attached to a window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }
}
