/*
 * Watches the chat input box and swaps its buttons after each edit. Text with any non-whitespace
 * character shows the send button and hides the more button; otherwise the reverse. Only
 * afterTextChanged acts.
 */
package com.example.android_zb.NewView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

 class SearchTextWatcher  implements TextWatcher {

    final EntrustVHelper helper;

    /**
     *     输入的文字实时更新
     */
    SearchTextWatcher(EntrustVHelper helper){
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Reads the helper's input box rather than the Editable passed in, and trims the text
        // first, so "  " counts as empty and brings the more button back.
        if(this.helper.inputEdit.getText()!=null &&
                !this.helper.inputEdit.getText().toString().trim().isEmpty()){

            this.helper.moreButton.setVisibility(View.GONE);
            this.helper.sendButton.setVisibility(View.VISIBLE);
        }else{

            this.helper.moreButton.setVisibility(View.VISIBLE);
            this.helper.sendButton.setVisibility(View.GONE);
        }

    }

}
