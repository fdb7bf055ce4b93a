/*
 * Shows the user's medicines as rows with image, name, this month's and last month's sales,
 * pharmacy and doctor counts, and buttons that hand work back to MyMedicineActivity. Each bind
 * sets the row's state from two flags: getIsAudit controls the attestation icon, and
 * getAuditStatus of 1 greys the name, shows the audit notice and removes both the operation
 * buttons and the row click. Listeners are set again on every bind because rows are recycled, and
 * each listener captures the position of the current bind. A row click opens DrugDetailsActivity,
 * while a long press asks for confirmation and then hands deletion to the activity.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.DrugDetailsActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.medicine.beans.response.MyMedicineResBean;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ViewUtils2;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.List;

/**
 * 我的产品Adapter
 * 
 */
public class MyMedicineAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and the popup, read colours and start DrugDetailsActivity.
	 */
	private Context context;
	/**
	 * Must be non-null, because getCount calls size on it directly; positions sent to the activity
	 * index into this list.
	 */
	private List<MyMedicineResBean.ResultJsonBean.DataBean> medicines;
	/**
	 * Rebuilt on every getView call and used for that bind's image loads.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * Receives the manage, choose-doctor and delete requests; this adapter never changes the list
	 * itself.
	 */
	private MyMedicineActivity activity;

	public MyMedicineAdapter(Context context, List<MyMedicineResBean.ResultJsonBean.DataBean> medicines,
			MyMedicineActivity activity) {
		this.context = context;
		this.medicines = medicines;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return medicines.size();
	}

	@Override
	public Object getItem(int position) {
		return medicines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyMedicineViewHolder myMedicineViewHolder = null;
		// Child views are looked up once per inflation; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_medicine, null);
			myMedicineViewHolder = new MyMedicineViewHolder();
			myMedicineViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.medicine_icon);
			myMedicineViewHolder.nameText = (TextView) convertView.findViewById(R.id.medicine_name);
			myMedicineViewHolder.thisMonthSalesText = (TextView) convertView.findViewById(R.id.this_sales);
			myMedicineViewHolder.lastMonthSalesText = (TextView) convertView.findViewById(R.id.last_sales);
			myMedicineViewHolder.pharmacyCountText = (TextView) convertView.findViewById(R.id.pharmacy_counts);
			myMedicineViewHolder.doctorCountText = (TextView) convertView.findViewById(R.id.doctor_counts);
			myMedicineViewHolder.manageButton = (TextView) convertView.findViewById(R.id.drugstore_management);
			myMedicineViewHolder.sendDoctorButton = (TextView) convertView.findViewById(R.id.send_doctor);
			myMedicineViewHolder.companyAttestationImage = (ImageView) convertView
					.findViewById(R.id.companyAttestation);
			myMedicineViewHolder.auditStatusText = (TextView) convertView.findViewById(R.id.auditStatus);
			myMedicineViewHolder.tipText = (TextView) convertView.findViewById(R.id.tipLayout);
			myMedicineViewHolder.operLayout = (RelativeLayout) convertView.findViewById(R.id.operLayout);
			convertView.setTag(myMedicineViewHolder);
		} else {
			myMedicineViewHolder = (MyMedicineViewHolder) convertView.getTag();
		}

		myMedicineViewHolder.nameText.setText(medicines.get(position).getMedicineName());
		// String.valueOf makes each count a String, so the CharSequence overload of setText is
		// used.
		myMedicineViewHolder.thisMonthSalesText.setText(String.valueOf(medicines.get(position).getThisMonthSales()));
		myMedicineViewHolder.lastMonthSalesText.setText(String.valueOf(medicines.get(position).getLastMonthSales()));
		myMedicineViewHolder.pharmacyCountText.setText(String.valueOf(medicines.get(position).getPharmacyNum()));
		myMedicineViewHolder.doctorCountText.setText(String.valueOf(medicines.get(position).getDoctorNum()));
        //产品是否认证
		if (medicines.get(position).getIsAudit() == 0) {
			// The icon is visible only when getIsAudit returns 0; any other value hides it.
			myMedicineViewHolder.companyAttestationImage.setVisibility(View.VISIBLE);
		} else {
			myMedicineViewHolder.companyAttestationImage.setVisibility(View.GONE);
		}
		//产品提交审核状态
		if (medicines.get(position).getAuditStatus() == 1) {
			// An audit status of 1 shows the status label and tip, hides the operation buttons,
			// greys the name and clears the row click; any other value reverses all four.
			myMedicineViewHolder.auditStatusText.setVisibility(View.VISIBLE);
			myMedicineViewHolder.operLayout.setVisibility(View.GONE);
			myMedicineViewHolder.tipText.setVisibility(View.VISIBLE);

			myMedicineViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
			// The listener has to be cleared because a recycled view may still hold the details
			// click from a row bound earlier.
			convertView.setOnClickListener(null);
		} else {
			myMedicineViewHolder.auditStatusText.setVisibility(View.GONE);
			myMedicineViewHolder.operLayout.setVisibility(View.VISIBLE);
			myMedicineViewHolder.tipText.setVisibility(View.GONE);
			myMedicineViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_434A54));
			// The click passes the medicine bean as a Serializable extra, so the bean class must
			// implement Serializable for the cast to succeed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In every listener here, the NBSEventTraceEngine enter and exit calls bracket
					// the handler body.
					NBSEventTraceEngine.onClickEventEnter(v, this);
					Intent intent = new Intent(context, DrugDetailsActivity.class);
					intent.putExtra(DrugDetailsActivity.DRUG_DETAIL_EXTRA, (Serializable) medicines.get(position));
					context.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}


		// Clicking the icon inflates the attestation popup and shows it as a drop-down from the
		// icon. The popup is offset 15 dp to the right and 35 dp upward, with both offsets
		// converted to pixels by DensityUtil.
		myMedicineViewHolder.companyAttestationImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				LinearLayout mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
						R.layout.popwindow_company_attestation_layout, null);
				PopupWindow popupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// A PopupWindow responds to outside touches only when it has a background, hence
				// the empty BitmapDrawable; the true passed to the constructor makes the popup
				// focusable.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAsDropDown(v, DensityUtil.dip2px(context, 15), -DensityUtil.dip2px(context, 35));
				popupWindow.setOutsideTouchable(true);
				// update applies the outside-touchable setting to the popup already on screen,
				// since that setting was made after showAsDropDown.
				popupWindow.update();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		myMedicineViewHolder.manageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the medicine's cid, name, pharmacy count and audit flag, read from the
				// list at click time using the position captured at bind.
				activity.openManagerDrugstore(medicines.get(position).getMedicineCid(),
						medicines.get(position).getMedicineName(), medicines.get(position).getPharmacyNum(),
						medicines.get(position).getIsAudit());
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		myMedicineViewHolder.sendDoctorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Sends the cid, trade name, general name and pharmacy count of the medicine at
				// the captured position.
				activity.openChooseDoctor(medicines.get(position).getMedicineCid(),
						medicines.get(position).getTradeName(), medicines.get(position).getGeneralName(),
						medicines.get(position).getPharmacyNum());
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// One placeholder drawable covers loading, an empty URI and a failed load. Loading starts
		// after a 1000 ms delay, and results are cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.s260_yaodian_morentupian_1)
				.showImageForEmptyUri(R.drawable.s260_yaodian_morentupian_1).showImageOnFail(R.drawable.s260_yaodian_morentupian_1).resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).build();
		String medicineImg = medicines.get(position).getMedicineImage();
		ImageLoader.getInstance().displayImage(medicineImg, myMedicineViewHolder.iconImage, displayOptions);
		ViewUtils2.displayImage(medicineImg, myMedicineViewHolder.iconImage, displayOptions, "@210w_210h_1e_1c");

		// A long press asks for confirmation before removal. Returning true consumes the event.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The cid and the position from this bind are handed to the dialog, which passes
				// both to the activity.
				showRemoveDialog(medicines.get(position).getMedicineCid(), position);
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Shows a two-button dialog built from an anonymous DialogTip whose title asks whether to
	 * remove the product, with cancel and remove labels.
	 */
	private void showRemoveDialog(final String medicineCid, final int position) {

		 DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {

            @Override
            public String getTitle() {

                return "确定要移除此产品吗？";
            }

            @Override
            public String getCancelText() {
                return "取消";
            }

            @Override
            public String getConfirmText() {
                return "移除";
            }

            @Override
            public void onClick() {
                // Deletion and any change to the list are left to
                // MyMedicineActivity.deleteMedicine.
                activity.deleteMedicine(medicineCid, position);
            }
        });
	}

	/**
	 * Holds a row's child views, looked up once when the row is inflated.
	 */
	class MyMedicineViewHolder {
		private ImageView iconImage;
		private TextView nameText;
		private TextView thisMonthSalesText;
		private TextView pharmacyCountText;
		private TextView lastMonthSalesText;
		private TextView doctorCountText;
		private TextView manageButton;
		private TextView sendDoctorButton;
		private ImageView companyAttestationImage;
		private TextView auditStatusText;
		private TextView tipText;
		private RelativeLayout operLayout;
	}

}
