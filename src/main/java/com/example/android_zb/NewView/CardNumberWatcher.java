/*
 * Reformats the card-number field of SettingAddUserCard into groups of four characters separated
 * by spaces. beforeTextChanged records the old length and its space count. onTextChanged copies
 * the new text into a buffer and decides whether formatting is pending. afterTextChanged then
 * strips every space, inserts one after each group of four, writes the text back and restores the
 * cursor. The setText call re-enters the callbacks while pendingFormat is still true, so the
 * nested onTextChanged clears it and the nested afterTextChanged does nothing.
 */
package com.example.android_zb.NewView;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
  @Override
  public void afterTextChanged(final Editable editable) {
    if(this.pendingFormat){
      this.cursorPos = this.owner.cardNumberInput.getSelectionEnd();
      for (int i = 0; ; i++) {
        if (i >= this.digits.length()) {
          int j = 0;
          for (i = 0; i < this.digits.length(); i++) {
            // Example: the stripped text "123456789" gets a space at index 4 ("1234 56789"). The
            // shifted text then gets a second space at index 9, giving "1234 5678 9".
            if (i % 5 == 4) {
              this.digits.insert(i, ' ');
              j++;
            } 
          } 
          // The cursor only moves forward by the number of added spaces. When spaces were removed
          // it keeps its index and is clamped to the text bounds below.
          if (j > this.spaceCount) {
            int cursor = this.cursorPos;
            this.cursorPos = cursor + (j - this.spaceCount);
          } 
          this.chars = new char[this.digits.length()];
          this.digits.getChars(0, this.digits.length(), this.chars, 0);
          String str = this.digits.toString();
          if (this.cursorPos > str.length()) {
            this.cursorPos = str.length();
          } else if (this.cursorPos < 0) {
            this.cursorPos = 0;
          } 
          this.owner.cardNumberInput.setText(str);
          Selection.setSelection(this.owner.cardNumberInput.getText(), this.cursorPos);
          this.pendingFormat = false;
          return;
        } 
        if (this.digits.charAt(i) == ' ') {
          this.digits.deleteCharAt(i); 
          // recheck the character that moved into this position
          i--;
        }
      } 
    } 
  }
  
  @Override
  public void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int after) {
    this.prevLength = charSequence.length();
    if (this.digits.length() > 0)
      this.digits.delete(0, this.digits.length()); 
    this.spaceCount = 0;
    for (int i = 0; i < charSequence.length(); i++) {
      if (charSequence.charAt(i) == ' ')
        this.spaceCount++; 
    } 
  }
  
  @Override
  public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    this.curLength = charSequence.length();
    this.digits.append(charSequence.toString());
    // Formatting is requested only when the length changed and is above 3. An edit that keeps the
    // same length, such as replacing one character, is left as typed.
    if (this.curLength != this.prevLength && this.curLength > 3 && !this.pendingFormat) {
      this.pendingFormat = true;
    } else {
      this.pendingFormat = false;
    } 
  }
  
  private char[] chars;
  
  private StringBuffer digits = new StringBuffer();
  
  int curLength;
  
  final SettingAddUserCard owner;
  
  boolean pendingFormat = false;
  
  int prevLength = 0;
  
  int spaceCount = 0;
  
  int cursorPos = 0;
  
  CardNumberWatcher(final SettingAddUserCard param1SettingAddUserCard) {
    this.owner = param1SettingAddUserCard;
    this.curLength = 0;
  }
}
