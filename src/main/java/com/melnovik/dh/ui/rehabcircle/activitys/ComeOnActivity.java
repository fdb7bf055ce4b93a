/*
 * Lists the users who sent 比心 to one card, padded to rows of four in a grid. onCreate reads the
 * card id from the intent, builds a CircleListPresenter with the inner callback, then sends the
 * list request. Tapping the failure view sends the same request again. Each callback method
 * dismisses the progress dialog and switches among the grid with its count header, the empty view
 * and the failure view. The items list is shared across requests and cleared on each success, so
 * retries do not pile up old entries.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.CircleListPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.PostListCallBack;
import com.melnovik.dh.ui.rehabcircle.adapter.ComeOnListAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.request.ComeOnListReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.ComeOnListResBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：向我比心页面
 */
@NBSInstrumented
public class ComeOnActivity  extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String className;

    private Context mContext;

    private CircleListPresenter presenter;

    private ComeOnListAdapter adapter;

    @ViewInject(R.id.back)
    private LinearLayout backButton;

    @ViewInject(R.id.mygrideview)
    private GridView gridView;

    @ViewInject(R.id.tv_comeonnumber)
    private  TextView countText;

    @ViewInject(R.id.empty)
    private RelativeLayout emptyView;

    @ViewInject(R.id.statisticFailView)
    private LinearLayout failView;

    @ViewInject(R.id.tit_counts)
    private RelativeLayout titleCounts;

    private String cardCid;

    /**
     * Backing list for the adapter: real entries followed by blank entries that fill the last row
     * of four; rebuilt on every successful response.
     */
    private List<ComeOnListResBean.ResultJsonBean.DataBean> items= new ArrayList<ComeOnListResBean.ResultJsonBean.DataBean>();

    private  ComeOnListResBean.ResultJsonBean.DataBean placeholderItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setTitleText("向我比心");
        className = ComeOnActivity.class.getSimpleName();
        initComponents();
        requestComeOnList();
    }

    /**
     * 读取卡片参数，创建请求对象并设置点击监听
     */
    private void initComponents() {
        // May be null if the extra is missing; it is passed as is to setCardCid on each request.
        cardCid =getIntent().getStringExtra("cardCid");
        presenter = new CircleListPresenter(mContext, new ComeOnListCallback());


        failView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_come_on;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.statisticFailView:
                requestComeOnList();
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 请求比心列表
     */
    private void requestComeOnList() {
        // The dialog stays up until one of the callback methods dismisses it.
        showAlertDialog();
        ComeOnListReqBean reqData = new ComeOnListReqBean();
        // JsonDataBean is an inner class, so it has to be created through the outer request
        // instance.
        ComeOnListReqBean.JsonDataBean jsonDataBean = reqData.new JsonDataBean();

        jsonDataBean.setLoginUserCid(UserSession.getUserId(context));
        jsonDataBean.setLoginUserType(AppConstants.LOGIN_USER_TYPE);


        jsonDataBean.setCardCid(cardCid);
        reqData.setJsonData(jsonDataBean);

        presenter.requestComeOnList(className, reqData);
    }

    /**
     * 比心列表回调
     */
    private class ComeOnListCallback extends PostListCallBack {

        @Override
        public void onComeOnListSuccess(ComeOnListResBean responseBean) {
            super.onComeOnListSuccess(responseBean);
            dismissAlertDialog();
            // Clearing first means a retry replaces the previous result instead of appending to
            // it.
            items.clear();
            failView.setVisibility(View.GONE);


          if (responseBean.getResultJson().getData().size() > 0 ){
              gridView.setVisibility(View.GONE);
              gridView.setVisibility(View.VISIBLE );
              titleCounts.setVisibility(View.VISIBLE);
              items.addAll(responseBean.getResultJson().getData());
              // The count is set before padding, so it shows only real entries; 7 entries give
              // "7位".
              countText.setText(items.size()+"位");

              // Number of blanks needed to complete a row of four: with 7 entries, 7 % 4 = 3 and b
              // = 1, giving 8 cells. When the size is already a multiple of four, b comes out as
              // 4, which the check below skips.
              int b = 4 - (items.size() % 4);

              // 用空项补满最后一行（每行4个）
              if (items.size() % 4 !=0){
                  for (int i = 0; i < b; i++) {
                      // Each blank is a fresh bean with an empty encourager name, so the adapter
                      // gets an object for every cell.
                      placeholderItem = new ComeOnListResBean.ResultJsonBean.DataBean();
                      placeholderItem.setEncouragerName("");

                      items.add(placeholderItem);
                  }
              }


             // A new adapter is built on every success rather than refreshing the previous one.
             adapter = new ComeOnListAdapter(mContext,items);


              gridView.setAdapter(adapter);
          }

            else{
              // An empty data list shows the empty view and hides both the grid and its count
              // header.
              emptyView.setVisibility(View.VISIBLE);
              gridView.setVisibility(View.GONE);
              titleCounts.setVisibility(View.GONE);
          }

        }

        @Override
        public void onFail(String msg) {
            dismissAlertDialog();
            // Network-level failure: the failure view becomes visible so the user can tap it to
            // send the request again.
            failView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            titleCounts.setVisibility(View.GONE);
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));

        }

        @Override
        public void onSysFail(int code, String msg) {
            // System failure only dismisses the dialog and shows an alert; the grid, empty and
            // failure views keep whatever visibility they had.
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));

        }
    }
}
