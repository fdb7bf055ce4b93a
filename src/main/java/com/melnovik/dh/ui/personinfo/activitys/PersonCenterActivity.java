/*
 * Shows the personal center screen. onCreate sets the title and makes this activity the click
 * listener for four rows, and onResume reloads the first stored UserInfo every time the screen
 * comes back, filling in the name, company, wallet amount and photo. Clicking a row opens the
 * matching screen, and the wallet screen is started for a result. When that screen returns
 * resultCode 10 with data, onActivityResult writes the returned amount into the stored UserInfo,
 * and the onResume that Android runs afterwards shows the new amount.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人中心：显示本地保存的用户信息，进入个人信息、我的钱包、账号管理、设置
 */
public class PersonCenterActivity extends BaseActivity {

    /** 钱包页面返回时带回可提现金额的 resultCode（见 WalletActivity） */
    private static final int WALLET_RESULT = 10;

    @ViewInject(R.id.userImgPhoto)
    private ImageView photoView;
    @ViewInject(R.id.userNameTxt)
    private TextView userNameText;
    @ViewInject(R.id.companyTxt)
    private TextView companyText;
    @ViewInject(R.id.walletAmountTxt)
    private TextView walletAmountText;
    @ViewInject(R.id.headPhotoLayout)
    private LinearLayout personInfoLayout;
    @ViewInject(R.id.walletLayout)
    private LinearLayout walletLayout;
    @ViewInject(R.id.account_numberLayout)
    private LinearLayout accountLayout;
    @ViewInject(R.id.settingLayout)
    private LinearLayout settingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the listener lines below, which rely on the injected views already being
        // set.
        super.onCreate(savedInstanceState);
        setTitleText("个人中心");
        // Passing this compiles only because BaseActivity is a View.OnClickListener; onClick below
        // dispatches by view id.
        personInfoLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personcenter_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so changes made on the screens opened from here
        // show up on return; if no user is stored, the views keep whatever they showed before.
        UserInfo userInfo = new UserInfoDao(context).findFirst();
        if (userInfo != null) {
            userNameText.setText(userInfo.getUserName());
            companyText.setText(userInfo.getCompany());
            walletAmountText.setText(userInfo.getWalletAmount());
            ImageLoader.getInstance().displayImage(userInfo.getPhoto(), photoView,
                    ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
        }
    }

    @Override
    public void onClick(View view) {
        // super runs first so BaseActivity can handle any ids it owns; the switch ignores any id
        // it does not list.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.headPhotoLayout:
                startActivity(new Intent(context, PersonInfoActivity.class));
                break;
            case R.id.walletLayout:
                // Started for a result with request code 10; onActivityResult checks only the
                // resultCode, not the requestCode.
                startActivityForResult(new Intent(context, WalletActivity.class), WALLET_RESULT);
                break;
            case R.id.account_numberLayout:
                startActivity(new Intent(context, AccountNumberActivity.class));
                break;
            case R.id.settingLayout:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WalletActivity answers resultCode 10 with the amount it showed under "WalletCount".
        if (resultCode == WALLET_RESULT && data != null) {
            // The amount is written to the database here rather than to the views; the onResume
            // that follows reads it back and displays it. A null data or any other resultCode
            // leaves the stored value unchanged.
            UserInfoDao userInfoDao = new UserInfoDao(context);
            UserInfo userInfo = userInfoDao.findFirst();
            if (userInfo != null) {
                // If the extra is missing, getStringExtra returns null and that null is saved as
                // the wallet amount.
                userInfo.setWalletAmount(data.getStringExtra("WalletCount"));
                userInfoDao.updateUser(userInfo);
            }
        }
    }
}
