/*
 * Shows a full-screen, swipeable preview of local photos and lets the user toggle each one in or
 * out of the selection held in the static GirdItemAdapterV270.mSelectedImage collection, capped at
 * nine. onCreate runs init, which reads the photo paths and start page from the launching Intent,
 * builds a thumbnail strip of already-selected photos and wires up the pager. It then runs
 * loadData, which fills in the counters and the select icon for the start page. Page swipes,
 * thumbnail taps and the select button keep three things in step: the shared selection, the local
 * mSelectPhotoUrls copy and selectImgBeanList, whose beans record each selected photo's page index
 * and highlight state. Confirm and back both finish with a bare result code, so the caller reads
 * the selection from the shared collection.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.R;
import com.melnovik.common.photo.adapter.GirdItemAdapterV270;
import com.melnovik.common.photo.adapter.ViewPageSelectAdapterV270;
import com.melnovik.common.photo.bean.ImageSelectBeanForHorizationListView;
import com.melnovik.common.util.dialog.DialogCallBack;
import com.melnovik.common.util.dialog.DialogUtil;
import com.melnovik.common.util.view.horizontallistview.HorizontalListView;
import com.melnovik.common.util.view.photoview.PhotoView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ViewPagerV270Activity extends Activity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mCurrentPager;
    private TextView mTotalPager;
    /**
     * Local file paths of the photos, one per pager page, read from the launching Intent and
     * indexed by page position.
     */
    private List<String> photoUrls;

    HorizontalListView selectPicListView;
    /**
     * Snapshot of the shared selection taken in init and then updated alongside it. onPageSelected
     * uses its order as the order of selectImgBeanList.
     */
    private List<String> mSelectPhotoUrls = new ArrayList<String>();
    /**
     * One bean per selected photo in the thumbnail strip, holding the photo's page index in
     * photoUrls and whether it is highlighted. This list is the strip adapter's data, so every
     * change is followed by notifyDataSetChanged.
     */
    private List<ImageSelectBeanForHorizationListView> selectImgBeanList = new ArrayList<ImageSelectBeanForHorizationListView>();
    ViewPageSelectAdapterV270 viewPageSelectAdapterV270;
    /**
     * 导航栏
     */
    ImageView nav_fanhui;
    ImageButton id_item_select;
    Button selected_photo_btn;
    /**
     * Page to open first, taken from the Intent extra, or 0 when the extra is absent.
     */
    private int currentItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_page_activity_v270);
        // init must run first, because loadData uses the views and photoUrls that init assigns.
        init();
        loadData();
    }

    private void init() {
        selectPicListView = (HorizontalListView) findViewById(R.id.selectPicListView);
        nav_fanhui = (ImageView) findViewById(R.id.nav_fanhui);
        nav_fanhui.setOnClickListener(this);
        selected_photo_btn = (Button) findViewById(R.id.selected_photo_btn);
        selected_photo_btn.setOnClickListener(this);

        photoUrls = getIntent().getStringArrayListExtra("photoUrls");
        currentItem = getIntent().getIntExtra("currentItem", 0);

        // Clearing before copying makes the local list mirror the shared selection exactly.
        mSelectPhotoUrls.clear();
        mSelectPhotoUrls.addAll(GirdItemAdapterV270.mSelectedImage);
        // Selected paths that are not among this screen's photos get no thumbnail. For the rest,
        // indexOf gives the page the thumbnail jumps to; for example, a path at photoUrls index 4
        // yields a bean with position 4.
        for (String imgPath : mSelectPhotoUrls) {
            if (photoUrls.contains(imgPath)) {
                int position = photoUrls.indexOf(imgPath);
                ImageSelectBeanForHorizationListView imgBean = new ImageSelectBeanForHorizationListView();
                imgBean.setPosition(position);
                imgBean.setUrl(imgPath);
                selectImgBeanList.add(imgBean);
            }
        }
        viewPageSelectAdapterV270 = new ViewPageSelectAdapterV270(this, selectImgBeanList);
        selectPicListView.setAdapter(viewPageSelectAdapterV270);

        selectPicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The tapped thumbnail's stored page index drives the pager, and then only that
                // thumbnail is marked as highlighted.
                int currPagerPosition = selectImgBeanList.get(position).getPosition();
                mViewPager.setCurrentItem(currPagerPosition);
                for (int i = 0; i < selectImgBeanList.size(); i++) {
                    if (i == position) {
                        selectImgBeanList.get(position).setClicked(true);
                    } else {
                        selectImgBeanList.get(i).setClicked(false);
                    }
                }
                viewPageSelectAdapterV270.notifyDataSetChanged();
                NBSEventTraceEngine.onItemClickExit();
            }
        });


        mViewPager = (ViewPager) findViewById(R.id.viewpage_viewpager);
        id_item_select = (ImageButton) findViewById(R.id.id_item_select);
        id_item_select.setOnClickListener(this);
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // For a selected page, the path's index in mSelectPhotoUrls is used as the index
                // into selectImgBeanList. This relies on both lists holding the selected paths in
                // the same order. An index of -1 leaves the strip unchanged.
                if (GirdItemAdapterV270.mSelectedImage.contains(photoUrls.get(position))) { //图片被选中了
                    id_item_select.setImageResource(R.drawable.pictures_selected);
                    int index = mSelectPhotoUrls.indexOf(photoUrls.get(position));
                    if(-1 != index){
                        for (int i = 0; i < selectImgBeanList.size(); i++) {
                            if (i == index) {
                                selectImgBeanList.get(index).setClicked(true);
                            } else {
                                selectImgBeanList.get(i).setClicked(false);
                            }
                        }
                        viewPageSelectAdapterV270.notifyDataSetChanged();
                    }
                } else {  //图片没有选
                    // For an unselected page, every highlight is cleared so that no thumbnail
                    // looks current.
                    id_item_select.setImageResource(R.drawable.picture_unselected);
                    //全部不被选中
                    for (int i = 0; i < selectImgBeanList.size(); i++) {
                        selectImgBeanList.get(i).setClicked(false);
                    }
                    viewPageSelectAdapterV270.notifyDataSetChanged();
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Shows the 1-based page number, e.g. page index 2 shows "3". It is updated on
                // scroll-state changes, not in onPageSelected.
                mCurrentPager.setText((mViewPager.getCurrentItem() + 1) + "");
            }
        });


        // The indicator views are looked up before the setCurrentItem call below, so a page
        // callback reached from that call finds them assigned.
        mCurrentPager = (TextView) findViewById(R.id.tv_index_indicator);
        mTotalPager = (TextView) findViewById(R.id.viewpage_page_total);

        // Jumps to the requested start page. The select icon and counters for that page are set
        // afterwards in loadData.
        mViewPager.setCurrentItem(currentItem, true);
    }

    private void loadData() {
        // Makes the same selected/unselected icon choice as onPageSelected, here for the start
        // page.
        if(GirdItemAdapterV270.mSelectedImage.contains(photoUrls.get(currentItem))){
            id_item_select.setImageResource(R.drawable.pictures_selected);
        }else{
            id_item_select.setImageResource(R.drawable.picture_unselected);
        }
        mCurrentPager.setText((currentItem + 1) + "");
        mTotalPager.setText(photoUrls.size() + "");
        // The label shows the selected count out of nine; for example, 3 selected gives 确定(3/9).
        selected_photo_btn.setText("确定("+GirdItemAdapterV270.mSelectedImage.size()+"/9)");
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own inflated view, which instantiateItem returns as the
            // key.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View imageLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.photo_view_item, null);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.photo);
            imageView.setOnSingleTapConfirmedFinish(false);
            ImageLoader.getInstance().displayImage("file://" + photoUrls.get(position), imageView);
            // The page view is added to the container before being returned, as PagerAdapter
            // requires; destroyItem removes that same view.
            container.addView(imageLayout, 0);
            return imageLayout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vId = v.getId();
        if (vId == R.id.id_item_select) {
            // Toggles the current page. An already-selected path is removed from the shared
            // selection and from mSelectPhotoUrls, and its thumbnail bean is dropped from the
            // strip.
            if (GirdItemAdapterV270.mSelectedImage.contains(photoUrls.get(mViewPager.getCurrentItem()))) {
                GirdItemAdapterV270.mSelectedImage.remove(photoUrls.get(mViewPager.getCurrentItem()));
                id_item_select.setImageResource(R.drawable.picture_unselected);
                int needRemovePosition = -1;
                for (int i = 0; i < selectImgBeanList.size(); i++) {
                    String url = selectImgBeanList.get(i).getUrl();
                    if (url.equals(photoUrls.get(mViewPager.getCurrentItem()))) {
                        needRemovePosition = i;
                        if(mSelectPhotoUrls.contains(url)){
                            mSelectPhotoUrls.remove(url);
                        }
                        break;
                    }
                }
                selectImgBeanList.remove(needRemovePosition);
                viewPageSelectAdapterV270.notifyDataSetChanged();
            } else {
                // More than eight already selected means the nine-photo cap is reached. For
                // example, size 9 shows the limit dialog and adds nothing, while size 8 adds the
                // photo and reaches 9.
                if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                    showNumberLimitDialog();
                } else {

                    GirdItemAdapterV270.mSelectedImage.add(photoUrls.get(mViewPager.getCurrentItem()));
                    id_item_select.setImageResource(R.drawable.pictures_selected);
                    mSelectPhotoUrls.add(photoUrls.get(mViewPager.getCurrentItem()));
                    // The new bean is appended highlighted and all others are cleared, so the
                    // photo just added is current in the strip. Appending also keeps the bean list
                    // in the same order as mSelectPhotoUrls.
                    for (int i = 0; i < selectImgBeanList.size(); i++) {
                        selectImgBeanList.get(i).setClicked(false);
                    }

                    ImageSelectBeanForHorizationListView imgBean = new ImageSelectBeanForHorizationListView();
                    imgBean.setPosition(mViewPager.getCurrentItem());
                    imgBean.setUrl(photoUrls.get(mViewPager.getCurrentItem()));
                    imgBean.setClicked(true);
                    selectImgBeanList.add(imgBean);
                    viewPageSelectAdapterV270.notifyDataSetChanged();
                }
            }
            // The label is refreshed after either branch, including when the limit dialog was
            // shown.
            selected_photo_btn.setText("确定(" + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
        } else if (vId == R.id.selected_photo_btn) {
            // Confirm returns result code 1001 with no Intent data; the selection travels through
            // the shared static collection.
            setResult(1001, null);
            finish();
        } else if (vId == R.id.nav_fanhui) {
            // Back returns 1002, also with no data. Toggles made on this screen stay in the shared
            // collection.
            setResult(1002, null);
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a one-button notice that at most nine photos can be added. dialogRightBtnClick is
     * empty, so the button triggers nothing further here.
     */
    public void showNumberLimitDialog() {
        DialogUtil.showOneButtonS102NoTitleDialog(this,
                new DialogCallBack(this) {
                    @Override
                    public void dialogRightBtnClick() {
                    }

                    @Override
                    public String setRightText() {
                        return "我知道了";
                    }

                    @Override
                    public String dialogContextText() {
                        return "最多可添加9张照片";
                    }
                });
    }
}
