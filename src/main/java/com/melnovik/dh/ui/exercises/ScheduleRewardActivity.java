/*
 * Shows a help-request screen with two tabs, the "all" list and the "mine" list, which swap in
 * turn into one fragment container, plus a top dialog for choosing a province and then a city. The
 * chosen names and codes live in HelpAreaPreferences, which initFragments clears on every start;
 * the header area label is read back from there. The dialog asks for provinces through
 * requestAreas with type 1, and AreaLoadCallback fills the list and restores the earlier choice,
 * which for a stored province also requests its cities with type 2. Choosing an entry stores it,
 * clears clickServiceCid and reloads whichever fragment has its refresh flag set.
 */
package com.melnovik.dh.ui.exercises;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.HelpAreaPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.chat.activitys.SingleChatActivity;
import com.melnovik.dh.ui.exercises.adapters.AreaSelectAdapter;
import com.melnovik.dh.ui.exercises.fragments.PtientAllAssistFragment;
import com.melnovik.dh.ui.exercises.fragments.PtientMyAssistFragment;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AreaListCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AreaListRequester;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
/**
 * 类描述:寻求帮助列表
 */
public class ScheduleRewardActivity extends BaseActivity {

    /**
     * Passed as the request tag to AreaListRequester in requestAreas.
     */
    private static final String logTag = ScheduleRewardActivity.class.getName();

    /**
     * Set in initFragments; onClick begins a transaction on it, so clicks depend on onWindowReady
     * having run first.
     */
    private FragmentManager fragmentManager;

    @ViewInject(R.id.ll_reward_left)
    RelativeLayout rewardLeftLayout;

    @ViewInject(R.id.ll_reward_right)
    RelativeLayout rewardRightLayout;

    @ViewInject(R.id.tv_reward_left)
    TextView rewardLeftText;

    @ViewInject(R.id.tv_reward_right)
    public TextView rewardRightText;

    @ViewInject(R.id.ll_region)
    RelativeLayout regionLayout;

    @ViewInject(R.id.view_reward_left)
    View rewardLeftIndicator;

    @ViewInject(R.id.view_reward_right)
    View rewardRightIndicator;

    @ViewInject(R.id.tv_user_area)
    private TextView areaTextView;

    @ViewInject(R.id.address_left)
    LinearLayout backLayout;

    @ViewInject(R.id.address_right)
    TextView customerServiceText;



    private Dialog areaDialog;

    private TextView provinceTextView;

    private TextView cityTextView;

    private ListView provinceListView;

    private ListView cityListView;

    private AreaSelectAdapter provinceAdapter;

    private AreaSelectAdapter cityAdapter;

    /**
     * Shared store of the chosen province and area names and codes; an empty area name makes the
     * tab styling show the default "全部地区" label.
     */
    public HelpAreaPreferences areaSelection;

    private boolean firstLaunch = true;

    /**
     * Backing list of the province adapter; it is cleared and refilled in place so an existing
     * adapter keeps seeing the same list object.
     */
    private ArrayList<AreaBean> provinces = new ArrayList<AreaBean>();

    /**
     * Backing list of the city adapter, refilled in place the same way as provinces.
     */
    private ArrayList<AreaBean> cities = new ArrayList<AreaBean>();

    /**
     * Index into provinces of the tapped or restored province, or -1 when none; reset to -1 each
     * time the dialog opens.
     */
    private int selectedProvinceIndex = -1;

    /**
     * Code of the tapped or restored province; restoreCitySelection compares the stored area code
     * with it to tell a whole-province choice from a city choice.
     */
    private String selectedProvinceCode = "";

    private boolean pendingLoad = false;

    /**
     * The area handlers call allAssistFragment.initData only when this is true; nothing in this
     * class assigns it.
     */
    public boolean refreshAllAssist;

    /**
     * The area handlers call myAssistFragment.initData only when this is true; nothing in this
     * class assigns it.
     */
    public boolean refreshMyAssist;

    /**
     * Starts as the "beg_help_id" intent extra and is set to "" whenever an area is chosen and in
     * onDestroy.
     */
    public String clickServiceCid;

    public PtientAllAssistFragment allAssistFragment;

    public PtientMyAssistFragment myAssistFragment;

    /**
     * The activity context, kept so the dialog listeners can read colors from it.
     */
    public Context currentContext;

    @Override
    protected int getContentLayoutId() {
        // The shared header is hidden before the layout id is handed back.
        headLayout.setVisibility(View.GONE);
        return R.layout.activity_schedule_reward;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        currentContext = context;
        clickServiceCid = getIntent().getStringExtra("beg_help_id");
        regionLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rewardLeftLayout.setOnClickListener(this);
        rewardRightLayout.setOnClickListener(this);
        customerServiceText.setOnClickListener(this);
    }

    @Override
    protected void onWindowReady() {
        initFragments();
    }

    private void initFragments() {

        // Every start wipes the stored province and area, so both lists open unfiltered with the
        // default label.
        areaSelection = new HelpAreaPreferences(context);
        areaSelection.setHelpProvinceAreaName("");
        areaSelection.setHelpProvinceAreaCode("");
        areaSelection.setHelpAreaName("");
        areaSelection.setHelpAreaCode("");

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();



        // The "skip_my_response" extra opens the "mine" tab first; when it is absent or false the
        // "all" tab opens.
        if(getIntent().getBooleanExtra("skip_my_response",false)){
            if (myAssistFragment == null) {
                myAssistFragment = new PtientMyAssistFragment();
            }
            fragmentTransaction.replace(R.id.fl_patient_assist, myAssistFragment);
            showMyTabStyle();

        }else{

            if (allAssistFragment == null) {
                allAssistFragment = new PtientAllAssistFragment();
            }
            fragmentTransaction.replace(R.id.fl_patient_assist, allAssistFragment);
            showAllTabStyle();
        }
        fragmentTransaction.commit();
        // Result code 200 is set as soon as the first tab is committed.
        setResult(200);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A transaction is begun on every click, but only the two tab cases commit it.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {


            //全部帮助
            case R.id.ll_reward_left:

                // Tab styling is updated first, then the fragment is created once and reused on
                // later switches.
                switchTab(0);
                if (allAssistFragment == null) {
                    allAssistFragment = new PtientAllAssistFragment();
                }
                fragmentTransaction.replace(R.id.fl_patient_assist, allAssistFragment);
                fragmentTransaction.commit();
                break;
            case R.id.ll_reward_right:

                switchTab(1);
                if (myAssistFragment == null) {
                    myAssistFragment = new PtientMyAssistFragment();
                }
                fragmentTransaction.replace(R.id.fl_patient_assist, myAssistFragment);
                fragmentTransaction.commit();
                break;
            case R.id.address_left:
                finish();
                break;
            case R.id.address_right:
                // Opens a chat with fixed name, chat id and service account type extras.
                Intent intent = new Intent(context, SingleChatActivity.class);

                intent.putExtra("appUserLoginName", "在线客服");
                intent.putExtra("hxToChatSingleId", "kefucttq");
                intent.putExtra("appAccountType", AppConstants.SERVICE_ACCOUNT_TYPE);
                context.startActivity(intent);
                break;
            case R.id.ll_region:
                // The dialog is built before the request so its list views exist when the province
                // response arrives.
                showAreaDialog();
                requestAreas("china", 1);
                break;

        }
    }



    /**
     * 0 styles the "all" tab, 1 the "mine" tab; any other value changes nothing.
     */
    public void switchTab(int whichFragment) {
        if (whichFragment == 0) {


            showAllTabStyle();
        } else if (whichFragment == 1) {

            showMyTabStyle();
        }
    }

    /**
     * 全部帮助
     */
    private void showAllTabStyle(){

        // An empty stored area name shows the default label, otherwise the stored name.
        if (areaSelection.getHelpAreaName().equals("")) {
            areaTextView.setText("全部地区");
        } else {
            areaTextView.setText(areaSelection.getHelpAreaName());
        }

        // The active tab gets fake-bold text, the selected color and a visible indicator; the
        // other tab gets the opposite.
        rewardLeftText.getPaint().setFakeBoldText(true);
        rewardRightText.getPaint().setFakeBoldText(false);
        rewardLeftText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        rewardLeftIndicator.setVisibility(View.VISIBLE);
        rewardRightText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        rewardRightIndicator.setVisibility(View.GONE);
    }

    /**
     * 我的帮助
     */
    private void showMyTabStyle() {
        if (areaSelection.getHelpAreaName().equals("")) {
            areaTextView.setText("全部地区");
        } else {
            areaTextView.setText(areaSelection.getHelpAreaName());
        }
        rewardLeftText.getPaint().setFakeBoldText(false);
        rewardRightText.getPaint().setFakeBoldText(true);
        rewardLeftText.setTextColor(getResources().getColor(R.color.reward_text_not_color));
        rewardLeftIndicator.setVisibility(View.GONE);
        rewardRightText.setTextColor(getResources().getColor(R.color.reward_text_ok_color));
        rewardRightIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 选择地区对话
     */
    private void showAreaDialog() {
        // A new dialog is built on every open, full width and anchored to the top of the screen.
        areaDialog = new Dialog(context, R.style.share_select_dialog);
        View view = View.inflate(context, R.layout.dialog_search_area_layout, null);
        initAreaDialog(view);
        areaDialog.setContentView(view);
        areaDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.FILL_PARENT;
        areaDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        areaDialog.getWindow().getAttributes().x = 0;
        areaDialog.getWindow().getAttributes().y = 0;
        areaDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        areaDialog.getWindow().setWindowAnimations(R.style.reward_top_anim_style);
        // Dropping the adapters makes the next responses build fresh adapters bound to this
        // dialog's new list views and rerun the restore logic.
        areaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                provinceAdapter = null;
                cityAdapter = null;
            }
        });
        selectedProvinceCode = "";
        selectedProvinceIndex = -1;
        areaDialog.show();
    }

    /**
     * 初始化地址
     *
     * @param view
     */
    private void initAreaDialog(View view) {
        provinceTextView = (TextView) view.findViewById(R.id.all_province_tv);
        cityTextView = (TextView) view.findViewById(R.id.all_city_tv);
        provinceListView = (ListView) view.findViewById(R.id.provincelv);
        cityListView = (ListView) view.findViewById(R.id.citylv);

        // The "all provinces" header stores its own label text as both province and area name with
        // empty codes, reloads the flagged fragment and closes the dialog.
        provinceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                areaSelection.setHelpProvinceAreaName(provinceTextView.getText().toString());
                areaSelection.setHelpProvinceAreaCode("");
                areaSelection.setHelpAreaName(provinceTextView.getText().toString());
                areaSelection.setHelpAreaCode("");
                areaTextView.setText(areaSelection.getHelpProvinceAreaName());

                clickServiceCid = "";
                // This reload block appears in all three choice handlers: the flagged fragment
                // reloads its data and the other fragment's rootView is set to null.
                if (refreshAllAssist) {

                    allAssistFragment.initData();

                    if(myAssistFragment!=null){
                        myAssistFragment.rootView = null;
                    }
                }
                if (refreshMyAssist) {
                    myAssistFragment.initData();

                    if(allAssistFragment!=null){
                        allAssistFragment.rootView = null;
                    }
                }
                areaDialog.dismiss();
            }
        });

        // The "whole province" header stores a province as the area: with no province tapped (-1)
        // it copies the stored province, otherwise it stores the tapped one as both province and
        // area.
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedProvinceIndex == -1) {

                    areaTextView.setText(areaSelection.getHelpProvinceAreaName());
                    areaSelection.setHelpAreaName(areaSelection.getHelpProvinceAreaName());
                    areaSelection.setHelpAreaCode(areaSelection.getHelpProvinceAreaCode());
                } else {

                    areaTextView.setText(provinces.get(selectedProvinceIndex).getAreaName());
                    areaSelection.setHelpAreaName(provinces.get(selectedProvinceIndex).getAreaName());
                    areaSelection.setHelpAreaCode(provinces.get(selectedProvinceIndex).getAreaCode());
                    areaSelection.setHelpProvinceAreaName(provinces.get(selectedProvinceIndex).getAreaName());
                    areaSelection.setHelpProvinceAreaCode(provinces.get(selectedProvinceIndex).getAreaCode());
                }
                clickServiceCid = "";
                if (refreshAllAssist) {
                    allAssistFragment.initData();

                    if(myAssistFragment!=null){
                        myAssistFragment.rootView = null;
                    }
                }
                if (refreshMyAssist) {
                    myAssistFragment.initData();

                    if(allAssistFragment!=null){
                        allAssistFragment.rootView = null;
                    }
                }
                areaDialog.dismiss();
            }
        });

        // Tapping a province highlights its row, recolors both headers, records its index and code
        // and requests its cities with type 2.
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                provinceAdapter.setSelectedPosition(arg2);
                provinceAdapter.notifyDataSetChanged();
                provinceTextView.setBackgroundColor(currentContext.getResources().getColor(R.color.help_type5_color));
                cityTextView.setTextColor(currentContext.getResources().getColor(R.color.reward_text_not_color));
                selectedProvinceIndex = arg2;
                selectedProvinceCode = provinces.get(arg2).getAreaCode();
                requestAreas(provinces.get(arg2).getAreaCode(), 2);
            }
        });

        // A city row stores the city and its province; it reads provinces at
        // selectedProvinceIndex, which is set because cities load only after a province is tapped
        // or restored.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                areaSelection.setHelpAreaName(cities.get(arg2).getAreaName());
                areaSelection.setHelpAreaCode(cities.get(arg2).getAreaCode());
                areaSelection.setHelpProvinceAreaName(provinces.get(selectedProvinceIndex).getAreaName());
                areaSelection.setHelpProvinceAreaCode(provinces.get(selectedProvinceIndex).getAreaCode());
                areaTextView.setText(areaSelection.getHelpAreaName());

                clickServiceCid = "";
                if (refreshAllAssist) {
                    allAssistFragment.initData();

                    if(myAssistFragment!=null){
                        myAssistFragment.rootView = null;
                    }
                }
                if (refreshMyAssist) {
                    myAssistFragment.initData();

                    if(allAssistFragment!=null){
                        allAssistFragment.rootView = null;
                    }
                }
                areaDialog.dismiss();
            }
        });

    }

    /**
     * 请求地址
     *
     * @param codeCid
     * @param type
     */
    public void requestAreas(String codeCid, int type) {
        AreaReqBean areaReqBean = new AreaReqBean(this);
        AreaReqBean.JsonData jsonData = areaReqBean.new JsonData();
        jsonData.setCodeCid(codeCid);
        jsonData.setType(1);
        areaReqBean.setJsonData(jsonData);
        AreaListRequester requester = new AreaListRequester(context, new AreaLoadCallback(type));
        requester.requestAreaList(logTag, areaReqBean);
    }

    /**
     * With a stored province code, the matching row is marked, scrolled to, recorded and its
     * cities requested; with no match nothing changes. For example, a match at index 2 sets
     * selectedProvinceIndex to 2 and requests that province's cities. With no stored code, the
     * headers get their default colors.
     */
    private void restoreProvinceSelection(List<AreaBean> provinceList) {
        String helpProvinceAreaCode = areaSelection.getHelpProvinceAreaCode();
        if (!"".equals(helpProvinceAreaCode)) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (helpProvinceAreaCode.equals(provinceList.get(i).getAreaCode())) {
                    provinceAdapter.setSelectedPosition(i);
                    provinceAdapter.notifyDataSetChanged();
                    provinceListView.setSelection(i);
                    selectedProvinceIndex = i;
                    selectedProvinceCode = provinceList.get(i).getAreaCode();
                    requestAreas(provinceList.get(i).getAreaCode(), 2);
                    break;
                }
            }
        } else {
            provinceTextView.setBackgroundColor(currentContext.getResources().getColor(R.color.white));
            cityTextView.setTextColor(currentContext.getResources().getColor(R.color.reward_text_color));
        }
    }

    /**
     * A stored area code equal to the province code means the whole province was chosen, so only
     * the city header is recolored; otherwise the matching city is marked and the method returns
     * early, and with no match or no stored code the list is just refreshed.
     */
    private void restoreCitySelection(List<AreaBean> cityList) {
        String helpAreaCode = areaSelection.getHelpAreaCode();
        if (!"".equals(helpAreaCode)) {
            if (!helpAreaCode.equals(selectedProvinceCode)) {
                for (int i = 0; i < cityList.size(); i++) {
                    if (helpAreaCode.equals(cityList.get(i).getAreaCode())) {
                        cityAdapter.setSelectedTextPosition(i);
                        cityAdapter.notifyDataSetChanged();
                        cityListView.setSelection(i);
                        return;
                    }
                }
            } else {
                cityTextView.setTextColor(currentContext.getResources().getColor(R.color.reward_text_color));
            }
        }
        cityAdapter.notifyDataSetChanged();
    }



    /**
     * 类描述: 地址回调
     */
    public class AreaLoadCallback implements AreaListCallback {
        /**
         * 1 routes the response into the province list, 2 into the city list.
         */
        public int type;

        public AreaLoadCallback(int type) {
            this.type = type;
        }
        @Override
        public void onLoadFailed() {

        }

        @Override
        public void onAreaList(List<AreaBean> areaBeans) {
            if (type == 1) {
                provinces.clear();
                provinces.addAll(areaBeans);
                // The first province entry is dropped when its name is that fixed label.
                if ("重点地区".equals(provinces.get(0).getAreaName())) {
                    provinces.remove(0);
                }
                // Only the first province response after the dialog opens creates the adapter and
                // restores the choice; later ones just refresh the list.
                if (provinceAdapter == null) {
                    provinceAdapter = new AreaSelectAdapter(provinces, context);
                    provinceListView.setAdapter(provinceAdapter);
                    restoreProvinceSelection(provinces);
                } else {
                    provinceAdapter.notifyDataSetChanged();
                }
            } else if (type == 2) {
                cities.clear();
                cities.addAll(areaBeans);
                if (cityAdapter == null) {
                    cityAdapter = new AreaSelectAdapter(cities, context);
                    cityListView.setAdapter(cityAdapter);
                    restoreCitySelection(cities);
                } else {
                    cityAdapter.notifyDataSetChanged();
                    // The previous city mark is cleared to -1 before the restore logic marks the
                    // stored city again.
                    cityAdapter.setSelectedTextPosition(-1);
                    restoreCitySelection(cities);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The cid is cleared before the activity is destroyed.
        clickServiceCid = "";
        super.onDestroy();
    }
}
