/*
 * Base for the monthly sales statistic tabs. It inflates a shared layout with a total row, a list
 * and a failure view. It builds a requester wired to the subclass's callback, and loads data
 * whenever the host activity's selected month differs from the last loaded one. Subclasses supply
 * the request, the success handling and the row click binding, and report results through
 * showContent or showLoadFailed.
 */
package com.melnovik.dh.ui.medicine.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.medicine.activitys.MedicineStatisticActivity;
import com.melnovik.dh.ui.medicine.activitys.api.MedicineStatisticApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineStatisticCallBack;
import com.melnovik.dh.utils.viewutils.MedicineStatisticFailView;

public abstract class BaseMedicineStatisticFragment extends BaseFragment {

    @ViewInject(R.id.currentMonthLinear)
    protected LinearLayout currentMonthLinear;

    @ViewInject(R.id.medicineStatisticFailView)
    protected MedicineStatisticFailView statisticFailView;

    @ViewInject(R.id.statisticLv)
    protected ListView statisticListView;

    /**
     * Month read from the activity in refreshIfMonthChanged; subclasses send it in requests and
     * pass it to the detail screen.
     */
    protected long saleMonth;
    protected TextView sumMoneyText;
    private String statisticTag = "";

    protected LinearLayout sumLinear;
    protected Context context;
    protected MedicineStatisticActivity activity;
    /**
     * Written by subclass callbacks on any non-null response. It starts at 0, so the first refresh
     * loads unless the activity reports 0.
     */
    protected long loadedSaleMonth;

    protected MedicineStatisticApi statisticRequester;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.medicine_statistic_base_fragment_layout, null);
        ViewUtils.inject(this, view);
        // Must run before getStatisticTag, because subclasses bind a click listener on
        // statisticListView there.
        initViews(view);
        statisticTag = getStatisticTag();
        statisticRequester = new MedicineStatisticApi(context, createCallback());
        // Needs the host to be a MedicineStatisticActivity or the cast throws. It is assigned
        // before the refresh, which does nothing while activity is null.
        activity = (MedicineStatisticActivity) getActivity();
        refreshIfMonthChanged();
        return view;
    }

    // Reloads only when the activity's month differs from the last loaded one
    public void refreshIfMonthChanged() {
        if (activity != null) {
            saleMonth = activity.getSelectedYearMonth();
            // For example, after a response for month M, loadedSaleMonth is M. A repeat call with
            // M skips loading, while month N triggers loadData.
            if (loadedSaleMonth != saleMonth) {
                loadData();
            }
        }
    }


    private void initViews(View view) {
        sumLinear = (LinearLayout) view.findViewById(R.id.sumLinear);
        currentMonthLinear = (LinearLayout) view.findViewById(R.id.currentMonthLinear);
        statisticFailView = (MedicineStatisticFailView) view.findViewById(R.id.medicineStatisticFailView);
        statisticFailView.setOnclickRefreshListener(new MedicineStatisticFailView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                activity.initCurrentMonth();
                loadData();
            }
        });
        statisticListView = (ListView) view.findViewById(R.id.statisticLv);
        sumMoneyText = (TextView) view.findViewById(R.id.sumMoneyTv);
    }

    /**
     * Without data the total row and list are hidden and the failure view shows its no-data state.
     */
    protected void showContent(boolean isHasData) {
        if (isHasData) {
            sumLinear.setVisibility(View.VISIBLE);
            statisticListView.setVisibility(View.VISIBLE);
            statisticFailView.showState(MedicineStatisticFailView.FailState.IS_HIDE, "");
        } else {
            sumLinear.setVisibility(View.GONE);
            statisticListView.setVisibility(View.GONE);
            statisticFailView.showState(MedicineStatisticFailView.FailState.IS_NO_DATA, "");
        }
    }

    protected void showLoadFailed() {
        sumLinear.setVisibility(View.GONE);
        statisticListView.setVisibility(View.GONE);
        statisticFailView.showState(MedicineStatisticFailView.FailState.IS_FAILED, "");
    }

    /**
     * Both failure paths leave loadedSaleMonth untouched, so a later refresh for the same month
     * tries again. Subclasses override only their own success method.
     */
    public class StatisticCallback extends MedicineStatisticCallBack {
        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            showLoadFailed();
        }

        @Override
        public void onSysFail(int code, String msg) {
            dismissLoadingDialog();
            showLoadFailed();
        }
    }

    /**
     * Sends the request for saleMonth; called from refreshIfMonthChanged and the failure view's
     * refresh.
     */
    protected abstract void loadData();

    public abstract String getStatisticTag();

    public abstract MedicineStatisticCallBack createCallback();
}
