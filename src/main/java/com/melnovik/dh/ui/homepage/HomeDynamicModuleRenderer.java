/*
 * Turns a server response describing home-page toolbar modules into inflated views appended to one
 * container, and wires each entry to the screen it opens. bindModules walks the module groups in
 * order, picks a layout by the group's style number (1 to 12), fills that layout's fixed slots
 * from the group's children by index, and passes each filled slot to bindItemClick. A click first
 * checks the module's login requirement, then routes by link type to AideActivity, to a web page
 * through openWebView, or to a native screen or tab that openModuleLink picks from the link
 * string. A slot whose link is "drugs_consultation" leaves its R.id.weidu_type child in a field
 * that getConsultationIcon returns after binding.
 */
package com.melnovik.dh.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.doctor.activitys.MedicationReminderActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;
import com.melnovik.dh.ui.exercises.PatientDynamicActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.homepage.adapters.ModuleAdapter;
import com.melnovik.dh.ui.homepage.beans.response.HomeDynamicModuleResBean;
import com.melnovik.dh.ui.medicalproject.activitys.MedicalProjectWebViewActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.medicine.activitys.MedicineStatisticActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.message.activitys.UsingMedicationConsultationActivity;
import com.melnovik.dh.ui.patient.activitys.MyPatientActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.ui.rehabcircle.AcademicCircleFragment;
import com.melnovik.dh.ui.rehabcircle.activitys.ResourcesSubmitActivity;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.QrCodeShareHelper;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 描述：动态工具栏渲染辅助模块
 */
public class HomeDynamicModuleRenderer {
    /**
     * Used to inflate every layout, read dimension resources and strings, check the login session
     * and start every activity this class opens. startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this has to be a context that can start activities that way, such
     * as an Activity.
     */
    Context context;
    /**
     * Parent that receives one inflated view per recognised module group. bindModules empties it
     * first, so after each call it holds only the groups of the latest response, in response
     * order.
     */
    LinearLayout container;
    /**
     * Host screen, used only for tab switches in openModuleLink ("xueshuquan", "kangfuquan", and
     * the "invite_assistant"/"live_video" path). Inflation and activity starts go through context
     * instead.
     */
    HomeFragmentActivity activity;
    //编号：260  默认图片
    private DisplayImageOptions imageOptions;
    // 样式七首个模块的图片
    private String lastModuleImage;
    //用药咨询服务
    private ImageView consultationIcon;
    /**
     * Only stores the three collaborators. No views are built until bindModules runs, and
     * imageOptions, lastModuleImage and consultationIcon stay null until then.
     */
    public HomeDynamicModuleRenderer(Context context, LinearLayout container, HomeFragmentActivity activity) {
        this.context = context;
        this.container = container;
        this.activity = activity;
    }

    /**
     * 初始化所有模块工具栏View
     *
     * @param data
     */
    public void bindModules(HomeDynamicModuleResBean data) {
        // Clearing first makes bindModules repeatable. Calling it again with a new response
        // replaces the old module views instead of stacking a second copy below them.
        container.removeAllViews();
        //编号：260  默认图片
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_morentupian);

        // Precondition: data, its result json and the group list must all be non-null, because
        // each is dereferenced directly. An empty list is allowed: the container is simply left
        // empty.
        List<HomeDynamicModuleResBean.ResultJsonBean.DataBean> moduleList = data.getResultJson().getData();

        // Groups are rendered in list order, so the order the server sends becomes the
        // top-to-bottom order of the views in the container.
        for (int i = 0; i < moduleList.size(); i++) {
            HomeDynamicModuleResBean.ResultJsonBean.DataBean moduleInfo = moduleList.get(i);
            // Children of this group. Each fixed-slot style reads only as many of them as it has
            // slots, by index j. Style 12 is the only style that shows every child. A null list
            // would fail at the first size() call.
            List<HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean> moduleListBeans = moduleInfo.getModuleList();
            // Stays null for any style number outside 1 to 12, so an unknown style is skipped by
            // the null check after the switch instead of adding an empty view.
            View view = null;
            // The style number picks both the layout file and which fields (title, description,
            // icon) each slot shows. The slot count for each style follows from the highest index
            // j its loop handles.
            switch (moduleInfo.getModuleStyle()) {
                case 1://牌照样式一
                    // Style 1 is a single banner: the group name goes in the header text and only
                    // one ImageView is filled. No title or description from the child is shown.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_1, null);
                    TextView tv_home_add_dynamic = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    ImageView type_1 = (ImageView) view.findViewById(R.id.type_1);
                    tv_home_add_dynamic.setText(moduleInfo.getMainModuleName());
                    // The loop visits every child, but only j == 0 has a branch. With three
                    // children, the second and third are read and ignored. With none, the banner
                    // keeps its inflated state and gets no click listener.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            // Only the exact empty string selects the local fallback drawable. A
                            // null image string fails this equals check and goes to the image
                            // loader instead. The fallback is applied as the view's background,
                            // while the loader fills the image itself.
                            if("".equals(moduleChild.getModuleImage())){
                                type_1.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), type_1, imageOptions);
                            }

                            // For style 1 the tap target is the ImageView itself, not a slot
                            // layout. The R.id.weidu_type lookup in bindItemClick therefore runs
                            // on this ImageView.
                            bindItemClick(moduleChild, type_1);
                        }
                    }
                    break;
                case 2://牌照样式二
                    // Style 2 has two slots, each showing a title, a description and an icon. A
                    // child past the second is ignored. A missing child leaves its slot as
                    // inflated, with no text set and no listener.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_2, null);
                    TextView tv_home_add_dynamic_type2 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    // Slot containers are found once per group. Each slot's own views are then
                    // looked up inside its container by slot-numbered ids, for example
                    // tv_title_type1 inside type_1, so the same ids can repeat across slots.
                    LinearLayout type_1_layout2 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout2 = (LinearLayout) view.findViewById(R.id.type_2);
                    tv_home_add_dynamic_type2.setText(moduleInfo.getMainModuleName());
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        // Index j maps to slot j + 1. Child 0 fills type_1 through the *_type1
                        // ids, and child 1 fills type_2 through the *_type2 ids.
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout2.findViewById(R.id.tv_title_type1);
                            TextView tv_depict = (TextView) type_1_layout2.findViewById(R.id.tv_depict_type1);
                            ImageView iv_icon = (ImageView) type_1_layout2.findViewById(R.id.iv_icon_type1);
                            // Name and description come straight from the child bean. No trimming
                            // or length limit is applied here.
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }

                            // The whole slot layout, not just the icon, becomes the tap target for
                            // this child.
                            bindItemClick(moduleChild, type_1_layout2);
                        } else if (j == 1) {
                            // Same steps as slot 1, but the lookups run inside type_2_layout2, so
                            // filling this slot cannot overwrite slot 1's views even though the
                            // fields are the same.
                            TextView tv_title = (TextView) type_2_layout2.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout2.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout2.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            // Each slot gets its own listener bound to its own child, so two slots
                            // in one group can open different destinations.
                            bindItemClick(moduleChild, type_2_layout2);
                        }
                    }
                    break;
                case 3://牌照样式三
                    // Style 3 fills the same two title-description-icon slots as style 2, by the
                    // same index rule. Only the inflated layout file differs.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_3, null);
                    TextView tv_home_add_dynamic_type3 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout3 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout3 = (LinearLayout) view.findViewById(R.id.type_2);
                    tv_home_add_dynamic_type3.setText(moduleInfo.getMainModuleName());
                    // With exactly one child, only type_1 is filled, and the type_2 slot stays as
                    // inflated and cannot be tapped.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout3.findViewById(R.id.tv_title_type1);
                            TextView tv_depict = (TextView) type_1_layout3.findViewById(R.id.tv_depict_type1);
                            ImageView iv_icon = (ImageView) type_1_layout3.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout3);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout3.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout3.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout3.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout3);
                        }
                    }
                    break;
                case 4://牌照样式四
                    // Style 4 has three slots, each showing a title, a description and an icon,
                    // filled from children 0, 1 and 2.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_4, null);
                    TextView tv_home_add_dynamic_type4 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout4 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout4 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout4 = (LinearLayout) view.findViewById(R.id.type_3);
                    tv_home_add_dynamic_type4.setText(moduleInfo.getMainModuleName());
                    // No branch exists for j above 2. A group with five children fills type_1 to
                    // type_3 and drops children 3 and 4 without any log.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout4.findViewById(R.id.tv_title_type1);
                            TextView tv_depict = (TextView) type_1_layout4.findViewById(R.id.tv_depict_type1);
                            ImageView iv_icon = (ImageView) type_1_layout4.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout4);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout4.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout4.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout4.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout4);
                        } else if (j == 2) {
                            // The third slot uses the *_type3 ids inside type_3_layout4. The
                            // layout file has to define them under that container, or findViewById
                            // returns null and the setText call below fails.
                            TextView tv_title = (TextView) type_3_layout4.findViewById(R.id.tv_title_type3);
                            TextView tv_depict = (TextView) type_3_layout4.findViewById(R.id.tv_depict_type3);
                            ImageView iv_icon = (ImageView) type_3_layout4.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout4);
                        }
                    }
                    break;
                case 5://牌照样式五
                    // Style 5 has three slots that show a title and an icon only. getModuleDesc is
                    // never read for this style, so a description sent for these children is not
                    // displayed.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_5, null);
                    TextView tv_home_add_dynamic_type5 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout5 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout5 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout5 = (LinearLayout) view.findViewById(R.id.type_3);
                    tv_home_add_dynamic_type5.setText(moduleInfo.getMainModuleName());
                    // Filled from children 0 to 2. Any later child is ignored, as in the other
                    // three-slot styles.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout5.findViewById(R.id.tv_title_type1);
                            ImageView iv_icon = (ImageView) type_1_layout5.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout5);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout5.findViewById(R.id.tv_title_type2);
                            ImageView iv_icon = (ImageView) type_2_layout5.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout5);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout5.findViewById(R.id.tv_title_type3);
                            ImageView iv_icon = (ImageView) type_3_layout5.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout5);
                        }
                    }
                    break;
                case 6://牌照样式六
                    // Style 6 has four slots that show a title and an icon, filled from children 0
                    // to 3.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_6, null);
                    TextView tv_home_add_dynamic_type6 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout6 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout6 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout6 = (LinearLayout) view.findViewById(R.id.type_3);
                    LinearLayout type_4_layout6 = (LinearLayout) view.findViewById(R.id.type_4);
                    tv_home_add_dynamic_type6.setText(moduleInfo.getMainModuleName());
                    // Handles j up to 3, so a fifth child and beyond are dropped. Fewer than four
                    // children leave the trailing slots unfilled and untappable.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout6.findViewById(R.id.tv_title_type1);
                            ImageView iv_icon = (ImageView) type_1_layout6.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout6);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout6.findViewById(R.id.tv_title_type2);
                            ImageView iv_icon = (ImageView) type_2_layout6.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout6);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout6.findViewById(R.id.tv_title_type3);
                            ImageView iv_icon = (ImageView) type_3_layout6.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout6);
                        } else if (j == 3) {
                            // The fourth slot reads the *_type4 ids, which only the four- and
                            // five-slot layouts look up.
                            TextView tv_title = (TextView) type_4_layout6.findViewById(R.id.tv_title_type4);
                            ImageView iv_icon = (ImageView) type_4_layout6.findViewById(R.id.iv_icon_type4);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_4_layout6);
                        }
                    }
                    break;
                case 7://牌照样式七
                    // Style 7 has three slots of mixed shape: the first shows only a title and an
                    // icon, and the second and third add a description.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_7, null);
                    TextView tv_home_add_dynamic_type7 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout7 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout7 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout7 = (LinearLayout) view.findViewById(R.id.type_3);
                    tv_home_add_dynamic_type7.setText(moduleInfo.getMainModuleName());
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout7.findViewById(R.id.tv_title_type1);
                            ImageView iv_icon = (ImageView) type_1_layout7.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            // Keeps the first child's raw image string, including the empty string
                            // when the fallback drawable was used. If a response has several style
                            // 7 groups, the last one bound wins. The field is not reset when
                            // bindModules starts, so a response without style 7 leaves the earlier
                            // value in place.
                            lastModuleImage = moduleChild.getModuleImage();
                            bindItemClick(moduleChild, type_1_layout7);
                        } else if (j == 1) {
                            // Unlike slot 1 of this style, slots 2 and 3 also look up a
                            // description view, so the layout has to provide tv_depict_type2 and
                            // tv_depict_type3.
                            TextView tv_title = (TextView) type_2_layout7.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout7.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout7.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout7);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout7.findViewById(R.id.tv_title_type3);
                            TextView tv_depict = (TextView) type_3_layout7.findViewById(R.id.tv_depict_type3);
                            ImageView iv_icon = (ImageView) type_3_layout7.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout7);
                        }
                    }
                    break;
                case 8://牌照样式八
                    // Style 8 has four slots, each with a title, a description and an icon. It is
                    // the largest grid that shows descriptions.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_8, null);
                    TextView tv_home_add_dynamic_type8 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout8 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout8 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout8 = (LinearLayout) view.findViewById(R.id.type_3);
                    LinearLayout type_4_layout8 = (LinearLayout) view.findViewById(R.id.type_4);
                    tv_home_add_dynamic_type8.setText(moduleInfo.getMainModuleName());
                    // Children 0 to 3 fill type_1 to type_4 in order. Indexes 4 and up have no
                    // branch.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout8.findViewById(R.id.tv_title_type1);
                            TextView tv_depict = (TextView) type_1_layout8.findViewById(R.id.tv_depict_type1);
                            ImageView iv_icon = (ImageView) type_1_layout8.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            } else {
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout8);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout8.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout8.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout8.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout8);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout8.findViewById(R.id.tv_title_type3);
                            TextView tv_depict = (TextView) type_3_layout8.findViewById(R.id.tv_depict_type3);
                            ImageView iv_icon = (ImageView) type_3_layout8.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout8);
                        } else if (j == 3) {
                            TextView tv_title = (TextView) type_4_layout8.findViewById(R.id.tv_title_type4);
                            TextView tv_depict = (TextView) type_4_layout8.findViewById(R.id.tv_depict_type4);
                            ImageView iv_icon = (ImageView) type_4_layout8.findViewById(R.id.iv_icon_type4);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_4_layout8);
                        }
                    }
                    break;
                case 9://牌照样式九
                    // Style 9 repeats style 6's four title-and-icon slots with its own layout
                    // file. Descriptions are not read.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_9, null);
                    TextView tv_home_add_dynamic_type9 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout9 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout9 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout9 = (LinearLayout) view.findViewById(R.id.type_3);
                    LinearLayout type_4_layout9 = (LinearLayout) view.findViewById(R.id.type_4);
                    tv_home_add_dynamic_type9.setText(moduleInfo.getMainModuleName());
                    // Same index rule as style 6: one slot per child up to four, and extras are
                    // ignored.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout9.findViewById(R.id.tv_title_type1);
                            ImageView iv_icon = (ImageView) type_1_layout9.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            } else {
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout9);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout9.findViewById(R.id.tv_title_type2);
                            ImageView iv_icon = (ImageView) type_2_layout9.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout9);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout9.findViewById(R.id.tv_title_type3);
                            ImageView iv_icon = (ImageView) type_3_layout9.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout9);
                        } else if (j == 3) {
                            TextView tv_title = (TextView) type_4_layout9.findViewById(R.id.tv_title_type4);
                            ImageView iv_icon = (ImageView) type_4_layout9.findViewById(R.id.iv_icon_type4);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }

                            bindItemClick(moduleChild, type_4_layout9);
                        }
                    }
                    break;
                case 10://牌照样式十
                    // Style 10 shows the same fields as style 4, three title-description-icon
                    // slots, in a different layout file.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_10, null);
                    TextView tv_home_add_dynamic_type10 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout10 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout10 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout10 = (LinearLayout) view.findViewById(R.id.type_3);
                    tv_home_add_dynamic_type10.setText(moduleInfo.getMainModuleName());
                    // Children 0 to 2 fill type_1 to type_3. A group with fewer children leaves
                    // the remaining slots empty and without listeners.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout10.findViewById(R.id.tv_title_type1);
                            TextView tv_depict = (TextView) type_1_layout10.findViewById(R.id.tv_depict_type1);
                            ImageView iv_icon = (ImageView) type_1_layout10.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout10);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout10.findViewById(R.id.tv_title_type2);
                            TextView tv_depict = (TextView) type_2_layout10.findViewById(R.id.tv_depict_type2);
                            ImageView iv_icon = (ImageView) type_2_layout10.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout10);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout10.findViewById(R.id.tv_title_type3);
                            TextView tv_depict = (TextView) type_3_layout10.findViewById(R.id.tv_depict_type3);
                            ImageView iv_icon = (ImageView) type_3_layout10.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            tv_depict.setText(moduleChild.getModuleDesc());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout10);
                        }
                    }
                    break;
                case 11://牌照样式十一
                    // Style 11 is the widest fixed grid: five slots that show a title and an icon,
                    // filled from children 0 to 4.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_11, null);
                    TextView tv_home_add_dynamic_type11 = (TextView) view.findViewById(R.id.tv_home_add_dynamic);
                    LinearLayout type_1_layout11 = (LinearLayout) view.findViewById(R.id.type_1);
                    LinearLayout type_2_layout11 = (LinearLayout) view.findViewById(R.id.type_2);
                    LinearLayout type_3_layout11 = (LinearLayout) view.findViewById(R.id.type_3);
                    LinearLayout type_4_layout11 = (LinearLayout) view.findViewById(R.id.type_4);
                    LinearLayout type_5_layout11 = (LinearLayout) view.findViewById(R.id.type_5);
                    tv_home_add_dynamic_type11.setText(moduleInfo.getMainModuleName());
                    // The highest index handled is 4, so a sixth child or later is ignored.
                    for (int j = 0; j < moduleListBeans.size(); j++) {
                        HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean moduleChild = moduleListBeans.get(j);
                        if (j == 0) {
                            TextView tv_title = (TextView) type_1_layout11.findViewById(R.id.tv_title_type1);
                            ImageView iv_icon = (ImageView) type_1_layout11.findViewById(R.id.iv_icon_type1);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_1_layout11);
                        } else if (j == 1) {
                            TextView tv_title = (TextView) type_2_layout11.findViewById(R.id.tv_title_type2);
                            ImageView iv_icon = (ImageView) type_2_layout11.findViewById(R.id.iv_icon_type2);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_2_layout11);
                        } else if (j == 2) {
                            TextView tv_title = (TextView) type_3_layout11.findViewById(R.id.tv_title_type3);
                            ImageView iv_icon = (ImageView) type_3_layout11.findViewById(R.id.iv_icon_type3);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_3_layout11);
                        } else if (j == 3) {
                            TextView tv_title = (TextView) type_4_layout11.findViewById(R.id.tv_title_type4);
                            ImageView iv_icon = (ImageView) type_4_layout11.findViewById(R.id.iv_icon_type4);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_4_layout11);
                        } else if (j == 4) {
                            // Only this style looks up the *_type5 ids, inside type_5_layout11.
                            TextView tv_title = (TextView) type_5_layout11.findViewById(R.id.tv_title_type5);
                            ImageView iv_icon = (ImageView) type_5_layout11.findViewById(R.id.iv_icon_type5);
                            tv_title.setText(moduleChild.getModuleName());
                            if("".equals(moduleChild.getModuleImage())){
                                iv_icon.setBackgroundResource(R.drawable.s260_morentupian);
                            }else{
                                //编号：260
                                ImageLoader.getInstance().displayImage(moduleChild.getModuleImage(), iv_icon, imageOptions);
                            }
                            bindItemClick(moduleChild, type_5_layout11);
                        }
                    }
                    break;
                case 12://样式12
                    // Style 12 shows every child as a row of a ListView driven by ModuleAdapter,
                    // however many there are, instead of using fixed slots.
                    view = View.inflate(context, R.layout.item_home_dynamic_type_12, null);
                    // The generic findViewById returns the target type directly, so this case
                    // needs no casts, unlike the fixed-slot styles.
                    TextView tv_list_title = view.findViewById(R.id.tv_home_add_dynamic);
                    tv_list_title.setText(moduleInfo.getMainModuleName());
                    ListView listView = view.findViewById(R.id.medicalProjectListView);
                    // The list's layout params are edited in place and set back below, so its
                    // height is computed to fit every row instead of taken from the layout file.
                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    int moduleListBeansCount = moduleListBeans.size();
                    if (moduleListBeansCount > 0) {
                        // Height is the row height times the row count, plus one divider between
                        // each pair of rows. For example, with a row height of 80 px, a divider of
                        // 2 px and 3 children: 80 * 3 + 2 * (3 - 1) = 244 px. Both sizes are read
                        // as pixel dimensions from resources.
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.medical_project_item_height) * moduleListBeansCount + (moduleListBeansCount - 1) * context.getResources().getDimensionPixelSize(R.dimen.medical_project_item_divider);
                        // Skipped when there are no children, so an empty group keeps whatever
                        // height the layout file gives the list.
                        listView.setLayoutParams(layoutParams);
                    }

                    // The adapter gets the same list instance that the click listener reads from.
                    // A row position therefore indexes moduleListBeans directly, since no header
                    // views are added to this ListView.
                    ModuleAdapter adapter = new ModuleAdapter(context, moduleListBeans);
                    listView.setAdapter(adapter);
                    // Rows do not look at getLinkType. After the login check, every row opens its
                    // link in the web view, unlike slot clicks, which route by link type.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The enter and exit calls bracket the handler so the tracing engine
                            // records the click. The exit call sits after both branches, so it
                            // runs whichever path is taken.
                            NBSEventTraceEngine.onItemClickEnter(view, position, this);
                            final HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean module = moduleListBeans.get(position);
                            // Only a login requirement of exactly 1 blocks a signed-out user. Any
                            // other value, such as 0, lets the row open without a session.
                            if (module.getLoginRequire() == 1 && !UserSession.isLoggedIn(context)) {
                                // 需要登录时跳转登录页
                                context.startActivity(new Intent(context, LoginActivity.class ));
                            } else {
                                // The link is passed unchanged as the page address. An empty or
                                // null link is forwarded without a check.
                                final String moduleLink = module.getModuleLink();
                                openWebView(moduleLink);
                            }
                            NBSEventTraceEngine.onItemClickExit();
                        }
                    });
                    break;
            }
            // Guards against style numbers outside 1 to 12, which leave view null.
            if (view != null) {
                // Each group view is appended at the bottom, which keeps the response order.
                container.addView(view);
            }
        }
    }

    /**
     * Returns the R.id.weidu_type view found while binding a module whose link is
     * "drugs_consultation", or null if no bind so far has seen that link. It is only meaningful
     * after bindModules. It is not cleared when bindModules starts, so a later response without
     * that module still returns the earlier view. With several matching modules, the last one
     * bound wins.
     */
    public ImageView getConsultationIcon() {
        return consultationIcon;
    }

    /**
     * 涉及到交互的setOnClickListener一样提取出来
     *
     * @param module
     * @param view
     */
    private void bindItemClick(final HomeDynamicModuleResBean.ResultJsonBean.DataBean.ModuleListBean module, View view) {
        // The match is on the link string alone, whatever the link type. The lookup searches the
        // tapped view: the banner ImageView for style 1, the slot layout otherwise. Android's
        // findViewById gives null when no such id exists there.
        if (StringUtil.isEquals(module.getModuleLink(),"drugs_consultation")  ) {
            consultationIcon = view.findViewById(R.id.weidu_type) ;
        }

        // Replaces any listener set earlier on this view. The bean is captured by reference, so
        // its login requirement, link type and link are read when the click happens, not when it
        // is bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Same login gate as the style 12 rows: a requirement of 1 with no session opens
                // LoginActivity instead of the module's destination.
                if (module.getLoginRequire() == 1 && !UserSession.isLoggedIn(context)) {
                    // 需要登录时跳转登录页
                    context.startActivity(new Intent(context, LoginActivity.class ));
                } else {
                    // Link type 1 opens AideActivity, 3 opens the web view, and every other value,
                    // including 0 or 2, goes to openModuleLink, which matches fixed keys. Example:
                    // link type 2 with link "assistant_mywallet" reaches the wallet case and opens
                    // WalletActivity with UpDataType "1".
                    if (module.getLinkType() == 1) {
                        final Intent intent = new Intent(context, AideActivity.class);
                        // 数据链接
                        intent.putExtra("AIDE_WEBURL", module.getModuleLink());
                        intent.putExtra("AdCategory", module.getPageType());
                        context.startActivity(intent);
                    } else if (module.getLinkType() == 3) {
                        // 网页链接
                        openWebView(module.getModuleLink());
                    } else {
                        // 特有老模块处理
                        openModuleLink(module.getModuleLink());
                    }
                }
                // Runs after every branch, so each enter call is paired with an exit call when the
                // handler returns normally.
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Maps a link key to a native screen or a tab switch. The key must be non-null, because a
     * switch on a null String throws NullPointerException. Unmatched keys, including full
     * addresses sent with an unexpected link type, reach default and do nothing.
     */
    private void openModuleLink(String moduleLink) {
        switch (moduleLink) {

            // Each case builds a fresh Intent per click and starts it with no extras unless an
            // extra is set in that case.
            case "assistant_apply_prescription_qrcode":
                // 跳转到申请处方的界面
                final Intent intent = new Intent(context, ApplyQRcodeActivity.class);
                context.startActivity(intent);
                break;

            case "assistant_medicine_statistics":
                // 跳转到用药统计的界面
                final Intent intent1 = new Intent(context, MedicineStatisticActivity.class);
                context.startActivity(intent1);
                break;

            // Opens MyMedicineActivity with no extras.
            case "assistant_medicine_storage":
                final Intent intent2 = new Intent(context, MyMedicineActivity.class);
                context.startActivity(intent2);
                break;

            // Same destination as "invite_patient" below. Both keys open
            // DoctorInvitePatientActivity with no extras.
            case "recommend_doctor_to_patient":
                final Intent intent3 = new Intent(context, DoctorInvitePatientActivity.class);
                context.startActivity(intent3);
                break;

            case "patient_dynamic":
                final Intent intent4 = new Intent(context, PatientDynamicActivity.class);
                context.startActivity(intent4);
                break;

            case "assistant_mydoctor":
                final Intent intent5 = new Intent(context, MyDoctorActivity.class);
                context.startActivity(intent5);
                break;

            // Opens MyPatientActivity with no extras.
            case "assistant_mypatient":
                final Intent intent6 = new Intent(context, MyPatientActivity.class);
                context.startActivity(intent6);
                break;

            // These keys change the host's tab instead of starting an activity. The tab is named
            // by a string resource looked up at click time, so it follows the current locale.
            case "xueshuquan":
                activity.switchTab(context.getString(R.string.academic_circle_str));
                break;
            case "kangfuquan":
                activity.switchTab(context.getString(R.string.rehab_post_title_string));
                break;
            // Opens MasterEditionActivity with no extras.
            case "talent_list":
                final Intent intent9 = new Intent(context, MasterEditionActivity.class); // 专家列表
                context.startActivity(intent9);
                break;

            case "assistant_mywallet":
                final Intent intent7 = new Intent(context, WalletActivity.class);    // 我的钱包
                // The extra is the String value "1", not an int, so it has to be read back as a
                // String.
                intent7.putExtra("UpDataType", "1");
                context.startActivity(intent7);
                break;

            case "invite_doctor":
                // 邀请医生
                final Intent intent8 = new Intent(context, MyAllDoctorActivity.class);
                // Adds the boolean extra "isNeverResgistered" set to true. That key spelling has
                // to match wherever MyAllDoctorActivity reads it.
                intent8.putExtra("isNeverResgistered", true);
                context.startActivity(intent8);
                break;

            case "invite_patient":
                // 邀请患者
                final Intent intent10 = new Intent(context, DoctorInvitePatientActivity.class);
                context.startActivity(intent10);
                break;

            case "invite_assistant":
                // 邀请助手
                if (UserSession.isLoggedIn(context)) {
                    final QrCodeShareHelper helper = new QrCodeShareHelper(context);
                    helper.requestInviteQrCode();
                }
                // 无 break，继续执行下一分支
            case "live_video":
                // Reached directly for "live_video" and by fall-through from "invite_assistant",
                // so inviting an assistant also sets this static flag and switches to the academic
                // circle tab. The flag is set before the tab switch.
                AcademicCircleFragment.needsReselect = true;
                // 前往学术圈
                activity.switchTab(context.getString(R.string.academic_circle_str));
                break;
            // Opens ResourcesSubmitActivity with no extras.
            case "source_apply":
                //进入资源提交页
                final Intent intent11 = new Intent(context, ResourcesSubmitActivity.class);
                context.startActivity(intent11);
                break;
            case "drugs_consultation"://用药咨询
                // Opens UsingMedicationConsultationActivity. The same key is the one that made
                // bindItemClick store consultationIcon.
                context.startActivity(new Intent(context, UsingMedicationConsultationActivity.class )  );
                break;

            // Opens MedicationReminderActivity with no extras.
            case "patient_purchase_remind":
                // 用药提醒
                context.startActivity(new Intent(context, MedicationReminderActivity.class ) );
                break;
            // Unknown keys are ignored, with no log and nothing shown to the user.
            default:
                break;
        }
    }

    /**
     * Single entry point for web links, used by slot clicks with link type 3 and by every style 12
     * row. It always targets MedicalProjectWebViewActivity.
     */
    private void openWebView(String moduleLink) {
        // Logs the link under the tag "HomeAddDynamicModuleUtil" before launching, which helps
        // match a tap to the address opened.
        CMLog.d("HomeAddDynamicModuleUtil", "getModuleLink: " + moduleLink);
        final Intent intent = new Intent(context, MedicalProjectWebViewActivity.class);
        // The page address goes in the "webUrl" extra exactly as received. The link is not parsed
        // or validated here.
        intent.putExtra("webUrl", moduleLink);
        context.startActivity(intent);
    }
}
