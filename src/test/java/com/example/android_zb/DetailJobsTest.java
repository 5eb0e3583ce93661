/*
 * Opens product detail screens for alice from the logged-in main screen. It checks what the detail
 * row shows and how a pull-down reloads it. It then checks how the buy button reacts to a closed
 * product, a missing real name and an equity product's questionnaire. The last test follows the
 * buy button to the intent for MainFindBuyPro and checks the extras the form receives.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.android_zb.find.FindTestAccess;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product detail reached from the hot feed, its buy button and its questionnaire. */
public class DetailJobsTest extends DetailTestSupport {

    @Test
    public void detailShowsTheProductAndReloadsOnPullDown() throws Exception {
        alice(true, true);
        MainFindUserProductDetail detail = open(logIn("alice", "secret1"), "prod03");
        View row = row(detail);
        assertEquals("成长股权基金", text(row, R.id.main_find_product_name));
        assertEquals("高风险", text(row, R.id.main_find_product_name_risk));
        // The risk label's background is a GradientDrawable, and its fill colour is what is
        // compared.
        assertEquals(0xffd32f2f, ((GradientDrawable) row.findViewById(R.id.main_find_product_name_risk).getBackground()).getColor().getDefaultColor());
        assertEquals("示例资本", text(row, R.id.main_find_product_name_issuePlatform));
        assertEquals("合格投资者专享", text(row, R.id.message));
        assertEquals("股权投资项目。", text(row, R.id.desc).trim());
        // The figures are in units of 万, ten thousand: the 10000000 target shows as 1000.0万 and
        // the 100000 threshold as 10.0万, the same values as the extras in the last test.
        assertEquals("融资目标额(元)=1000.0万 已投额(元)=0 起投金额(元)=10.0万", figures(row));
        // The update date and the image arrive after the first draw, so the row is fetched again
        // inside each wait.
        waitFor(() -> text(row(detail), R.id.update_date).equals("最近更新:2016-01-18"));
        waitFor(() -> ((ImageView) row(detail).findViewById(R.id.main_find_product_imageview)).getDrawable() != null);
        assertEquals(View.VISIBLE, detail.buyButton.getVisibility());
        assertTrue(detail.buyButton.isClickable());

        // The name is changed on the backend store, and the pull-down must fetch it again and show
        // the new name.
        backend.store.product("prod03").addProperty("name", "成长股权基金二期");
        FindTestAccess.pullDown(detail.productList, detail.productList.getRefreshableView());
        waitFor(() -> text(row(detail), R.id.main_find_product_name).equals("成长股权基金二期"));
    }

    @Test
    public void closedProductDisablesTheBuyButton() throws Exception {
        // recommend is set before the detail is opened. The closed product's button then reads as
        // closed and cannot be clicked.
        backend.store.product("prod07").addProperty("recommend", true);
        alice(true, false);
        MainFindUserProductDetail detail = open(logIn("alice", "secret1"), "prod07");
        assertEquals("项目已经关闭", detail.buyButton.getText().toString());
        assertFalse(detail.buyButton.isClickable());
    }

    @Test
    public void buyAsksForTheRealNameFirst() throws Exception {
        alice(false, false);
        MainFindUserProductDetail detail = open(logIn("alice", "secret1"), "prod01");
        detail.buyButton.performClick();
        assertEquals("请进行实名认证", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckUsernameActivity.class.getName(), started.getComponent().getClassName());
        // The real-name screen is started with isFromFind true.
        assertTrue(started.getBooleanExtra("isFromFind", false));
    }

    @Test
    public void equityAsksTheQuestionnaireThenBuyOpensTheForm() throws Exception {
        JsonObject user = alice(true, false);
        MainFindUserProductDetail detail = open(logIn("alice", "secret1"), "prod03");
        Dialog questionnaire = ShadowDialog.getLatestDialog();
        assertTrue(questionnaire.isShowing());

        // These four answers pass: the dialog closes, qualification is stored locally at once, and
        // the server user's qualified flag follows the upload toast.
        answer(questionnaire, R.id.ques_one_rg_yes, R.id.ques_two_rg_yes, R.id.ques_three_two, R.id.ques_four_rg_three);
        assertFalse(questionnaire.isShowing());
        assertTrue(localQualified(app));
        waitFor(() -> ShadowToast.showedToast("上传成功"));
        assertTrue(user.get("qualified").getAsBoolean());

        detail.buyButton.performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFindBuyPro.class.getName(), form.getComponent().getClassName());
        // The threshold and target reach the form as doubles, while integralAdd arrives as a
        // string.
        assertEquals(100000.0, form.getDoubleExtra("InvestThreshold", 0), 0);
        assertEquals(10000000.0, form.getDoubleExtra("InvestTarget", 0), 0);
        assertEquals("成长股权基金", form.getStringExtra("name"));
        assertEquals("E001", form.getStringExtra("innercode"));
        assertEquals("prod03", form.getStringExtra("objectId"));
        assertEquals("equity", form.getStringExtra("type"));
        assertEquals("10000", form.getStringExtra("integralAdd"));
    }
}
