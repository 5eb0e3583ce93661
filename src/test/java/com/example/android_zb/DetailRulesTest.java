/*
 * Drives product detail screens opened from the hot feed and checks which label=value figures each
 * product type shows. It also drives the qualified-investor questionnaire dialog through its
 * refusals. Each test seeds the user alice through alice(realnameVerified, qualified), logs in and
 * opens a product with open(). Rows are read with the DetailTestSupport helpers row, text and
 * figures, plus the local detailRows. Questionnaire outcomes are read three ways: the latest
 * toast, the Userprofile stored in ConfigStore (localQualified) and the backend's user JsonObject.
 */
package com.example.android_zb;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail's figures per product type, and the questionnaire's checks and refusals. */
public class DetailRulesTest extends DetailTestSupport {

    /**
     * Joins each child of the all_details container as "label=value" in child order, separated by
     * single spaces. trim() drops the trailing space, so an empty container gives an empty string.
     */
    static String detailRows(View row) {
        ViewGroup rows = (ViewGroup) row.findViewById(R.id.all_details);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            sb.append(text(rows.getChildAt(i), R.id.detail_text)).append('=').append(text(rows.getChildAt(i), R.id.detail_number)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void figuresFollowTheProductType() throws Exception {
        // The recommend flag is set in backend.store before logIn, so the data served after login
        // already carries it; open() later looks prod06 up in the hot feed.
        backend.store.product("prod06").addProperty("recommend", true);
        alice(true, true);
        MainActivity main = logIn("alice", "secret1");
        View bank = row(open(main, "prod01"));
        // A bank product shows yield, term and starting amount in figures(); its all_details rows
        // add target amount, invested amount and the minimum and maximum expected yield.
        assertEquals("预期收益率=4.5% 投资期限=90天 起投金额(元)=1000", figures(bank));
        assertEquals("起投金额=1000 目标金额=500.0万 已投金额=0 投资期限=90天 最低预期收益=3.8% 最高预期收益=4.5%", detailRows(bank));
        assertEquals("低风险", text(bank, R.id.main_find_product_name_risk));

        // Fund and prod06 rows reuse the same three name/value view pairs that figures() reads,
        // but they get net-value labels instead of yield and term, so the labels depend on the
        // product type.
        View fund = row(open(main, "prod04"));
        assertEquals("最新净值(元)=1.2530 日涨跌幅=0.35 起投金额(元)=1000", figures(fund));
        View risk = row(open(main, "prod06"));
        assertEquals("最新净值(元)=0.0000 总投资额(元)=0 起头金额(元)=5.0万", figures(risk));
    }

    @Test
    public void questionnaireChecksEveryAnswer() throws Exception {
        // alice is real-name verified but not yet qualified, so opening prod03 brings up the
        // questionnaire as the latest dialog.
        JsonObject user = alice(true, false);
        open(logIn("alice", "secret1"), "prod03");
        Dialog questionnaire = ShadowDialog.getLatestDialog();

        // Submits with questions one to three answered and question four left blank, which gives
        // the first refusal toast.
        answer(questionnaire, R.id.ques_one_rg_yes, R.id.ques_two_rg_no, R.id.ques_three_five);
        assertEquals("您好，您还没有完成相关认证~", ShadowToast.getTextOfLatestToast());
        // Checking ques_four_rg_two after ques_four_rg_one unchecks the first, so question four's
        // buttons form one exclusive group.
        View form = questionnaire.getWindow().getDecorView();
        ((CompoundButton) form.findViewById(R.id.ques_four_rg_one)).setChecked(true);
        ((CompoundButton) form.findViewById(R.id.ques_four_rg_two)).setChecked(true);
        assertFalse(((CompoundButton) form.findViewById(R.id.ques_four_rg_one)).isChecked());
        // Resubmits with all four questions answered. This set is refused with the assets/income
        // toast, the dialog stays open, and neither the local profile nor the backend user becomes
        // qualified.
        answer(questionnaire);
        assertEquals("抱歉，您的金融资产或者近三年个人年均收入，不符合合格投资人认证~", ShadowToast.getTextOfLatestToast());
        assertTrue(questionnaire.isShowing());
        assertFalse(localQualified(app));
        assertFalse(user.get("qualified").getAsBoolean());
    }

    @Test
    public void theStandInsRefusalRevertsTheQualification() throws Exception {
        // alice is not real-name verified here. A passing answer set makes localQualified true at
        // once; then the upload-failure toast arrives and the local flag goes back to false, while
        // the backend user stays unqualified.
        JsonObject user = alice(false, false);
        open(logIn("alice", "secret1"), "prod03");
        answer(ShadowDialog.getLatestDialog(), R.id.ques_one_rg_yes, R.id.ques_two_rg_yes, R.id.ques_three_one, R.id.ques_four_rg_one);
        assertTrue(localQualified(app));
        // The failure toast comes from an asynchronous upload, so it is awaited before the
        // reverted local flag is checked.
        waitFor(() -> ShadowToast.showedToast("问卷上传不成功"));
        assertFalse(localQualified(app));
        assertFalse(user.get("qualified").getAsBoolean());
    }
}
