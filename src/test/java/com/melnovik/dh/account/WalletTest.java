/*
 * Walks through the wallet screen, withdrawing money and binding a withdrawal account, checking
 * the balances and list rows the app renders against seeded wallet records and how requests change
 * them. openWallet opens the home module and waits until the balances, the list adapter and the
 * account-info request are all in place, so each test starts from a settled screen. rowText builds
 * a row through the adapter, so rows can be read without layout. The withdrawal tests read a code
 * with smsCode after tapping the code button, and read the store's canAmount to show whether money
 * moved.
 */
package com.melnovik.dh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.personinfo.activitys.ModifyAccountActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.ui.personinfo.activitys.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The wallet, binding the withdrawal account and withdrawing. */
public class WalletTest extends AccountTestBase {

    /**
     * Path of the withdrawal request; tests assert it was or was not sent.
     */
    static final String WITHDRAW = "/cim-liuye/v107/user/userWithdrawApply";


    /** Logs in and taps the home page's "我的钱包" module. */
    WalletActivity openWallet() throws Exception {
        WalletActivity wallet = openModule("我的钱包", WalletActivity.class);
        // the user waits for the page: balances and the detail list shown
        ListView details = wallet.findViewById(R.id.wallet_ListView);
        // Each of the three conditions can turn true before the others, so the page counts as
        // loaded only when balance text, adapter and the account-info request are all present.
        waitFor(() -> text(wallet, R.id.tv_wdz).length() > 0 && details.getAdapter() != null
                && server.last("/cim-liuye/v107/user/userWalletAccountInfo") != null);
        // The short sleep and main-looper idle let callbacks still queued after the last request
        // update the views before the test reads them.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return wallet;
    }


    /**
     * Asks the adapter for a new view at position rather than using a laid-out child, so any row
     * can be read; the view found by id is cast to TextView.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalancesAndBothDetailLists() throws Exception {
        WalletActivity wallet = openWallet();
        ListView details = wallet.findViewById(R.id.wallet_ListView);
        // The seeded balances read tv_ketixian 320, tv_ytx 100 and tv_wdz 200; the default list
        // has two rows, the withdrawal row first.
        assertEquals("320", text(wallet, R.id.tv_ketixian));
        assertEquals("100", text(wallet, R.id.tv_ytx));
        assertEquals("200", text(wallet, R.id.tv_wdz));
        assertEquals(2, details.getAdapter().getCount());
        assertEquals("提现", rowText(details, 0, R.id.tv_title));
        assertEquals("邀请医生注册", rowText(details, 1, R.id.tv_content));

        // The rl_weidaozhangmx section swaps the same list to a single row, whose price of 200
        // matches tv_wdz above.
        wallet.findViewById(R.id.rl_weidaozhangmx).performClick();
        waitFor(() -> details.getAdapter().getCount() == 1);
        assertEquals("邀请患者注册", rowText(details, 0, R.id.tv_content));
        assertEquals("200", rowText(details, 0, R.id.tv_price));
    }

    @Test
    public void withdrawalGoesToTheBoundAccount() throws Exception {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.img_tixian).performClick();
        WithdrawalsActivity withdraw = follow(wallet, WithdrawalsActivity.class);
        // An email account is masked as its first three local-part characters, four asterisks and
        // the domain, so a six-letter local part keeps only three letters.
        assertEquals("lim****@example.com", text(withdraw, R.id.tv_zhifubaozhanghao));
        assertEquals("320", text(withdraw, R.id.tv_canwithdraw));
        withdraw.findViewById(R.id.wallet_getsecurity).performClick();
        type(withdraw, R.id.security_edt, smsCode("13800000001"));
        // 300 of the 320 is requested; after confirming, canAmount is 320 − 300 = 20.
        type(withdraw, R.id.ed_txje, "300");
        withdraw.findViewById(R.id.tv_sqtixian).performClick();
        waitFor(() -> server.last(WITHDRAW) != null);
        // The request is sent before the result dialog exists, so the wait is for a latest dialog
        // that has a confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(20, server.store.find("wallets", "userCid", "acc0001").get("canAmount").getAsInt());

        // Passing WithdrawalsActivity's result back makes the wallet reload, showing 20 and a
        // third row for this withdrawal at the top.
        returnResult(wallet, withdraw);
        ListView details = wallet.findViewById(R.id.wallet_ListView);
        waitFor(() -> text(wallet, R.id.tv_ketixian).equals("20") && details.getAdapter().getCount() == 3);
        assertEquals("提现到 liming@example.com", rowText(details, 0, R.id.tv_content));
    }

    @Test
    public void withdrawalRefusesASmallAmountAndAWrongCode() throws Exception {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.img_tixian).performClick();
        WithdrawalsActivity withdraw = follow(wallet, WithdrawalsActivity.class);
        type(withdraw, R.id.security_edt, "1234");
        type(withdraw, R.id.ed_txje, "100");
        // An amount of 100 is refused with the minimum-amount alert and no withdrawal request is
        // made.
        withdraw.findViewById(R.id.tv_sqtixian).performClick();
        waitForAlert(withdraw.getString(R.string.ModifyAccount_zuixiaotixian));
        assertNull(server.last(WITHDRAW));

        // A valid amount with a code that was never issued gets the code-error alert, and
        // canAmount stays at 320.
        type(withdraw, R.id.ed_txje, "300");
        withdraw.findViewById(R.id.tv_sqtixian).performClick();
        waitForAlert("验证码错误");
        assertEquals(320, server.store.find("wallets", "userCid", "acc0001").get("canAmount").getAsInt());
    }

    @Test
    public void withdrawalAccountIsBoundFirst() throws Exception {
        // With the bound account deleted, the withdraw button opens ModifyAccountActivity in its
        // add mode instead of WithdrawalsActivity.
        server.store.delete("walletAccounts", "userCid", "acc0001");
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.img_tixian).performClick();
        ModifyAccountActivity bind = follow(wallet, ModifyAccountActivity.class);
        assertEquals("添加提现账号", text(bind, R.id.tv_txzhanghao));
        bind.findViewById(R.id.wallet_getsecurity).performClick();
        type(bind, R.id.tv_accountOne, "13800000001");
        type(bind, R.id.tv_accountTwo, "13800000002");
        type(bind, R.id.tv_accountname, "李明");
        type(bind, R.id.security_edt, smsCode("13800000001"));
        bind.findViewById(R.id.tv_baocun).performClick();
        // Differing account entries are refused before saving; once they match, saving goes
        // straight on to WithdrawalsActivity.
        waitForAlert("两次输入的账号不一致");
        type(bind, R.id.tv_accountTwo, "13800000001");
        bind.findViewById(R.id.tv_baocun).performClick();
        WithdrawalsActivity withdraw = follow(bind, WithdrawalsActivity.class);
        // A phone-number account is masked as its first three and last four digits around four
        // asterisks.
        assertEquals("138****0001", text(withdraw, R.id.tv_zhifubaozhanghao));
        assertEquals("李明", text(withdraw, R.id.tv_zhifubaoname));
        assertNotNull(server.store.find("walletAccounts", "walletAccount", "13800000001"));
    }

    @Test
    public void withdrawalOpensForAnEmailAccountWithATwoLetterName() throws Exception {
        // A two-letter local part is shorter than the three kept characters: both letters are kept
        // and the four asterisks follow.
        server.store.find("walletAccounts", "userCid", "acc0001").addProperty("walletAccount", "li@example.com");
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.img_tixian).performClick();
        WithdrawalsActivity withdraw = follow(wallet, WithdrawalsActivity.class);
        assertEquals("li****@example.com", text(withdraw, R.id.tv_zhifubaozhanghao));
    }
}
