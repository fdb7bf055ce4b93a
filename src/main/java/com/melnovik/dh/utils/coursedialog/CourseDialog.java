/*
 * Shows a bottom-anchored, full-width dialog with a grid of course menu items. The constructor
 * fixes the item set through CourseKind and fills the list once. show builds the dialog on its
 * first call and reuses it after that, so the context passed to any later call is ignored. Tapping
 * a grid item hands that item to the listener and dismisses the dialog, and the close text only
 * dismisses. isShowing and dismiss do nothing harmful before the first show.
 */
package com.melnovik.dh.utils.coursedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.utils.dialogs.coursedialog.CourseMenuItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 *
 * 添加病程弹窗
 *
 */
public class CourseDialog {
    /**
     * Dialog
     */
    private Dialog dialog;
    /**
     * 菜单项集合
     */
    private ArrayList<CourseMenuItem> courses = new ArrayList<CourseMenuItem>();
    /**
     * 菜单种类
     */
    private CourseKind courseKind;
    /**
     * 监听点击事件
     */
    private OnCourseSelectedListener listener;

    /**
     * loadCourses lets SIX_ITEMS fall through into THREE_ITEMS, which is why the kinds yield six
     * and three items.
     */
    public static enum CourseKind {
        SIX_ITEMS, THREE_ITEMS
    }

    /**
     * 构造方法
     *
     * @param courseKind
     * @param listener
     */
    public CourseDialog(CourseKind courseKind, OnCourseSelectedListener listener) {
        // loadCourses switches on courseKind, so courseKind must be assigned before it runs. A
        // null kind throws NullPointerException in the switch.
        this.courseKind = courseKind;
        this.listener = listener;
        loadCourses();
    }

    /**
     * 显示弹窗
     *
     * @param context
     */
    public void show(Context context) {
        // The dialog, its views and its adapter are created only once, bound to the first context
        // passed in.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.image_select_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_course_of_sick, null);
            // Gravity is written straight into the window's attribute object, so the dialog is
            // anchored to the bottom of the screen.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);

            //关闭按钮
            TextView closeTv = (TextView) view.findViewById(R.id.closeTv);
            closeTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    NBSEventTraceEngine.onClickEventEnter(arg0, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            //菜单按钮
            GridView grid = (GridView) view.findViewById(R.id.addCourseGrid);
            grid.setAdapter(new CourseItemAdapter(context, courses));
            grid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
                    // With a null listener a tap neither reports the item nor closes the dialog.
                    if (listener != null) {
                        // arg2 is the grid position, and it indexes courses directly because the
                        // adapter holds this same list.
                        listener.onCourseSelected(courses.get(arg2));
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });

            dialog.setContentView(view);
            // The context must be an Activity, or this cast throws ClassCastException. The window
            // width is then set to the display width in pixels, so the dialog spans the screen.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = d.getWidth();
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
    }

    /**
     * 加载菜单数据
     */
    private void loadCourses() {
        // Clearing first leaves the list holding only this kind's items.
        courses.clear();
        // SIX_ITEMS has no break, so it adds 发患教, 发调查 and 定复查 and then falls into THREE_ITEMS,
        // which adds 诊疗记录, 检查记录 and 处方用药. That gives six items in all, while THREE_ITEMS alone
        // gives the last three.
        switch (courseKind) {
            case SIX_ITEMS:
                CourseMenuItem six = new CourseMenuItem("发患教", R.drawable.v1231_icon_bc_huanjiao);
                courses.add(six);
                six = new CourseMenuItem("发调查", R.drawable.v1231_icon_bc_diaocha);
                courses.add(six);
                six = new CourseMenuItem("定复查", R.drawable.v1231_icon_bc_dingfucha);
                courses.add(six);
            case THREE_ITEMS:
                CourseMenuItem threee = new CourseMenuItem("诊疗记录", R.drawable.v1231_icon_bc_zhengliaojilu);
                courses.add(threee);
                threee = new CourseMenuItem("检查记录", R.drawable.v1231_icon_bc_jianchajilu);
                courses.add(threee);
                threee = new CourseMenuItem("处方用药", R.drawable.v1231_icon_bc_chufangyao);
                courses.add(threee);
            default:
                break;
        }
    }

    /**
     * 弹窗是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        // Returns false before the first show, because the dialog has not been created yet.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 菜单点击事件监听接口 OnCourseSelectedListener
     */
    public interface OnCourseSelectedListener {
        void onCourseSelected(CourseMenuItem course);
    }
}
