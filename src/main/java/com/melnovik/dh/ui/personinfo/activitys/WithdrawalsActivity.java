/*
 * Runs the wallet withdrawal screen. It reads the stored wallet account, account name and
 * withdrawable amount from the "Walletinfo" preferences and shows the account partly masked. The
 * user enters an amount and an SMS verification code, and the amount is checked before a request
 * goes out through HomeDataPresenter. Every text change in the amount or code input posts a
 * message that restyles the submit button. Returning from ModifyAccountActivity with result 22
 * reloads the preferences, and a successful withdrawal shows a dialog whose confirm button returns
 * result 11 and finishes the screen.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.NoDoubleClickListener;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.CountdownThread;
import com.melnovik.dh.ui.accountmanage.beans.request.GetVerifyCodeReqBean;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.personinfo.beans.request.WithdrawalsReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.WithdrawalsResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 提现界面
 */
@NBSInstrumented
public class WithdrawalsActivity extends BaseActivity implements TextWatcher {

    @ViewInject(R.id.tv_phonenumber)
    private TextView phoneNumberView;

    @ViewInject(R.id.tv_sqtixian)
    private TextView submitView;

    @ViewInject(R.id.rl_xiugaizhanghao)
    private RelativeLayout modifyAccountLayout;

    @ViewInject(R.id.wallet_getsecurity)
    private TextView getSecurityView;

    @ViewInject(R.id.security_edt)
    private EditText securityEdit;

    @ViewInject(R.id.tv_canwithdraw)
    private TextView canWithdrawView;

    @ViewInject(R.id.ed_txje)
    private TextView amountEdit;

    @ViewInject(R.id.tv_zhifubaozhanghao)
    private TextView alipayAccountView;

    @ViewInject(R.id.tv_zhifubaoname)
    private TextView alipayNameView;

    @ViewInject(R.id.alltx)
    private TextView allAmountView;

    private Context appContext;

    private String requestTag;

    private GetVerifyCodeReqBean verifyCodeRequest;

    private AccountPresenter verifyCodePresenter;

    private HomeDataPresenter withdrawPresenter;

    private WithdrawalsReqBean withdrawalsRequest;

    /**
     * Values loaded from "Walletinfo" in initView and reloaded in onActivityResult; an absent key
     * becomes the empty string, not null.
     */
    private String walletAccount;
    private String maskedAccount;
    private String walletAccountName;
    private String walletCanAmount;

    private int typeAlipay = 1;
    private int typeWallet = 2;
    private int typeOther = 3;

    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs on that
     * thread's looper; message 0 is the only case handled and it refreshes the submit button.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateSubmitButton();
                    break;
            }
        }
    };

    private boolean canSubmit = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        appContext = getApplicationContext();

        setTitleText(getResources().getString(R.string.withdrawals_title));

        // Read before initViews, which masks walletAccount and shows the name and amount, so these
        // three fields must be filled first.
        SharedPreferences preferences = context.getSharedPreferences("Walletinfo", Context.MODE_PRIVATE);
        walletAccount = preferences.getString("WalletAccount", "");
        walletAccountName = preferences.getString("WalletAccountName", "");
        walletCanAmount = preferences.getString("WalletCanAmount", "");

        initViews();

        ViewUtils.inject(this);


    }


    private void initViews() {

        alipayNameView.setText(walletAccountName);
        canWithdrawView.setText(walletCanAmount);

        // Accounts of 8 or fewer characters are shown unmasked; above 8, indexes 3 and 7 used
        // below always exist.
        if (walletAccount.length() > 8) {

            String mPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

            if (!walletAccount.matches(mPattern)) {

                // Non-email example: "13812345678" keeps "138", adds "****" and appends from index
                // 7, giving "138****5678".
                maskedAccount = walletAccount.substring(0, 3)
                        + "****" + walletAccount.substring(7, walletAccount.length());
            } else {

                // The pattern admits only one "@", so a matching account splits into exactly two
                // parts.
                String[] str = walletAccount.split("@");
                String str1 = str[0];
                String str2 = str[1];

                String str3 = str1.substring(0, Math.min(3, str1.length())) + "****"
                        + str1.substring(str1.length(), str1.length());

                maskedAccount = str3 + "@" + str2;

            }

            alipayAccountView.setText(maskedAccount);
        } else {

            alipayAccountView.setText(walletAccount);
        }


        setAmountHint();

        phoneNumberView.setText(UserSession.getAccountName(appContext));
        // Submit uses NoDoubleClickListener to filter repeated taps, while the other clickable
        // views are routed to this activity's onClick.
        SubmitClickListener submitClickListener = new SubmitClickListener();

        submitView.setOnClickListener(submitClickListener);
        modifyAccountLayout.setOnClickListener(this);
        getSecurityView.setOnClickListener(this);

        amountEdit.addTextChangedListener(this);
        securityEdit.addTextChangedListener(this);

        verifyCodePresenter = new AccountPresenter(appContext, new VerifyCodeCallback());
        withdrawPresenter = new HomeDataPresenter(appContext, new WithdrawResultCallback());

        allAmountView.setOnClickListener(this);

    }

    /**
     * Builds the amount hint with an AbsoluteSizeSpan of 20 in dip units (the true flag) across
     * the whole text, so the hint's size is set independently of the input's own text size.
     */
    private void setAmountHint() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.withdrawals_shurutxje));

        AbsoluteSizeSpan spdefualt = new AbsoluteSizeSpan(20, true);

        spannableString.setSpan(spdefualt, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        amountEdit.setHint(new SpannedString(spannableString));
    }

    public class SubmitClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sqtixian:

                    // The same four-field check as updateSubmitButton; if any field is empty, the
                    // button is only greyed out and nothing is sent.
                    if (alipayAccountView.getText().length() > 0 && alipayNameView.getText().length() > 0
                            && amountEdit.getText().length() > 0 && securityEdit.getText().length() > 0) {

                        int txje;
                        int canAmount;
                        // Both values must be whole numbers; an empty stored amount or a decimal
                        // like "12.5" throws here, shows the generic failure alert and leaves the
                        // switch without sending.
                        try {
                            txje = Integer.valueOf(amountEdit.getText().toString());
                            canAmount = Integer.valueOf(walletCanAmount);
                        } catch (NumberFormatException e) {
                            Alert.getInstance(context).showFailure
                                    (getResources().getString(R.string.operate_failed_operate_later));
                            break;
                        }
                        // With a withdrawable amount of 500, entering 600 shows the over-limit
                        // alert, 150 shows the minimum alert and 300 is submitted.
                        if (txje > canAmount) {

                            Alert.getInstance(context).showFailure
                                    (getResources().getString(R.string.ModifyAccount_overketixian));

                        } else {
                            // 200 is the smallest amount accepted; exactly 200 passes.
                            if (txje >= 200) {
                                submitView.setFocusable(true);
                                submitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));
                                submitWithdrawal();

                            } else {

                                Alert.getInstance(context).showFailure
                                        (getResources().getString(R.string.ModifyAccount_zuixiaotixian));

                            }
                        }

                    } else {
                        submitView.setFocusable(false);
                        submitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wallet_getsecurity:
                // The code is requested only when a bound phone number is stored; the countdown
                // starts before the request, so the button is locked even if the request then
                // fails.
                if (UserSession.getAccountName(appContext).length() > 0) {
                    startCountdown();
                    requestVerifyCode();
                }
                break;
            case R.id.rl_xiugaizhanghao:
                // Passes the current account and withdrawable amount to the edit screen; "CODE" is
                // sent as the string "1".
                Intent intent = new Intent(appContext, ModifyAccountActivity.class);
                intent.putExtra("CODE", "1");
                intent.putExtra("Account", walletAccount);
                intent.putExtra("CanDrawals", walletCanAmount);
                // The branch below switches on the result code, so a reload happens only when the
                // edit screen finishes with result 22, whatever request code was used.
                startActivityForResult(intent, 22);


                break;


            case R.id.alltx:
                // Copies the displayed withdrawable amount into the amount input, which fires
                // afterTextChanged and so refreshes the button state.
                amountEdit.setText(canWithdrawView.getText());
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Like initView, it rereads the "Walletinfo" preferences and updates the name, amount and
        // masked account views.
        switch (resultCode) {
            case 22:

                // This repeats the reload and masking of initView and initViews, so the two
                // copies must change together.
                SharedPreferences preferences = context.getSharedPreferences("Walletinfo", Context.MODE_PRIVATE);
                walletAccount = preferences.getString("WalletAccount", "");
                walletAccountName = preferences.getString("WalletAccountName", "");
                walletCanAmount = preferences.getString("WalletCanAmount", "");

                alipayNameView.setText(walletAccountName);
                canWithdrawView.setText(walletCanAmount);

                if (walletAccount.length() > 8) {

                    String mPattern = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

                    if (!walletAccount.matches(mPattern)) {

                        // Same masking as in initViews: characters 3 to 6 become "****".
                        maskedAccount = walletAccount.substring(0, 3)
                                + "****" + walletAccount.substring(7, walletAccount.length());
                    } else {

                        String[] str = walletAccount.split("@");
                        String str1 = str[0];
                        String str2 = str[1];

                        // As in initViews, only the first 3 characters of the local part are kept
                        // before the domain.
                        String str3 = str1.substring(0, Math.min(3, str1.length())) + "****"
                                + str1.substring(str1.length(), str1.length());

                        maskedAccount = str3 + "@" + str2;

                    }

                    alipayAccountView.setText(maskedAccount);
                } else {

                    alipayAccountView.setText(walletAccount);
                }

                break;
        }

    }

    /**
     * Builds the withdrawal request from session data, the entered code, the shown account name,
     * the unmasked walletAccount and the entered amount, then hands it to the presenter. The
     * result arrives through WithdrawResultCallback.
     */
    private void submitWithdrawal() {

        canSubmit = false;

        withdrawalsRequest = new WithdrawalsReqBean();
        WithdrawalsReqBean.JsonDataBean jsonData = withdrawalsRequest.new JsonDataBean();

        jsonData.setUserCid(UserSession.getUserId(appContext));
        jsonData.setUserType(AppConstants.USER_TYPE);
        jsonData.setVerifyCode(securityEdit.getText().toString());
        jsonData.setBindPhone(UserSession.getAccountName(appContext));
        jsonData.setAccountUserName(alipayNameView.getText().toString());

        jsonData.setWalletAccount(walletAccount);

        // Called only after the click handler parsed this same text, so the conversion succeeds
        // here.
        jsonData.setWithdrawAmount(Integer.valueOf(amountEdit.getText().toString()));
        // The account type sent is always typeWallet (2).
        jsonData.setWalletAccountType(typeWallet);

        withdrawalsRequest.setJsonData(jsonData);

        withdrawPresenter.applyWithdrawal(requestTag, withdrawalsRequest);
    }

    /**
     * Asks for an SMS code for the bound phone number; errors come back through
     * VerifyCodeCallback, and a success needs no handling here.
     */
    private void requestVerifyCode() {
        verifyCodeRequest = new GetVerifyCodeReqBean();
        GetVerifyCodeReqBean.JsonData jsonData = verifyCodeRequest.new JsonData();
        jsonData.setCellPhone(UserSession.getAccountName(appContext));
        // The business code tells the server the SMS is for a wallet withdrawal.
        jsonData.setBizCode("wallet_account_withdraw");
        verifyCodeRequest.setJsonData(jsonData);

        verifyCodePresenter.getVerifyCode(requestTag, verifyCodeRequest);
    }

    /**
     * Hands the get-code view and two colours to CountdownThread, which runs the countdown on that
     * view.
     */
    public void startCountdown() {
        new CountdownThread(getSecurityView, getResources().getColor(R.color.role_color),
                getResources().getColor(R.color.common_inputdivider_color)).start();
    }

    /**
     * The single button sets result 11 with an empty Intent and finishes, so the calling screen
     * can tell a completed withdrawal apart.
     */
    private void showSuccessDialog() {
        DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
            @Override
            public String getTitle() {
                return WithdrawalsActivity.this.getResources().getString(R.string.withdrawals_tixian);
            }

            @Override
            public String getConfirmText() {
                return WithdrawalsActivity.this.getResources().getString(R.string.withdrawals_know);
            }

            @Override
            public void onClick() {

                Intent intent = new Intent();
                WithdrawalsActivity.this.setResult(11, intent);
                WithdrawalsActivity.this.finish();
            }
        });
    }

    /**
     * Each failure path dismisses the loading dialog; onFail shows a network error text and
     * onSysFail a generic failure text.
     */
    public class VerifyCodeCallback extends AccountCallBack {
        @Override
        public void onEmptyResult() {
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String result) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources()
                    .getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String result) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources()
                    .getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * A parsed response leads to the success dialog, while an empty response shows a fixed warning
     * text without dismissing the loading dialog.
     */
    public class WithdrawResultCallback extends HomePageCallBack {
        @Override
        public void handleWithdrawals(WithdrawalsResBean withdrawalsResBean) {
            super.handleWithdrawals(withdrawalsResBean);
            showSuccessDialog();
        }

        @Override
        public void handleEmpty() {
            Alert.getInstance(context).showWarning("验证码错误");
        }

        @Override
        public void onFail(String result) {
            dismissLoadingDialog();
            Alert.getInstance(context).showWarning(getResources()
                    .getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String result) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources()
                    .getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * Recomputes the button state each time the screen returns to the foreground, for example
     * after the account edit screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateSubmitButton();
    }

    /**
     * The button looks enabled only when account, name, amount and code are all non-empty;
     * focusability and background change together.
     */
    private void updateSubmitButton() {
        if (alipayAccountView.getText().length() > 0 && alipayNameView.getText().length() > 0
                && amountEdit.getText().length() > 0 && securityEdit.getText().length() > 0) {
            submitView.setFocusable(true);
            submitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_denglu));

        } else {
            submitView.setFocusable(false);
            submitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_chuangjianzuozhen));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Handles changes to both the amount and the code inputs; instead of restyling directly, it
     * posts message 0 so messageHandler runs updateSubmitButton in a later pass of the looper.
     */
    @Override
    public void afterTextChanged(Editable s) {
        messageHandler.sendEmptyMessage(0);

    }
}
