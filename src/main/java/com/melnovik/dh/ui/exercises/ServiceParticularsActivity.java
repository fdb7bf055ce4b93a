/*
 * Shows the details of one service item, fetched by the numeric id in the "service_id" extra.
 * loadService sends the request, and ServiceDetailCallback then shows either a native image, title
 * and intro layout or a web view, depending on the item's associate type; every failure path hides
 * both and shows the failure view. Tapping the failure view shows the progress bar and repeats the
 * request with the same id.
 */
package com.melnovik.dh.ui.exercises;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.view.CustomWebView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.beans.request.ServiceParticularsReqBean;
import com.melnovik.dh.ui.exercises.beans.response.ServiceParticularsResBean;
import com.melnovik.dh.ui.exercises.callbacks.ServiceParticularsCallBack;
import com.melnovik.dh.ui.exercises.requests.ServiceParticularsRequest;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ServiceParticularsActivity extends BaseActivity {

    private static final String logTag = ServiceParticularsActivity.class.getName();
    @ViewInject(R.id.tv_title)
    TextView titleTextView;

    @ViewInject(R.id.tv_content)
    TextView contentTextView;

    @ViewInject(R.id.iv_service)
    ImageView serviceImage;

    @ViewInject(R.id.postProgressBar)
    ProgressBar loadingProgress;

    @ViewInject(R.id.leaveMessageWB)
    CustomWebView detailWebView;



    @ViewInject(R.id.ll_service)
    LinearLayout serviceLayout;

    @ViewInject(R.id.commonFailView)
    LinearLayout failLayout;

    private DisplayImageOptions imageOptions;
    private int serviceId;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_particulars;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        setTitleText("服务介绍");
        String beginValue = getIntent().getStringExtra("service_id");
        // Integer.valueOf throws NumberFormatException when the extra is missing or not numeric.
        serviceId = Integer.valueOf(beginValue);
        loadService(serviceId);

        failLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){


            // A retry shows the progress bar, sends the same request again and hides the failure
            // view.
            case R.id.commonFailView:
                loadingProgress.setVisibility(View.VISIBLE);
                loadService(serviceId);
                failLayout.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * 呼叫寻求服务信息
     * @param serviceId
     */
    public void loadService(int serviceId){

        // Each call builds a new request with a new callback, so a retry goes through the same
        // path as the first load.
        ServiceParticularsRequest pRequestService = new ServiceParticularsRequest(context,new ServiceDetailCallback());
        ServiceParticularsReqBean serviceReqBean = new ServiceParticularsReqBean();
        ServiceParticularsReqBean.JsonDataBean jsonData = serviceReqBean.new JsonDataBean();
        jsonData.setServiceItemCode(serviceId);
        serviceReqBean.setJsonData(jsonData);
        pRequestService.requestServiceParticulars(logTag,serviceReqBean);
    }


    public class ServiceDetailCallback extends ServiceParticularsCallBack {
        @Override
        public void onSuccess(ServiceParticularsResBean serviceParticularseResBean) {

            loadingProgress.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
            ServiceParticularsResBean.ResultJsonBean.DataBeanX.DataBean dataBean = serviceParticularseResBean.getResultJson().getData().getData();
            // Associate type 1 fills the native layout and type 2 loads associateContent as a URL
            // in the web view with JavaScript enabled; any other value leaves both sections as
            // they were.
            if(dataBean.getAssociateType() == 1){

                serviceLayout.setVisibility(View.VISIBLE);
                detailWebView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(dataBean.getTagImage(), serviceImage, imageOptions);
                titleTextView.setText(dataBean.getServiceName());
                contentTextView.setText(dataBean.getServiceIntro());

            }else if(dataBean.getAssociateType() == 2){
                serviceLayout.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);

                detailWebView.getSettings().setJavaScriptEnabled(true);

                detailWebView.loadUrl(dataBean.getAssociateContent());
            }



        }

        @Override
        public void onError() {
            serviceLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSysFail(int resultCode, String errorMsg) {
            serviceLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFail(String errorMsg) {
            serviceLayout.setVisibility(View.GONE);
            detailWebView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

    }
}
