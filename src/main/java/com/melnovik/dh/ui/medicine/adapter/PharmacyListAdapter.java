/*
 * Turns a drug's pharmacy beans into expandable item_drug_details rows. Each row shows name, sale
 * price, audit mark, this month's and last month's sales, and address, with optional discount,
 * service, hours and phone sections. getView binds the bean at the position into the shared holder
 * field. Tapping the open layout flips the bean's isOPen flag, redraws the list, and resizes the
 * ListView through ViewUtils2 using the activity's listHeight. Tapping the phone icon hands the
 * bean's numbers to the activity's callPhones field and opens the context menu registered on that
 * icon.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.DrugDetailsActivity;
import com.melnovik.dh.ui.medicine.beans.response.DrugDetailResBean;
import com.melnovik.dh.utils.ViewUtils2;
import com.melnovik.dh.utils.viewutils.MyText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PharmacyListAdapter extends BaseAdapter {

	public static final String                                             TAG = PharmacyListAdapter.class
	                                                                                   .getName();
	Context                                                                context;
	/**
	 * Rewritten by each getView call to hold the views of the row being bound, so it points to the
	 * last row bound rather than a fixed one.
	 */
	ViewHolder                                                             holder;
	ListView                                                               listView;
	DrugDetailsActivity                                                    activity;
	List<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean>       pharmacyList;
	/**
	 * Set to the bean of the position currently being bound, and read only inside getView.
	 */
	private DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean currentBean;
	/**
	 * Used after an expand or collapse to recompute the ListView's height from its rows and
	 * activity.listHeight.
	 */
	ViewUtils2                                                             listHelper;

	public PharmacyListAdapter(ListView listView, Context context,
	        DrugDetailsActivity activity,
	        List<DrugDetailResBean.ResultJsonBean.DataBean.PharmacyListBean> pharmacyList) {
		super();
		this.listView = listView;
		this.context = context;
		this.activity = activity;
		this.pharmacyList = pharmacyList;
		listHelper = new ViewUtils2();
	}

	@Override
	public int getCount() {
		return pharmacyList.size();
	}

	@Override
	public Object getItem(int position) {
		return pharmacyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_drug_details, null);
			holder = new ViewHolder();
			holder.drugstoreName = (MyText) convertView.findViewById(R.id.tv_drugstore_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.auditingView = (TextView) convertView.findViewById(R.id.isAuditingTv);
			holder.currentMonthView = (TextView) convertView.findViewById(R.id.tv_this_monthy_price);
			holder.lastMonthView = (TextView) convertView.findViewById(R.id.tv_lsat_monthy_price);
			holder.discountText = (MyText) convertView.findViewById(R.id.tv_discount);
			holder.systemText = (MyText) convertView.findViewById(R.id.tv_system);
			holder.businessHoursText = (MyText) convertView.findViewById(R.id.tv_business_hours);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone_number);
			holder.addressText = (MyText) convertView.findViewById(R.id.tv_address_detailed);
			holder.openLayout = (LinearLayout) convertView.findViewById(R.id.ll_open);
			holder.callPhoneIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
			holder.openText = (TextView) convertView.findViewById(R.id.tv_open);
			holder.openIcon = (ImageView) convertView.findViewById(R.id.iv_open);
			holder.extendLayout = (LinearLayout) convertView.findViewById(R.id.ll_extend);
			holder.discountIcon = (ImageView) convertView.findViewById(R.id.iv_discount);
			holder.systemIcon = (ImageView) convertView.findViewById(R.id.iv_system);
			holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.ll_discount);
			holder.serviceLayout = (LinearLayout) convertView.findViewById(R.id.ll_service);
			holder.businessHoursLayout = (RelativeLayout) convertView.findViewById(R.id.rl_business_hours);
			holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_phone);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		currentBean = pharmacyList.get(position);
		// The expand state lives in the bean, not the view, so a recycled row shows the arrow,
		// label and extended section that match its current pharmacy.
		if (!currentBean.isOPen) {
			holder.openText.setText("展开药店信息");
			holder.openIcon.setImageResource(R.drawable.s260_list_xiajiantou);
			holder.extendLayout.setVisibility(View.GONE);
		}
		else {
			holder.openText.setText("收起药店信息");
			holder.openIcon.setImageResource(R.drawable.s260_list_shangjiantou);
			holder.extendLayout.setVisibility(View.VISIBLE);
		}

		CMLog.e(TAG, "pharmacyListBean.getIsAudit()" + currentBean.getIsAudit());

		if (currentBean.getIsAudit() == 1) {
			holder.auditingView.setVisibility(View.VISIBLE);
		}
		else {
			holder.auditingView.setVisibility(View.GONE);
		}

		// An empty sale price makes the price INVISIBLE rather than GONE, so the row keeps the
		// space the price would take.
		if (currentBean.getSalePrice().equals("")) {
			holder.priceView.setVisibility(View.INVISIBLE);
		}
		else {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText("售价 ￥" + currentBean.getSalePrice());
		}

		// An empty privilege or service string hides both its layout and its icon, and a non-empty
		// one shows both and sets the text.
		if (currentBean.getPrivilege().equals("")) {
			holder.discountLayout.setVisibility(View.GONE);
			holder.discountIcon.setVisibility(View.GONE);
		}
		else {
			holder.discountLayout.setVisibility(View.VISIBLE);
			holder.discountIcon.setVisibility(View.VISIBLE);
			holder.discountText.setText(currentBean.getPrivilege());
		}
		if (currentBean.getServicestr().equals("")) {
			holder.serviceLayout.setVisibility(View.GONE);
			holder.systemIcon.setVisibility(View.GONE);
		}
		else {
			holder.serviceLayout.setVisibility(View.VISIBLE);
			holder.systemIcon.setVisibility(View.VISIBLE);
			holder.systemText.setText(currentBean.getServicestr());
		}
		// StringUtil.isEmpty is used for hours and phone, unlike the equals("") checks above.
		if (StringUtil.isEmpty(currentBean.getBusinessHours())) {
			holder.businessHoursLayout.setVisibility(View.GONE);
		}
		else {
			holder.businessHoursLayout.setVisibility(View.VISIBLE);
			holder.businessHoursText.setText(currentBean.getBusinessHours());
		}
		if (StringUtil.isEmpty(currentBean.getLinkNumber())) {
			holder.phoneLayout.setVisibility(View.GONE);
		}
		else {
			holder.phoneLayout.setVisibility(View.VISIBLE);
			// Comma-separated numbers are shown with bars, for example "123,456" becomes "123 |
			// 456".
			holder.phoneText.setText(currentBean.getLinkNumber().replaceAll(",", " | "));
		}
		holder.drugstoreName.setText(currentBean.getPharmacyName());
		// Concatenating with "" turns each sales value into text whatever its type, so setText
		// gets a string and not a resource id.
		holder.currentMonthView.setText(currentBean.getCurrentmonthSale() + "");
		holder.lastMonthView.setText(currentBean.getLastmonthSale() + "");
		holder.addressText.setText(currentBean.getLocationAddress());
		// The icon is registered on every bind so recycled rows keep a context menu. The menu's
		// items come from the activity, which reads callPhones.
		activity.registerForContextMenu(holder.callPhoneIcon);
		holder.callPhoneIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// callPhones must be set before showContextMenu, because the activity's menu code
				// reads it. The position captured at bind time picks this pharmacy's numbers.
				activity.callPhones = null;
				activity.callPhones = pharmacyList.get(position).getLinkNumbers();
				holder.callPhoneIcon.showContextMenu();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holder.openLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The flag is flipped in the bean and the list is redrawn first, so the row lays
				// out its new size before setListViewHeight measures it.
				pharmacyList.get(position).isOPen = !pharmacyList.get(position).isOPen;
				notifyDataSetChanged();
				listHelper.setListViewHeight(listView, activity.listHeight);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return convertView;
	}

	/**
	 * Kept as the row's tag so findViewById runs once per inflated row.
	 */
	class ViewHolder {

		public MyText drugstoreName;
		public TextView priceView;

		public TextView auditingView;

		public TextView currentMonthView;
		public TextView lastMonthView;

		public MyText discountText;
		public MyText systemText;

		public MyText businessHoursText;
		public TextView phoneText;
		public MyText addressText;

		public LinearLayout openLayout;

		public ImageView callPhoneIcon;
		public TextView openText;
		public ImageView openIcon;
		public LinearLayout extendLayout;
		public ImageView discountIcon;
		public ImageView systemIcon;
		public LinearLayout discountLayout;
		public LinearLayout serviceLayout;
		public RelativeLayout businessHoursLayout;
		public RelativeLayout phoneLayout;

	}
}
