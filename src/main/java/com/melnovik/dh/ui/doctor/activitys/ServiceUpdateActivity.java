/*
 * Shows the service items passed in through the starting intent in a horizontal gallery, with a
 * detail panel for whichever item is selected. onCreate copies the list from the intent into
 * serviceItems, which also backs the gallery adapter, then selects and shows the starting position
 * if it is in range. Each selection runs showDetail, which saves that item's code, price, cid,
 * status values and advice prices in fields and refreshes the name, intro, sale price and status
 * icon. The back key finishes the activity, and onResume and onPause mark the page start and end
 * for statistics.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.adapter.ServiceItemAdapter;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.viewutils.twowaygallery.GalleryAdapterView;
import com.melnovik.dh.utils.viewutils.twowaygallery.TwoWayGallery;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ServiceUpdateActivity extends BaseActivity implements
		View.OnClickListener, GalleryAdapterView.OnItemSelectedListener, GalleryAdapterView.OnItemClickListener {

	@ViewInject(R.id.gallery_horizontal)
	TwoWayGallery gallery;

	UserInfoDao userInfoHelper;

	private UserInfo userInfo;

	/**
	 * Holds the shown item's advice prices; showDetail clears and refills it, so it only reflects
	 * the most recent item.
	 */
	List<Integer> advicePrices;

	List<ServiceItemDetail> serviceItems;

	private static final String TAG = ServiceUpdateActivity.class
			.getSimpleName();

	/**
	 * This field and salePrice, serviceCid, enableStatus and freeLimitStatus are set from the
	 * current item by showDetail and overwritten on every selection.
	 */
	private int serviceItemCode;

	boolean agreed = true;

	@ViewInject(R.id.service_item_status_iv)
	ImageView statusImage;

	@ViewInject(R.id.service_item_name_tv)
	TextView nameText;

	@ViewInject(R.id.service_item_intro_tv)
	TextView introText;

	@ViewInject(R.id.service_update_price_tv)
	TextView priceText;

	@ViewInject(R.id.service_update_status_tv)
	TextView statusText;

	@ViewInject(R.id.serviceupdate_agress_iv)
	ImageView agreeImage; // 是否同意
 
	@ViewInject(R.id.service_update_open_service_tv)
	TextView openServiceText; // 开通服务
 

	@ViewInject(R.id.service_update_sale_price_tv)
	TextView salePriceText; // 推广服务费用价格

	@ViewInject(R.id.read_service_agreement_tv)
	TextView agreementText; // 阅读服务协议

 
	ServiceItemAdapter serviceAdapter;

 
	String salePrice;

	private String serviceCid;

	int enableStatus;

	int freeLimitStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initData sets the adapter and the starting selection, and calls showDetail directly for
		// that item, before bindListeners attaches the gallery listeners.
		initData();
		bindListeners();

		initViews();
	}

	/**
	 * 设置点击与选择监听
	 */
	private void bindListeners() {
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		agreeImage.setOnClickListener(this);
		openServiceText.setOnClickListener(this);
		priceText.setOnClickListener(this);
		statusText.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	/**
	 * 初始化数据与服务列表
	 */
	private void initData() {

		userInfoHelper = new UserInfoDao(context);
		userInfo = userInfoHelper.findFirst();

		advicePrices = new ArrayList<Integer>();

		setTitleText("服务介绍");
		serviceItems = new ArrayList<ServiceItemDetail>();
		// The intent must carry a "bundle" extra, because args is read without a null check.
		Bundle args = getIntent().getBundleExtra("bundle");
		// The "servicelist" value is cast unchecked to a list of ServiceItemDetail; if it is null
		// or empty, serviceItems stays empty and the gallery has no items.
		List<ServiceItemDetail> servicelist = (List<ServiceItemDetail>) args
				.get("servicelist");
		if (servicelist != null && !servicelist.isEmpty()) {
			serviceItems.addAll(servicelist);
		}
		// The adapter gets the same serviceItems list, so gallery positions index straight into
		// it.
		serviceAdapter = new ServiceItemAdapter(context, true, serviceItems);
		gallery.setAdapter(serviceAdapter);

		// If there are 3 items, a position of 2 selects and shows the third item; a missing extra
		// (-1) or a position of 3 skips this block and leaves the detail views as laid out.
		int pos = getIntent().getIntExtra("position", -1);
		if (!serviceItems.isEmpty() && pos >= 0 && serviceItems.size() > pos) {
			gallery.setSelection(pos);
			showDetail(serviceItems.get(pos));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press finishes the activity; repeat events from a held
		// key go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_service_update_layout;
	}

	/**
	 * 刷新页面显示
	 */
	private void showDetail(ServiceItemDetail item) {
		serviceItemCode = item.getServiceItemCode();
		salePrice = item.getSalePrice();
		serviceCid = item.getServiceCid();
		enableStatus = item.getEnableStatus();
		freeLimitStatus = item.getFreeLimitStatus();
		advicePrices.clear();
		// getAdvicePrices must not return null, because addAll would throw on it.
		advicePrices.addAll(item.getAdvicePrices());
		nameText.setText(item.getServiceName());
		introText.setText(item.getServiceIntro());
		salePriceText.setText(salePrice);

		item.getFreeLimitStatus(); // 是否开启免费服务

		// Only a status of 1 shows the opened icon; 0 or any other value shows the not-opened
		// icon.
		if (1 == item.getEnableStatus()) { // 开通状态 1->已开通
			statusImage.setImageResource(R.drawable.ico_s102_yikaitong);
		} else {
			statusImage.setImageResource(R.drawable.ico_s102_weikaitong);
		}

	}

	private void initViews() {
	}

	@Override
	public void onItemSelected(GalleryAdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes the list that backs the adapter, so it matches the item the gallery
		// shows.
		showDetail(serviceItems.get(position));
	}

	@Override
	public void onItemClicked(GalleryAdapterView<?> parent, View view,
			int position, long id) {

	}

	@Override
	public void onNothingSelected(GalleryAdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {
		// super.onClick runs between the trace enter and exit calls; the switch has no cases, so
		// for the bound views only BaseActivity's handling applies.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onResume, so each end call pairs with its start call.
		StatService.onPageEnd(this, "服务更改");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "服务更改");
	}

}
