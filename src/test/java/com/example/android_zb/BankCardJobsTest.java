/*
 * Tests the bank card screen reached from the security screen. Each test puts card rows into the
 * test backend with card(), opens the list, and reads the shown rows through rows(). The tests
 * cover how tails are shown, the card cache in the config store and its use when offline, deleting
 * a card by long press, and adding a bank card or an Alipay account.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.NewView.SettingAddUserCard;
import com.example.android_zb.NewView.SettingUserCard;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Bank cards, from the security screen's card row: list, delete, offline cache, add a card, the Alipay tab. */
public class BankCardJobsTest extends SecurityTestSupport {

    /**
     * Adds one card row for the user; kind "alipay" rows are excluded from the bank list, and
     * cardId is the full number whose last four digits are shown.
     */
    protected void card(String user, String kind, String bank, String cardId) {
        JsonObject card = new JsonObject();
        card.addProperty("objectId", backend.store.nextId("card"));
        card.addProperty("username", user);
        card.addProperty("kind", kind);
        card.addProperty("bankName", bank);
        card.addProperty("cardId", cardId);
        card.addProperty("userName", "13812345678");
        card.addProperty("bankOfDeposit", "分行");
        backend.store.table("cards").add(card);
    }

    /**
     * Joins each row's label followed by ';', so one assertion checks every row and their order;
     * it returns an empty string when no row is shown.
     */
    protected String rows(SettingUserCard list) {
        LinearLayout items = (LinearLayout) list.findViewById(R.id.security_change_my_icrad_items);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            text.append(((TextView) items.getChildAt(i).findViewById(R.id.security_change_my_icrad_text)).getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void listShowsBankCardsCachesThemAndALongPressDeletesOne() throws Exception {
        JsonObject user = verified("lena");
        card("lena", "bank", "工商银行", "6222000012345678");
        card("lena", "bank", "建设银行", "6217000087654321");
        card("lena", "alipay", "", "");
        SecurityActivity screen = security(user);
        SettingUserCard list = cards(screen);
        waitFor(() -> rows(list).length() > 0);
        // Three cards were seeded but only the two bank cards are shown, each as bank name and the
        // last four digits of its number: 6222000012345678 becomes 尾号(5678).
        assertEquals("工商银行  尾号(5678);建设银行  尾号(4321);", rows(list));
        // The cached list holds the same two bank cards; the offline check below reads from this
        // cache.
        assertEquals(2, ((List<?>) ConfigStore.getObject(app, "UserCardList")).size());

        View first = ((LinearLayout) list.findViewById(R.id.security_change_my_icrad_items)).getChildAt(0);
        first.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The delete prompt is titled with the long-pressed row's own label.
        assertEquals("工商银行  尾号(5678)", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list).equals("建设银行  尾号(4321);"));
        // Confirming removes the card from the backend too, not just from the shown list.
        assertNull(backend.store.find("cards", "cardId", "6222000012345678"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(false);
        SettingUserCard offline = cards(screen);
        // With data off the list is rebuilt from the cache, which already reflects the deletion,
        // and the network-error toast is shown.
        assertEquals("建设银行  尾号(4321);", rows(offline));
        assertEquals(YjmErrorCode.InError, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCardSpacesTheNumberAndPostsItWithBankAndBranch() throws Exception {
        SettingUserCard list = cards(security(verified("mia")));
        list.findViewById(R.id.security_change_my_icrad).performClick();
        SettingAddUserCard add = next(SettingAddUserCard.class);
        // The holder name is already filled in when the add screen opens; the test never types it.
        assertEquals("张三", ((TextView) add.findViewById(R.id.add_user_card_name)).getText().toString());
        EditText number = (EditText) add.findViewById(R.id.add_user_card_card_number);
        number.setText("6222000012345678");
        // Typing sixteen digits regroups them in fours with spaces; the lookup below finds the
        // card by the number without spaces.
        assertEquals("6222 0000 1234 5678", number.getText().toString());
        ((EditText) add.findViewById(R.id.add_user_card_bank_name)).setText("招商银行");
        ((EditText) add.findViewById(R.id.add_user_card_zhbank_name)).setText("科技园支行");
        add.findViewById(R.id.add_user_card_bank_bt).performClick();
        waitFor(add::isFinishing);
        JsonObject card = backend.store.find("cards", "cardId", "6222000012345678");
        assertEquals("招商银行", card.get("bankName").getAsString());
        // The bank name and branch typed on the screen are stored as bankName and bankOfDeposit.
        assertEquals("科技园支行", card.get("bankOfDeposit").getAsString());
    }

    /** The Alipay tab PUTs to GetURL(context, ""), the bare base URL: the stand-in has no such
     *  endpoint, so the failure is only logged, nothing is stored and the screen stays open. */
    @Test
    public void alipayTabPutsToTheBlankKeyAndNothingIsBound() throws Exception {
        SettingUserCard list = cards(security(verified("nora")));
        list.findViewById(R.id.security_change_my_icrad).performClick();
        SettingAddUserCard add = next(SettingAddUserCard.class);
        add.findViewById(R.id.add_user_zfb).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_user_zfb_ln).getVisibility());
        // The Alipay button swaps the two input panels: the Alipay form shows and the bank card
        // form is gone.
        assertEquals(View.GONE, add.findViewById(R.id.add_user_card_ln).getVisibility());
        ((EditText) add.findViewById(R.id.add_user_card_zfb_number)).setText("13812345678");
        add.findViewById(R.id.add_user_card_zfb_bt).performClick();
        // A log entry under this tag is taken as the sign that the request has ended.
        waitFor(() -> !ShadowLog.getLogsForTag("SettingTradeRecord").isEmpty());
        assertFalse(add.isFinishing());
        assertTrue(backend.store.table("cards").isEmpty());
    }
}
