package com.example.android_zb;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 延时切换软键盘
 */

class ShowKeyboardTask extends TimerTask {
    final MainFindBuyPro page;

    ShowKeyboardTask(MainFindBuyPro page) {
        super();
        this.page = page;
    }

    /**
     * This runs on the main thread, posted through the page's handler. toggleSoftInput flips the
     * current keyboard state, so it opens the keyboard only if it is hidden.
     */
    @Override
    public void run() {
        //得到InputMethodManager的实例
        InputMethodManager inputManager =
                (InputMethodManager) page.
                        getSystemService(Context.INPUT_METHOD_SERVICE);

        //切换软键盘的开启与关闭状态
        inputManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);


    }
}
