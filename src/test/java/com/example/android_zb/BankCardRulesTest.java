/*
 * Drives the card settings screen into the add-card flow and checks each refusal through the
 * latest toast. The first test shows that a user without real-name verification is only prompted,
 * and CheckUsernameActivity is opened. The second test reaches SettingAddUserCard as a verified
 * user and submits three bad entries in turn.
 */
package com.example.android_zb;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.example.android_zb.NewView.SettingAddUserCard;
import com.example.android_zb.NewView.SettingUserCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Adding a card: real-name verification first, then the form's checks, in order. */
public class BankCardRulesTest extends SecurityTestSupport {

    @Test
    public void withoutRealNameTheAddRowSendsToVerification() throws Exception {
        SettingUserCard list = cards(security(user("olga", "secret1", "13800000004")));
        list.findViewById(R.id.security_change_my_icrad).performClick();
        assertEquals("请进行实名认证", ShadowToast.getTextOfLatestToast());
        next(CheckUsernameActivity.class);
    }

    @Test
    public void theFormRefusesAShortNumberThenAMissingBankThenAMissingBranch() throws Exception {
        SettingUserCard list = cards(security(verified("pia")));
        list.findViewById(R.id.security_change_my_icrad).performClick();
        SettingAddUserCard add = next(SettingAddUserCard.class);
        // Each row holds a card number, a bank, a branch and the expected toast. The eight-digit
        // number fails the length check first. The ten-digit one passes it, so the empty bank is
        // named next, and then the empty branch.
        String[][] steps = {{"62220000", "", "", "请输入正确的卡号"}, {"6222000012", "", "", "请输入开卡行"},
                {"6222000012", "招商银行", "", "请输入支行名"}};
        for (String[] step : steps) {
            ((EditText) add.findViewById(R.id.add_user_card_card_number)).setText(step[0]);
            ((EditText) add.findViewById(R.id.add_user_card_bank_name)).setText(step[1]);
            ((EditText) add.findViewById(R.id.add_user_card_zhbank_name)).setText(step[2]);
            add.findViewById(R.id.add_user_card_bank_bt).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits may write a row to the cards table.
        assertTrue(backend.store.table("cards").isEmpty());
    }
}
