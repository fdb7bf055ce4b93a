/*
 * Shows who invited the user to a team, using a QR-code result passed in the launching Intent.
 * onCreate reads the serialized result from the extra, and showInviterInfo fills the avatar,
 * title, welcome line, name, work area, team size and a tip about joining, using empty text where
 * the name or area is blank.
 */
package com.melnovik.dh.ui.teammanage.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.teammanage.beans.request.JoinTeamQRcodeResultBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JoinTeamOfLeadersActivity extends BaseActivity {
    private static final String TAG = JoinTeamOfLeadersActivity.class.getSimpleName();
    /**
     * These views must be filled from their ids before showInviterInfo runs, or its setText calls
     * will fail.
     */
    @ViewInject(R.id.inviterHeadImg)
    private ImageView headImg;
    @ViewInject(R.id.inviterWelcomeTv)
    private TextView welcomeTv;
    @ViewInject(R.id.inviterNameTv)
    private TextView nameTv;
    @ViewInject(R.id.inviterWorkLocationTv)
    private TextView workLocationTv;
    @ViewInject(R.id.inviterTeamNumTv)
    private TextView teamNumTv;
    @ViewInject(R.id.afterInvitTip)
    private TextView tipTv;
    private JoinTeamQRcodeResultBean qrCodeResult;
    private DisplayImageOptions displayOptions;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_join_team_of_leader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one the sender used; a missing extra leaves qrCodeResult null and
        // showInviterInfo then draws nothing.
        this.qrCodeResult = (JoinTeamQRcodeResultBean) getIntent().getSerializableExtra("INTENT_GET_QR_INFO");
        showInviterInfo();
    }

    @Override
    protected void exitPage() {
        super.exitPage();
        this.qrCodeResult = (JoinTeamQRcodeResultBean) getIntent().getSerializableExtra("INTENT_GET_QR_INFO");
    }

    private void showInviterInfo() {
        if (qrCodeResult == null) {
            return;
        }
        JoinTeamQRcodeResultBean.CodeContentBean codeContent = qrCodeResult.getCodeContent();
        if (codeContent == null) {
            return;
        }
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        ImageLoader.getInstance().displayImage(codeContent.getHeadUrl(), headImg, displayOptions);
        String name = codeContent.getAssistantName();
        // String.format would print "null" for a missing name, so it is replaced with an empty
        // string before the title and three texts below use it.
        if (StringUtil.isEmpty(name)) {
            name = "";
        }
        setTitleText(String.format("%s的团队", name));
        welcomeTv.setText(String.format("您好，%s在柳叶医生助手邀请您加入她的团队", name));
        nameTv.setText(name);
        String landData = codeContent.getParmanentLand();
        workLocationTv.setText(String.format("工作地区 %s", StringUtil.isEmpty(landData) ? "" : landData));
        // Appending an empty string turns the count into a String, so setText treats it as text
        // rather than as a resource id.
        teamNumTv.setText(codeContent.getTeamNum() + "");
        tipTv.setText(String.format("加入团队后，您将成为%s的下属，TA将实时关注您的业务数据。", name));
    }

    /**
     * The ids listed here are the ones the view binder routes to this method; the body only wraps
     * the click in the tracing engine's enter and exit calls.
     */
    @OnClick({R.id.notJoinTeamTv, R.id.joinTeamTv, R.id.back})
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
