/*
 * A swipeable gallery of the photos listed in the photoUrls extra, opened at the currentItem
 * extra. initView picks one of two indicator styles from the roomType flag, attaches
 * PhotoPagerAdapter and adds one dot per photo. showCurrentPage jumps to the start page, fills the
 * index and total texts, moves the highlight there, and installs a listener that keeps the dots
 * and index text in step with swipes. lastSelected is the state shared by showCurrentPage and that
 * listener.
 */
package com.melnovik.dh.utils;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnovik.common.photo.bean.ImageLoader;
import com.melnovik.common.util.view.photoview.PhotoView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

import java.util.List;

/***
 * 咨询 图片预览
 */

public class ViewPagerActivity extends BaseActivity {
    /**
     * 展示ViewPager
     */
    private ViewPager viewPager;
    /**
     * 页面指示器 当前索引
     */
    private TextView indexIndicator;

    /**
     * Shown only when the roomType extra is true.
     */
    private LinearLayout numberIndicatorLayout;

    /**
     * Shown when the roomType extra is false or missing.
     */
    private RelativeLayout circularIndicatorLayout;
    /**
     * 页面指示器 总共的页数
     */
    private TextView pageTotalText;

    /**
     * This is the page to open first. It is read once from the intent and is not updated on
     * swipes.
     */
    private int currentItem;

    private List<String> photoUrls;

    /**
     * 展示图片的项参数
     */
    private DisplayImageOptions displayOptions;

    private ImageView[] dots;
    
    /**
     * Index of the dot that currently has the highlight drawable. It starts at 0 because initView
     * highlights dot 0.
     */
    private int lastSelected = 0;
    
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);        
        // These options are used only for http pages in createPageView.
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.pic_liuyeyisheng);


        // initView must run first, because showCurrentPage uses the pager, texts, photoUrls and
        // dots it sets up.
        initView();

        showCurrentPage();
    }

    /**
     * 初始化视图和页码指示点
     */
    private void initView() {
        numberIndicatorLayout = (LinearLayout) findViewById(R.id.ll_icon_number);
        circularIndicatorLayout = (RelativeLayout) findViewById(R.id.rl_icon_circular);
        if(getIntent().getBooleanExtra("roomType",false)){
            circularIndicatorLayout.setVisibility(View.GONE);
            numberIndicatorLayout.setVisibility(View.VISIBLE);
        }else{
            circularIndicatorLayout.setVisibility(View.VISIBLE);
            numberIndicatorLayout.setVisibility(View.GONE);
        }
        // This is null if the extra is missing, and the size() calls below would then throw, so
        // the caller must supply it.
        photoUrls = getIntent().getStringArrayListExtra("photoUrls");
        // Must lie within [0, photoUrls.size()), because showCurrentPage indexes dots with it.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager = (ViewPager) findViewById(R.id.viewpage_viewpager);
        // The adapter is set after photoUrls is read, because its getCount and pages read that
        // list.
        viewPager.setAdapter(new PhotoPagerAdapter());
        // 页面的索引
        indexIndicator = (TextView) findViewById(R.id.tv_index_indicator);
        // 页面总页数
        pageTotalText = (TextView) findViewById(R.id.viewpage_page_total);


        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.tipsBox);
        // One dot per photo. ico_s102_yema_yuan marks the current page and
        // ease_dot_emojicon_selected marks the others. Dot 0 starts marked, and showCurrentPage
        // moves the mark to currentItem.
        dots = new ImageView[photoUrls.size()];
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(params);
            dots[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.ico_s102_yema_yuan);
            } else {
                imageView.setBackgroundResource(R.drawable.ease_dot_emojicon_selected);
            }
            ViewGroup.LayoutParams para2;
            para2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(para2);
            // Margins are 12 px on each side, so neighbouring dots sit 24 px apart. addView uses
            // these WRAP_CONTENT params.
            params2.leftMargin = 12;
            params2.rightMargin = 12;
            mLinearLayout.addView(imageView, params2);
        }

    }

    /**
     * 显示当前页并监听页面切换
     */
    private void showCurrentPage() {
        // The page listener is installed only after this call, so the dot highlight for the start
        // page is set by hand below.
        viewPager.setCurrentItem(currentItem, true);
        // Shown 1-based, so currentItem 0 displays 1.
        indexIndicator.setText((currentItem + 1) + "");
        pageTotalText.setText(photoUrls.size() + "");
        // Clears the initial highlight on dot 0 before marking currentItem. For example,
        // currentItem 2 leaves dot 0 plain and dot 2 marked.
        dots[lastSelected].setBackgroundResource(R.drawable.ease_dot_emojicon_selected);
        lastSelected = currentItem;
        dots[currentItem].setBackgroundResource(R.drawable.ico_s102_yema_yuan);
        // 页面滑动监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // The index text is refreshed on each scroll-state change, so by the time a swipe
                // settles it shows the new page number.
                indexIndicator.setText((viewPager.getCurrentItem() + 1) + "");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Unmarks the previous dot and marks the new one. With lastSelected 1 and arg0 3,
                // dot 1 turns plain and dot 3 is highlighted.
                dots[lastSelected].setBackgroundResource(R.drawable.ease_dot_emojicon_selected);
                lastSelected = arg0;
                dots[arg0].setBackgroundResource(R.drawable.ico_s102_yema_yuan);
                }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_page_activity;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * 图片预览
     */
    class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position gets a newly inflated view. No page views are reused.
            return createPageView(container, position);
        }

        @Override
        public int getCount() {

            // The page count equals the number of photo entries, which is also dots.length.
            return photoUrls.size();
        }

        /**
         * 创建预览图片的View
         *
         * @param parentView
         *            图片的上一级对象
         * @param position
         *            图片显示位置
         */
        public View createPageView(ViewGroup parentView, int position) {
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            View pageView = inflater.inflate(R.layout.photo_view_item, null);
            final PhotoView photoView = (PhotoView) pageView
                    .findViewById(R.id.photo);
            if(photoUrls.get(position).startsWith("http")){
                // The URL gets @720w appended before it is handed to the Universal Image Loader.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photoUrls.get(position)+"@720w", photoView, displayOptions);
            }else{
                ImageLoader.getInstance().loadImage(photoUrls.get(position),photoView);
            }

            // The page must be added to the container here, because destroyItem removes it and
            // isViewFromObject matches it against the returned object.
            parentView.addView(pageView, 0);
            // ViewPager passes this view back as the key object to destroyItem and
            // isViewFromObject.
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough, because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
