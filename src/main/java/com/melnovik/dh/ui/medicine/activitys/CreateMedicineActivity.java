/*
 * Form screen for adding a medicine: text fields plus two image grids, one for product images and
 * one for instruction images. Every text edit and every image deletion posts to a single Handler,
 * which re-checks the required fields and enables or disables the title's right button. Tapping
 * the trailing "btn" cell of a grid opens the photo picker. The picker's result comes back through
 * onActivityResult, and the isPostImgMode and imageFileName fields set at tap time decide which
 * list the image joins and where the file is. Submitting collects the field texts and the image
 * server URLs into a request for MyMedicineApi. Its callback builds selectedMedicine and shows
 * either a success dialog or a duplicate dialog.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.photo.adapter.ReviewImageFiveAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.medicine.activitys.api.MyMedicineApi;
import com.melnovik.dh.ui.medicine.activitys.callback.MyMedicineCallBack;
import com.melnovik.dh.ui.medicine.adapter.ReviewImageAdapter;
import com.melnovik.dh.ui.medicine.beans.InstructionsImageSelectBean;
import com.melnovik.dh.ui.medicine.beans.request.CreateMedicineReqBean;
import com.melnovik.dh.ui.medicine.beans.response.CreateMedicineResBean;
import com.melnovik.dh.ui.medicine.beans.response.SelectMedicineResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增药品页面
 */
@NBSInstrumented
public class CreateMedicineActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * 返回按钮
	 */
	@ViewInject(R.id.back)
	private LinearLayout backLayout;

	/**
	 * 商品名称
	 */
	@ViewInject(R.id.shopping_name)
	private EditText shoppingNameEdit;

	/**
	 * 通用名称
	 */
	@ViewInject(R.id.generic_name)
	private EditText genericNameEdit;

	/**
	 * 药品规格
	 */
	@ViewInject(R.id.ed_specifications)
	private EditText specificationEdit;

	/**
	 * 销售单位
	 */
	@ViewInject(R.id.sales_unit)
	private EditText salesUnitEdit;

	/**
	 * 药品简称
	 */
	@ViewInject(R.id.ed_abbreviation)
	private EditText abbreviationEdit;

	/**
	 * 生产企业
	 */
	@ViewInject(R.id.ed_enterprise)
	private EditText enterpriseEdit;

	/**
	 * 药品说明
	 */
	@ViewInject(R.id.ed_explain)
	private EditText explainEdit;

	/**
	 * 药品图片的gridview
	 */
	@ViewInject(R.id.postImgGridView)
	private MyGridView postImgGrid;

	/**
	 * 药品说明图片的gridview
	 */
	@ViewInject(R.id.instructionsGridView)
	private MyGridView instructionsGrid;

	private String requestTag;

	private MyMedicineApi presenter;

	/**
	 * Written only by updateSubmitState and read by onClick, so the right button does nothing
	 * until all the required fields pass.
	 */
	private boolean canSubmit;

	/**
	 * Set in onItemClick just before the picker opens and read later in onActivityResult. True
	 * sends the result to the product-image list, false to the instruction-image list.
	 */
	private boolean isPostImgMode;

	/**
	 * First stored user row. Its company pre-fills the manufacturer field, and checkExitOnBack
	 * compares against it to tell whether that field was edited.
	 */
	private UserInfo userInfo;

	/**
	 * 信息图片列表
	 */
	List<ImageSelectBean> postImgList = null;

	/**
	 * 药品说明图片列表
	 */
	List<InstructionsImageSelectBean> instructionsImgList = null;

	/**
	 * 信息图片的Adapter
	 */
	ReviewImageFiveAdapter postImgAdapter = null;

	/**
	 * 药品说明图片的Adapter
	 */
	ReviewImageAdapter instructionsAdapter = null;

	/**
	 * 本次拍照图片的名称
	 */
	String imageFileName = "";

	/**
	 * 图片的命名格式：%d.png
	 */
	private String imageNameFormat = "%d.png";

	/**
	 * 用户登录数据库操作类
	 */
	UserInfoDao userInfoHelper;

	Context context22;

	/**
	 * 选择的药品的实体对象(添加药品后直接返回页面用)
	 */
	private SelectMedicineResBean.ResultJsonBean.DataBean selectedMedicine = new SelectMedicineResBean.ResultJsonBean.DataBean();

	/**
	 * Builds the form: title bar, listeners, the manufacturer pre-fill, the presenter and the two
	 * image lists, each starting with one "btn" placeholder that the grid shows as the add cell.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		context22 = this;
		setTitleText("新增药品");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("添加");
		rightButton.setTextSize(17);
		rightButton.setTextColor(getResources().getColor(R.color.color_E6E9ED));
		backLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// Only the fields that updateSubmitState reads get a watcher; trade name and short name
		// are optional and never change the button state.
		genericNameEdit.addTextChangedListener(this);
		specificationEdit.addTextChangedListener(this);
		salesUnitEdit.addTextChangedListener(this);
		enterpriseEdit.addTextChangedListener(this);
		explainEdit.addTextChangedListener(this);

		userInfoHelper = new UserInfoDao(context22);
		userInfo = userInfoHelper.findFirst();
		// The watcher on this field is already attached, so this setText fires afterTextChanged
		// and queues the first submit-state check.
		enterpriseEdit.setText(userInfo.getCompany());

		presenter = new MyMedicineApi(context, new CreateResultCallback());

		postImgGrid.setOnItemClickListener(this);
		instructionsGrid.setOnItemClickListener(this);

		// Each list holds the chosen images followed by at most one "btn" entry. The refresh and
		// delete code assumes that entry, when present, is last.
		postImgList = new ArrayList<>();
		ImageSelectBean bean0 = new ImageSelectBean();
		bean0.setTag("btn");
		bean0.setPercent(100);
		bean0.setState('2');
		bean0.setUrl("");
		postImgList.add(bean0);
		// Cell width is the screen width minus 80dp, split five ways. For example, on a 1080px
		// screen at density 3: (1080 − 240) / 5 = 168px. Both grids use it.
		int width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context22, 80)) / 5;
		postImgAdapter = new ReviewImageFiveAdapter(this, postImgList, handler, width);
		postImgGrid.setAdapter(postImgAdapter);

		instructionsImgList = new ArrayList<>();
		InstructionsImageSelectBean bean = new InstructionsImageSelectBean();
		bean.setTag("btn");
		bean.setPercent(100);
		bean.setState('2');
		bean.setUrl("");
		instructionsImgList.add(bean);
		instructionsAdapter = new ReviewImageAdapter(this, instructionsImgList, handler, width);
		instructionsGrid.setAdapter(instructionsAdapter);
		ViewUtils.inject(this);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_add_medicine;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.back:
				// Back goes through the handler (message 2), the same path onKeyDown uses, so both
				// run checkExitOnBack.
				handler.sendEmptyMessage(2);
				break;
			case R.id.right_btn:
				if (canSubmit) {
					submitMedicine();
				}
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 获取拍照返回的图片结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker dialog is closed first, whatever the request code or result.
		ShowPhotoUtil.getInstance().dialogDismiss();
		// isPostImgMode, set in onItemClick, decides which list receives the result. CAMERA_IMG
		// reads a URI from the returned intent. TAKE_PHOTO ignores the intent and uses the temp
		// directory plus imageFileName.
		if (requestCode == ShowPhotoUtil.CAMERA_IMG && data != null) {
			if (isPostImgMode) {//是否是  选择 信息图片
				NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, ImageSelectBean>() {
					@Override
					protected ImageSelectBean doInBackground(Void... params) {
						Uri uri = data.getData();
						if (uri == null) {
							return null;
						}
						ImageSelectBean result = new ImageSelectBean();
						result.setUrl(uri.toString());
						return result;
					}

					@Override
					protected void onPostExecute(ImageSelectBean result) {
						// A missing URI gives a null result and isSuccess false, so
						// refreshPostImgs leaves the list unchanged.
						refreshPostImgs(result, result != null);
					}
				}, new Void[0]);
			} else {//选择说明图片
				NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, InstructionsImageSelectBean>() {
					@Override
					protected InstructionsImageSelectBean doInBackground(Void... params) {
						Uri uri = data.getData();
						if (uri == null) {
							return null;
						}
						InstructionsImageSelectBean result = new InstructionsImageSelectBean();
						result.setUrl(uri.toString());
						return result;
					}

					@Override
					protected void onPostExecute(InstructionsImageSelectBean result) {
						refreshInstructionsImgs(result, result != null);
					}
				}, new Void[0]);
			}
		} else if (requestCode == ShowPhotoUtil.TAKE_PHOTO && resultCode == RESULT_OK) {
			if (isPostImgMode) {
				NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, ImageSelectBean>() {
					@Override
					protected ImageSelectBean doInBackground(Void... params) {
						// The camera writes into the temp directory passed to
						// showPhotoDiaLogMedicine in onItemClick, so the path here must match that
						// one. The file name is imageFileName, for example "1234567.png".
						String imagePathTemp = FileSystemManager.getMedicineImgPathTemp(context22);
						ImageSelectBean result = new ImageSelectBean();
						result.setUrl(imagePathTemp + imageFileName);
						return result;
					}

					@Override
					protected void onPostExecute(ImageSelectBean result) {
						// Success is passed as true without checking that the file exists.
						refreshPostImgs(result, true);
					}
				}, new Void[0]);
			} else {
				NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, InstructionsImageSelectBean>() {
					@Override
					protected InstructionsImageSelectBean doInBackground(Void... params) {
						// Instruction photos use the explain temp directory given to
						// showPhotoDiaLogNew, not the medicine directory.
						String imagePathTemp = FileSystemManager.getExplainImgPathTemp(context22);
						InstructionsImageSelectBean result = new InstructionsImageSelectBean();
						result.setUrl(imagePathTemp + imageFileName);
						return result;
					}

					@Override
					protected void onPostExecute(InstructionsImageSelectBean result) {
						refreshInstructionsImgs(result, true);
					}
				}, new Void[0]);
			}
		}
	}

	/**
	 * 更新信息图片的显示
	 *
	 * @param successReslut 上传成功的图片信息
	 * @param isSuccess     是否上传成功
	 */
	private void refreshPostImgs(ImageSelectBean successReslut, boolean isSuccess) {
		// Replaces the trailing "btn" with the new image, then re-adds "btn" while under 3
		// entries. Trace: [btn] → [A, btn] → [A, B, btn] → [A, B, C], so at most three images are
		// held.
		if (isSuccess) {//上传成功后显示图片
			//把上传成功后的图片增加到显示列表上
			if (successReslut != null) {
				// A size of 1 here means the list holds only the placeholder; otherwise the last
				// entry is taken to be the placeholder and removed.
				if (postImgList.size() == 1) {
					postImgList.clear();
				} else {
					postImgList.remove(postImgList.size() - 1);
				}
				postImgList.add(successReslut);
			}
			//如果当前显示没有满3张，补充一张加号按钮
			if (postImgList.size() < 3) {
				ImageSelectBean bean0 = new ImageSelectBean();
				bean0.setTag("btn");
				bean0.setPercent(100);
				bean0.setState('2');
				bean0.setUrl("");
				postImgList.add(bean0);
			}
			//显示最新的完成状态的图片
			int width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context22, 80)) / 5;
			// A new adapter is built and set, rather than notifying the old one, so the grid
			// redraws from the updated list.
			postImgAdapter = new ReviewImageFiveAdapter(context22, postImgList, handler, width);
			postImgGrid.setAdapter(postImgAdapter);
		}
	}

	/**
	 * 更新说明图片的显示
	 *
	 * @param successReslut 上传成功的图片信息
	 * @param isSuccess     是否上传成功
	 */
	private void refreshInstructionsImgs(InstructionsImageSelectBean successReslut, boolean isSuccess) {
		// Same placeholder swap as refreshPostImgs but capped at 9. Eight images plus "btn" plus
		// one more gives nine images and no add cell.
		if (isSuccess) {//上传成功后显示图片
			//把上传成功后的图片增加到显示列表上
			if (successReslut != null) {
				if (instructionsImgList.size() == 1) {
					instructionsImgList.clear();
				} else {
					instructionsImgList.remove(instructionsImgList.size() - 1);
				}
				instructionsImgList.add(successReslut);
			}
			//如果当前显示没有满9张，补充一张加号按钮
			if (instructionsImgList.size() < 9) {
				InstructionsImageSelectBean bean0 = new InstructionsImageSelectBean();
				bean0.setTag("btn");
				bean0.setPercent(100);
				bean0.setState('2');
				bean0.setUrl("");
				instructionsImgList.add(bean0);
			}
			//显示最新的完成状态的图片
			int width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context22, 80)) / 5;
			instructionsAdapter = new ReviewImageAdapter(context22, instructionsImgList, handler, width);
			instructionsGrid.setAdapter(instructionsAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		switch (parent.getId()) {
			case R.id.postImgGridView:
				isPostImgMode = true;
				// Taps count only when the grid's tag is "postimg", and only on the "btn" cell;
				// tapping an existing image does nothing here.
				if (TextUtils.equals(String.valueOf(parent.getTag()), "postimg")) {
					if (TextUtils.equals(postImgList.get(position).getTag(), "btn")) {
						// With the trailing button present the list never exceeds 3 entries, so
						// this bound passes whenever the add cell is shown.
						if (postImgList != null && postImgList.size() < 4) {
							//点击了最后一个按钮
							imageFileName = String.format(imageNameFormat, Calendar.getInstance().getTimeInMillis());//生成本次拍照的图片名称
							// The name is the current time in milliseconds, formatted as "%d.png".
							// The last argument, size − 1, equals the number of images already
							// chosen; for example, [A, B, btn] passes 2.
							ShowPhotoUtil.getInstance().showPhotoDiaLogMedicine(this, FileSystemManager.getMedicineImgPathTemp(this), imageFileName, postImgList.size() - 1);
						} else {
							Alert.getInstance(context).showWarning(getResources().getString(R.string.postsend_upload_img_string));
						}
					}
				}
				break;
			case R.id.instructionsGridView:
				isPostImgMode = false;
				if (TextUtils.equals(String.valueOf(parent.getTag()), "postimg")) {
					if (TextUtils.equals(instructionsImgList.get(position).getTag(), "btn")) {
						// With at most 9 images plus the button the list never exceeds 10 entries,
						// so this bound passes whenever the add cell is shown.
						if (instructionsImgList != null && instructionsImgList.size() < 10) {
							//点击了最后一个按钮
							imageFileName = String.format(imageNameFormat, Calendar.getInstance().getTimeInMillis());//生成本次拍照的图片名称
							// The instruction grid uses the explain temp directory and a separate
							// dialog method; onActivityResult reads the same directory back.
							ShowPhotoUtil.getInstance().showPhotoDiaLogNew(this, FileSystemManager.getExplainImgPathTemp(this), imageFileName, instructionsImgList.size() - 1);
						} else {
							Alert.getInstance(context).showWarning(getResources().getString(R.string.postsend_upload_img_string));
						}
					}
				}
				break;
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * 添加药品
	 */
	private void submitMedicine() {
		// The dialog shown here is dismissed in each of the four callback methods in
		// CreateResultCallback.
		showAlertDialog();

		CreateMedicineReqBean bean = new CreateMedicineReqBean();
		CreateMedicineReqBean.JsonDataBean jsonDataBean = bean.new JsonDataBean();
		jsonDataBean.setAssistantCid(UserSession.getUserId(context));
		jsonDataBean.setAssistantName(UserSession.getUserName(context));
		jsonDataBean.setTradeName(shoppingNameEdit.getText().toString());
		jsonDataBean.setGeneralName(genericNameEdit.getText().toString());
		jsonDataBean.setSpecification(specificationEdit.getText().toString());
		jsonDataBean.setCalcUnit(salesUnitEdit.getText().toString());
		jsonDataBean.setShortName(abbreviationEdit.getText().toString());
		jsonDataBean.setManufacturer(enterpriseEdit.getText().toString());
		jsonDataBean.setInstructions(explainEdit.getText().toString());

		//获取信息图片地址
		List<String> medImgs = new ArrayList<>();
		// Skips the "btn" entry and sends only entries whose state is 2, taking their server URL
		// rather than the local one.
		for (int i = 0; i < postImgList.size(); i++) {
			if (!TextUtils.equals(postImgList.get(i).getTag(), "btn")) {
				// The state is a char: '2' concatenated with "" gives "2", which parses to 2, so a
				// char other than a digit would throw NumberFormatException.
				if (Integer.parseInt("" + postImgList.get(i).getState()) == 2) {
					medImgs.add(postImgList.get(i).getServerUrl());
				}
			}
		}
		jsonDataBean.setMedImgs(medImgs);

		//获取药品说明书图片地址
		List<String> instructionsImgs = new ArrayList<>();
		for (int i = 0; i < instructionsImgList.size(); i++) {
			if (!TextUtils.equals(instructionsImgList.get(i).getTag(), "btn")) {
				if (Integer.parseInt("" + instructionsImgList.get(i).getState()) == 2) {
					instructionsImgs.add(instructionsImgList.get(i).getServerUrl());
				}
			}
		}
		jsonDataBean.setInstructionsImgs(instructionsImgs);

		bean.setJsonData(jsonDataBean);
		presenter.createMedicine(requestTag, bean);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit in any watched field queues message 1, so the button state is recomputed
		// after each change.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 更新提交状态，
	 * 1.通用名称，药品规格，销售单位，生产企业必须填写
	 * 1.2 如果信息图片只有上传了，且说明图片和文本输入至少填写一个
	 * 2.显示提交按钮为可点击或不可点击状态
	 */
	private void updateSubmitState() {
		//如果只有通用名称即药品名称，药品规格，销售单位，生产企业还有信息图片必须填写，其他可以选填
		if (!StringUtil.isEmpty(genericNameEdit.getText().toString()) &&
				!StringUtil.isEmpty(specificationEdit.getText().toString()) &&
				!StringUtil.isEmpty(salesUnitEdit.getText().toString()) &&
				!StringUtil.isEmpty(enterpriseEdit.getText().toString()) &&
				postImgList.size() > 1 && (instructionsImgList.size() > 1 || !StringUtil.isEmpty(explainEdit.getText().toString()))) {
			// Reached only when generic name, specification, unit and manufacturer are non-empty,
			// at least one product image exists (size > 1 because of "btn"), and there is an
			// instruction image or explanation text.
			rightButton.setTextColor(getResources().getColor(R.color.color_00aff0));
			rightButton.setFocusable(true);
			canSubmit = true;
		} else {
			rightButton.setTextColor(getResources().getColor(R.color.color_E6E9ED));
			rightButton.setFocusable(false);
			canSubmit = false;
		}
	}

	/**
	 * 添加药品的回调
	 */
	private class CreateResultCallback extends MyMedicineCallBack {

		/**
		 * Called with a created medicine. Fills selectedMedicine from the response id and the
		 * current form, then offers to go on to drugstores.
		 */
		@Override
		public void onCreateMedicine(CreateMedicineResBean createMedicineResBean) {
			super.onCreateMedicine(createMedicineResBean);
			dismissAlertDialog();
			// With null data no dialog appears and the user stays on the form after the progress
			// dialog closes.
			if (createMedicineResBean.getResultJson().getData() != null) {
				selectedMedicine = new SelectMedicineResBean.ResultJsonBean.DataBean();
				selectedMedicine.setMedicineCid(createMedicineResBean.getResultJson().getData().getMedicineCid());
				// The name joins trade and generic names with "|"; for example, "Brand" and
				// "Generic" give "Brand|Generic".
				selectedMedicine.setMedicineName(shoppingNameEdit.getText().toString() + "|" + genericNameEdit.getText().toString());
				selectedMedicine.setCheck(true);
				selectedMedicine.setFlag(2);
				selectedMedicine.setManufacturer(enterpriseEdit.getText().toString());
				// Index 0 is the first product image; submitting required at least one, so it is
				// not the "btn" placeholder.
				selectedMedicine.setMedicineImage(postImgList.get(0).getServerUrl().toString());
				selectedMedicine.setSpecification(specificationEdit.getText().toString());
				showAddDrugstoreDialog(createMedicineResBean.getResultJson().getData().getMedicineCid());
			}
		}

		@Override
		public void onCreateMedicineDone(CreateMedicineResBean createMedicineResBean) {
			super.onCreateMedicineDone(createMedicineResBean);
			dismissAlertDialog();
			if (createMedicineResBean.getResultJson().getData() != null) {
				selectedMedicine = new SelectMedicineResBean.ResultJsonBean.DataBean();
				selectedMedicine.setMedicineCid(createMedicineResBean.getResultJson().getData().getMedicineCid());
				selectedMedicine.setMedicineName(shoppingNameEdit.getText().toString() + "|" + genericNameEdit.getText().toString());
				selectedMedicine.setCheck(true);
				selectedMedicine.setFlag(2);
				selectedMedicine.setManufacturer(enterpriseEdit.getText().toString());
				selectedMedicine.setMedicineImage(postImgList.get(0).getServerUrl().toString());
				selectedMedicine.setSpecification(specificationEdit.getText().toString());
			}
			showDuplicateDialog();
		}

		@Override
		public void onFail(String errorMsg) {
			// Both failure paths only close the progress dialog and warn; the form keeps its
			// contents so the user can resubmit.
			dismissAlertDialog();
			Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
		}

		@Override
		public void onSysFail(int sysCode, String errorMsg) {
			dismissAlertDialog();
			Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
		}
	}

	/**
	 * 显示添加成功后的Dialog，可跳转添加售药药店页面
	 * @param   medicineCid   商品id
	 */
	private void showAddDrugstoreDialog(final String medicineCid) {
		// Two-button dialog after a successful create. Each of its two handlers leaves this screen
		// and carries selectedMedicine onward.
		DialogUtils.showTwoButtonDialog(context22, new DialogTip(context22) {
			//提示内容
			@Override
			public String getHint() {
				return "药品添加成功，是否现在添加售药药店";
			}

			@Override
			public String getCancelText() {
				return "暂不添加";
			}

			@Override
			public String getConfirmText() {
				return "添加药店";
			}

			@Override
			public void onShow() {
				super.onShow();
				// CLEAR_TOP with SINGLE_TOP reuses an existing SelectMedicineActivity below this
				// one, which receives the intent through onNewIntent, instead of stacking a new
				// instance.
				Intent intent = new Intent(context22, SelectMedicineActivity.class);
				intent.putExtra(SelectMedicineActivity.createBeanKey, selectedMedicine);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context22.startActivity(intent);
				finish();
			}

			@Override
			public void onClick() {
				// The drugstore screen gets the short name if filled, otherwise the trade name,
				// otherwise the generic name.
				String drugName = !StringUtil.isEmpty(abbreviationEdit.getText().toString()) ? abbreviationEdit.getText().toString() : !StringUtil.isEmpty(shoppingNameEdit.getText().toString()) ? shoppingNameEdit.getText().toString() : genericNameEdit.getText().toString();
				Intent intent1 = new Intent(context22, ManagerDrugstoreActivity.class);
				intent1.putExtra("drugs_id", medicineCid);
				intent1.putExtra("drugs_name", drugName);
				startActivity(intent1);
				// Result code 20 carries selectedMedicine to whichever activity started this one
				// for a result.
				setResult(20, new Intent().putExtra(SelectMedicineActivity.createBeanKey, selectedMedicine));
				finish();
			}
		}).show();
	}

	/**
	 * 显示重复提交商品弹出框
	 */
	private void showDuplicateDialog() {
		// Single-button notice; its click handler is empty, so the form stays open for editing.
		DialogUtils.showOneButtonDialog(context22, new DialogTip(context22) {

			//显示
			@Override
			public String getHint() {
				return "药品已存在，请勿重复添加";
			}

			@Override
			public String getCancelText() {
				return "我知道了";
			}

			@Override
			public void onClick() {

			}
		});
	}

	/**
	 * 显示返回的弹窗
	 */
	private void showLeaveConfirmDialog() {
		// The confirm and cancel labels defer to DialogTip's defaults; only the confirm click
		// finishes the activity and drops the form.
		DialogUtils.showTwoButtonDialog(context, new DialogTip(context) {
			@Override
			public String getHint() {
				return "返回后此药品信息将不保存\n确定返回吗?";
			}

			@Override
			public String getConfirmText() {
				return super.getConfirmText();
			}

			@Override
			public String getCancelText() {
				return super.getCancelText();
			}

			@Override
			public void onClick() {
				CreateMedicineActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not closed before
		// checkExitOnBack decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检查点击返回时进行的弹出框显示
	 */
	private void checkExitOnBack() {
		// The form counts as untouched only if every text is empty, the manufacturer still equals
		// the pre-filled company, and each grid holds just its "btn" entry.
		if (StringUtil.isEmpty(genericNameEdit.getText().toString())
				&& StringUtil.isEmpty(specificationEdit.getText().toString())
				&& StringUtil.isEmpty(salesUnitEdit.getText().toString())
				&& enterpriseEdit.getText().toString().equals(userInfo.getCompany())
				&& StringUtil.isEmpty(shoppingNameEdit.getText().toString())
				&& StringUtil.isEmpty(abbreviationEdit.getText().toString())
				&& StringUtil.isEmpty(explainEdit.getText().toString())
				&& postImgList.size() <= 1
				&& instructionsImgList.size() <= 1) {
			finish();
		} else {
			showLeaveConfirmDialog();
		}
	}

	/**
	 * Created by a field initializer, so it exists before initView hands it to the adapters.
	 * Message 1 re-checks the submit state, 2 handles back, and 20 and 40 delete an image at index
	 * arg1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 更新提交状态
					updateSubmitState();
					break;
				case 2: // 返回检查
					checkExitOnBack();
					break;
				case 20: // 删除信息图片
					// arg1 is the index of the image to remove.
					postImgList.remove(msg.arg1);
					// Removing from a full grid drops the add cell, so it is restored here. Trace:
					// [A, B, C] minus B gives [A, C], which becomes [A, C, btn]. [A, B, btn] minus
					// A gives [B, btn], where the last entry is already "btn".
					if (postImgList.size() == 2) {
						if (!StringUtil.isEquals(postImgList.get(postImgList.size() - 1).getTag(), "btn")) {
							ImageSelectBean bean0 = new ImageSelectBean();
							bean0.setTag("btn");
							bean0.setPercent(100);
							bean0.setState('2');
							bean0.setUrl("");
							postImgList.add(bean0);
						}
					}
					postImgAdapter.notifyDataSetChanged();
					// Static flag on the adapter class, set after every deletion.
					ReviewImageFiveAdapter.isDelete = true;
					// Deleting can drop the image count below what submitting needs, so the button
					// state is recomputed.
					handler.sendEmptyMessage(1);
					break;
				case 40: // 删除说明图片
					instructionsImgList.remove(msg.arg1);
					// Same rule for the nine-image instruction grid: nine images minus one gives 8
					// entries with no add cell, so "btn" is appended.
					if (instructionsImgList.size() == 8) {
						if (!StringUtil.isEquals(instructionsImgList.get(instructionsImgList.size() - 1).getTag(), "btn")) {
							InstructionsImageSelectBean bean0 = new InstructionsImageSelectBean();
							bean0.setTag("btn");
							bean0.setPercent(100);
							bean0.setState('2');
							bean0.setUrl("");
							instructionsImgList.add(bean0);
						}
					}
					instructionsAdapter.notifyDataSetChanged();
					ReviewImageAdapter.canClick = true;
					handler.sendEmptyMessage(1);
					break;
			}
		}
	};

}
