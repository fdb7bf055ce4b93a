/*
 * Shows the signed-in user's saved delivery addresses and lets them pick or delete one. initView
 * builds a DoctorMedicinePresenter with an AddressListCallback and requests the list. The callback
 * fills addressList, installs the adapter and wires the tap and long-press handlers. A tap returns
 * the chosen address to the caller with result code 40 and closes the screen. A long press asks
 * for confirmation, stores the row in deletePosition and sends a delete request, and the reply
 * removes that row and sets result code 50. A progress dialog is shown before each request and
 * dismissed in each of the callbacks below.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorMedicinePresenter;
import com.melnovik.dh.ui.medicine.activitys.callback.MedicineQrcodeCallBack;
import com.melnovik.dh.ui.medicine.adapter.AddressListAdapter;
import com.melnovik.dh.ui.medicine.beans.request.AddressListReqBean;
import com.melnovik.dh.ui.medicine.beans.request.DeleteAddressReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddressListResBean;
import com.melnovik.dh.ui.medicine.beans.response.DeleteAddressResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 *
 */
@NBSInstrumented
public class AddressListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 上下文
	 */
	private Context context17;

	@ViewInject(R.id.address_list)
	private ListView addressListView;

	@ViewInject(R.id.add_address)
	private TextView addAddressButton;

	@ViewInject(R.id.empty_address)
	private RelativeLayout emptyAddressView;

	private AddressListAdapter adapter;

	private List<AddressListResBean.ResultJsonBean.DataBean> addressList = new ArrayList<>();

	private String requestTag;

	private DoctorMedicinePresenter presenter;

	/**
	 * Address id passed in under the "ADDRESSId" extra, or -1 when absent; it is handed to the
	 * adapter along with the list.
	 */
	private int selectedAddressId;

	/**
	 * Set when a deletion is confirmed and read when the reply arrives, so only the latest
	 * confirmed row is tracked; for example, confirming row 1 of 3 leaves rows 0 and 2.
	 */
	private int deletePosition;//删除的地址position

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		context17 = this;

		setTitleText("选择收货地址");

		selectedAddressId = getIntent().getIntExtra("ADDRESSId", -1);

		presenter = new DoctorMedicinePresenter(context17, new AddressListCallback());

		// The list request is sent through the presenter, so it must come after the presenter is
		// created.
		requestAddressList();

		addAddressButton.setOnClickListener(this);

		ViewUtils.inject(this);
	}


	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_address_list;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		switch (v.getId()) {

			case R.id.back:
				finish();
				break;

			case R.id.add_address:
				// Opens the new-address form with request code 100 and names this screen in the
				// "activity_name" extra.
				Intent intent = new Intent(context17, NewAddressActivity.class);
				intent.putExtra("activity_name", "AddressListActivity");
				startActivityForResult(intent, 100);
				break;
		}

		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows the progress dialog, then asks for the addresses created by the current user id; the
	 * reply arrives in AddressListCallback.onAddressList.
	 */
	private void requestAddressList() {

		showAlertDialog();

		AddressListReqBean bean = new AddressListReqBean();
		AddressListReqBean.JsonDataBean jsonData = bean.new JsonDataBean();
		jsonData.setCreateId(UserSession.getUserId(context));
		bean.setJsonData(jsonData);

		presenter.requestAddressList(requestTag, bean);
	}

	/**
	 * Sends a delete request for the given address id. deletePosition must already be set, because
	 * onDeleteAddress removes the row at that index.
	 */
	private void deleteAddress(int id) {

		showAlertDialog();

		DeleteAddressReqBean bean = new DeleteAddressReqBean();
		DeleteAddressReqBean.JsonDataBean jsonData = bean.new JsonDataBean();
		jsonData.setId(id);
		bean.setJsonData(jsonData);

		presenter.requestDeleteAddress(requestTag, bean);
	}

	/**
	 * Asks for confirmation in a two-button dialog. Only the confirm action stores the row
	 * position and sends the delete, so cancelling changes nothing.
	 */
	private void showDeleteConfirm(final int id, final int position) {
		DialogUtils.showTwoButtonTitleDialog(context, new DialogTip(context) {
			@Override
			public String getTitle() {
				return "确定删除该内容？";
			}

			@Override
			public String getHint() {
				return "删除提示";
			}

			@Override
			public void onClick() {
				AddressListActivity.this.deletePosition = position;
				AddressListActivity.this.deleteAddress(id);
			}
		}).show();
	}

	//处理地址列表数据
	private class AddressListCallback extends MedicineQrcodeCallBack {

		@Override
		public void onAddressList(final AddressListResBean response) {
			super.onAddressList(response);

			dismissAlertDialog();

			// When data is null, nothing is shown or wired. Items are appended, so a second reply
			// would add to the rows already held.
			if (response.getResultJson().getData() != null) {
				addressList.addAll(response.getResultJson().getData());
				// A new adapter is built over the shared addressList, which onDeleteAddress later
				// edits in place before notifying the adapter.
				adapter = new AddressListAdapter(context17, addressList, selectedAddressId);
				addressListView.setAdapter(adapter);
				addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						Intent intent = new Intent();
						intent.putExtra("id", addressList.get(position).getId());
						intent.putExtra("recipientName", addressList.get(position).getRecipientName());
						intent.putExtra("recipientPhone", addressList.get(position).getRecipientPhone());
						intent.putExtra("recipientName", addressList.get(position).getRecipientName());
						intent.putExtra("address", addressList.get(position).getAddress());
						intent.putExtra("addr", addressList.get(position).getAddr());
						intent.putExtra("isDefault", addressList.get(position).isIsDefault());
						intent.putExtra("createId", addressList.get(position).getCreateId());
						// Result code 40 with the tapped row's fields tells the caller an address
						// was chosen. It replaces any result code 50 set earlier by a deletion.
						setResult(40, intent);
						finish();
						NBSEventTraceEngine.onItemClickExit();
					}
				});

				//长按删除地址
				addressListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Returning true consumes the long press, so the tap handler does not also
						// fire.
						showDeleteConfirm(addressList.get(position).getId(), position);
						return true;
					}
				});
			}
		}

		//删除地址列表
		@Override
		public void onDeleteAddress(DeleteAddressResBean bean) {
			super.onDeleteAddress(bean);
			dismissAlertDialog();

			Alert.getInstance(context17).showSuccess("删除成功");
			// Removes the row by its stored position rather than by id, then refreshes the
			// adapter. setEmptyView lets the ListView switch to emptyAddressView once no rows
			// remain.
			addressList.remove(deletePosition);
			adapter.notifyDataSetChanged();
			addressListView.setEmptyView(emptyAddressView);

			// Result code 50 without data tells the caller an address was deleted, unless a later
			// tap sets 40.
			setResult(50);
		}

		@Override
		public void onFail(String failMsg) {
			// Network failures show a warning, while onSysFail shows a failure message; both clear
			// the progress dialog first.
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int sysRspCode, String sysFailMsg) {
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}
	}

}
