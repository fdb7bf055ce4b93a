/*
 * Shows a dialog pinned to the top of the screen that lists the current user's followed doctors,
 * fetched 10 per page, plus an "all doctors" entry. show() builds the views on first use, resets
 * to page 1 and requests data. LoadMoreLayout calls onLoadMore with later page numbers. Results
 * come back through DoctorListCallback into onDoctorsLoaded, which replaces the list on page 1 and
 * appends on later pages. Picking a row or "all doctors" stores the selection in the adapter,
 * closes the dialog and tells the listener. Closing the dialog cancels requests under the tag
 * "SelectMyFocusDoctorListDialog".
 */
package com.melnovik.dh.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.c.PatientDoctorCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.PatientListCallback;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.patient.beans.request.MyFocusDoctorListReqBean;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的关注医生
 */
@NBSInstrumented
public class FocusDoctorDialog implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreLayout.OnLoadListener {
    private Dialog dialog;
    private Context context;
    private FocusDoctorAdapter adapter;
    private DoctorSelectListener2 listener;
    private PatientListCallback presenter;

    private LinearLayout searchRootLayout;

    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private LinearLayout failLayout, noDataLayout;
    private ListView doctorListView;
    private LoadMoreLayout loadMoreLayout;

    /**
     * Shared by reference with the adapter. It is changed only in onDoctorsLoaded, followed by
     * notifyDataSetChanged.
     */
    List<DoctorList> doctors = new ArrayList<>();
    /**
     * The page of the latest request. onDoctorsLoaded reads it when a response arrives: 1 means
     * replace the list, anything else means append.
     */
    int currentPage = 1;

    private LinearLayout selectAllLayout;
    ImageView selectedAllImage;


    private boolean shown = false;

    /**
     * The listener may be null. selectDoctor checks for it before calling.
     */
    public FocusDoctorDialog(DoctorSelectListener2 listener) {
        this.listener = listener;

    }

    /**
     * Views are built only on the first call and reused afterwards. Every call requests page 1
     * again.
     */
    public void show(Context context) {
        // The context from the first call is kept for the dialog, adapter, presenter and requests.
        // Later calls reuse those objects and do not store a new context.
        if (this.dialog == null) {
            this.context = context;
            dialog = new Dialog(context, R.style.homepage_search_dialog);
            Window win = dialog.getWindow();
            // Fresh params with full width, content height, TOP gravity and zero offsets pin the
            // dialog to the top edge.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            win.setAttributes(lp);
            dialog.setContentView(R.layout.dialog_select_myfocusdoctor_layout);

            searchRootLayout = (LinearLayout) dialog.findViewById(R.id.searchrootlayout);
            // A click that reaches the root layout closes the dialog. onClick handles this case.
            searchRootLayout.setOnClickListener(this);

            progressLayout = (RelativeLayout) dialog.findViewById(R.id.postProgressBarRelative);

            //全部医生
            selectedAllImage = (ImageView) dialog.findViewById(R.id.selectedAllDoctorImg);
            selectAllLayout = (LinearLayout) dialog.findViewById(R.id.selectedAllDoctorLinear);
            selectAllLayout.setOnClickListener(this);

            noDataLayout = (LinearLayout) dialog.findViewById(R.id.commonNoDataView);
            TextView noDataText = (TextView) noDataLayout.findViewById(R.id.commonNoDataTxt);
            noDataText.setText(context.getResources().getString(R.string.all_my_doctor_empty_str));
            failLayout = (LinearLayout) dialog.findViewById(R.id.commonFailView);
            progressBar = (ProgressBar) dialog.findViewById(R.id.postProgressBar);
            loadMoreLayout = (LoadMoreLayout) dialog.findViewById(R.id.loadMoreLayout);
            loadMoreLayout.setOnLoadListener(this);
            // Kept equal to the page size sent in loadDoctors.
            loadMoreLayout.setPageSize(10);
            loadMoreLayout.setCurrentPage(currentPage);

            doctorListView = (ListView) dialog.findViewById(R.id.myFocusDoctorsLV);
            adapter = new FocusDoctorAdapter(context, doctors);
            doctorListView.setAdapter(adapter);
            doctorListView.setOnItemClickListener(this);

            // Created once. Every response is routed to the inner DoctorListCallback.
            presenter = new PatientListCallback(context, new DoctorListCallback());

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Uses the same tag string passed to requestMyFocusDoctors, so any request
                    // still pending from this dialog is cancelled.
                    AcaApplication.getInstance().cancelRequests("SelectMyFocusDoctorListDialog");
                    shown = false;
                }
            });
        }

        // Every show starts again from page 1. The first non-empty response therefore clears the
        // rows from the previous opening before adding new ones.
        currentPage = 1;
        loadMoreLayout.setCurrentPage(currentPage);
        // Only this first-page load shows the progress bar. Load-more requests pass false.
        loadDoctors(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        shown = true;
    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Guards against a click arriving while the list is empty.
        if (doctors != null && doctors.size() > 0) {
            selectDoctor(doctors.get(i));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any click other than the "all doctors" row closes the dialog without a selection.
        switch (v.getId()) {

            case R.id.searchrootlayout:
                dismiss();
                break;
            case R.id.selectedAllDoctorLinear://全部医生
                // null stands for "all doctors". The listener receives null in that case.
                selectDoctor((DoctorList) null);
                break;
            default:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Updates the adapter's marker and the "all" icon, so exactly one of them shows on the next
     * opening. Setting the adapter again rebinds the rows. The dialog is then closed, which also
     * cancels pending requests, and finally the listener gets the doctor, or null for all doctors.
     */
    private void selectDoctor(DoctorList doctor) {
        if (doctor == null) {
            adapter.selectedCid = "";
            selectedAllImage.setVisibility(View.VISIBLE);
        } else {
            adapter.selectedCid = doctor.getCid();
            selectedAllImage.setVisibility(View.INVISIBLE);
        }

        doctorListView.setAdapter(adapter);
        dialog.dismiss();
        if (listener != null) {
            listener.onDoctorSelected(doctor);
        }
    }


    @Override
    public void onLoadMore(int page) {
        // Stored before loading so that onDoctorsLoaded appends rather than replaces.
        currentPage = page;
        loadDoctors(false);
    }

    /**
     * Builds a request for one page of doctors followed by the logged-in user, identified through
     * UserSession, and sends it under the dialog's tag.
     */
    private void loadDoctors(boolean isShowLoadProgress) {
        if (isShowLoadProgress) {
            progressBar.setVisibility(View.VISIBLE);
        }

        MyFocusDoctorListReqBean bean = new MyFocusDoctorListReqBean(context);
        // JsonData is an inner class of the bean, so it has to be created through the bean
        // instance.
        MyFocusDoctorListReqBean.JsonData jsonData = bean.new JsonData();
        jsonData.setAssistantCid(UserSession.getUserId(context));
        jsonData.setPageSize(10);
        jsonData.setCurrentPage(currentPage);

        bean.setJsonData(jsonData);

        presenter.requestMyFocusDoctors("SelectMyFocusDoctorListDialog", bean);
    }

    /**
     * Worked example: page 1 returns 10 doctors, so the list is cleared and holds 10. Page 2
     * returns 4, so the list holds 14. An empty page 3 without error only stops loading and keeps
     * the 14. An error or empty result on page 1 clears the list and shows the fail view or the
     * no-data view.
     */
    private void onDoctorsLoaded(List<DoctorList> list, boolean isError) {
        progressBar.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);

            // Passes the received count to the load-more layout before the rows are updated.
            loadMoreLayout.loadMoreComplete(list.size());
            if (currentPage == 1) {
                doctors.clear();
            }
            doctors.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Only an empty successful response clears the loading flag here.
            if (!isError) {
                loadMoreLayout.setLoading(false);
            }
            // Empty or failed later pages keep the rows already shown. Only page 1 switches
            // between the no-data and fail views.
            if (currentPage == 1) {
                doctors.clear();
                adapter.notifyDataSetChanged();
                if (isError) {
                    noDataLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A success calls the base class first and then forwards the list. Both kinds of failure
     * become (null, true), and their messages are not shown.
     */
    private class DoctorListCallback extends PatientDoctorCallBack {

        @Override
        public void onDoctorListLoaded(List<DoctorList> list) {
            super.onDoctorListLoaded(list);
            onDoctorsLoaded(list, false);
        }

        @Override
        public void onFail(String exceptionStr) {
            onDoctorsLoaded(null, true);
        }

        @Override
        public void onSysFail(int resultCode, String resultMsg) {
            onDoctorsLoaded(null, true);
        }
    }

    /**
     * onDoctorSelected receives null when "all doctors" is chosen.
     */
    public interface DoctorSelectListener2 {
        void onDoctorSelected(DoctorList doctor);
    }
}
