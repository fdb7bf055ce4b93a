/*
 * Full-screen pager for previewing a list of images, with a current and total page indicator.
 * onCreate reads the "photoUrls" list and the starting "currentItem" from the intent. init then
 * attaches the adapter and finds the views, and loadData jumps to the start page and fills both
 * counters. loadData must come second because it uses the TextViews found in init.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageLoader;
import com.melnovik.common.util.view.photoview.PhotoView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ViewPagerActivity extends Activity {
	/** 进入预览的图片url */
	private List<String> photoUrls;
	

	private int currentItem ;
	/** 显示总共多少页 */
	private TextView mTotalPager;
	/** 当前第几页 */
	private TextView mCurrentPager;


	private ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_page_activity);
		init();
		loadData();
	}

	private void init() {

		photoUrls = getIntent().getStringArrayListExtra("photoUrls");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		mViewPager = (ViewPager) findViewById(R.id.viewpage_viewpager);
		mViewPager.setAdapter(new SamplePagerAdapter());

		// The listener uses mCurrentPager, which is assigned below; it only fires on later
		// scrolls, after the assignment.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
				NBSEventTraceEngine.onPageSelectedExit();
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Refreshes on scroll-state changes rather than on page selection. The integer
				// addition happens before the string join, so item 2 shows "3".
				mCurrentPager.setText( mViewPager.getCurrentItem()+1 +"");
			}
		});

		mCurrentPager = (TextView) findViewById(R.id.tv_index_indicator);
		mTotalPager = (TextView) findViewById(R.id.viewpage_page_total);
	}

	private void loadData() {
		mViewPager.setCurrentItem(currentItem, true);
		// The counters are 1-based: a start index of 0 shows "1".
		mCurrentPager.setText(currentItem+1+"");
		mTotalPager.setText(photoUrls.size()+"");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photoUrls.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {

			View photoLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.photo_view_item, null);
			PhotoView photoView = (PhotoView) photoLayout.findViewById(R.id.photo);

			// Each page starts its own image load through the ImageLoader obtained with 3 and
			// LIFO, and the page view is inserted at child index 0.
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(photoUrls.get(position), photoView);
			container.addView(photoLayout, 0);
			return photoLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity works because instantiateItem returns the inflated layout itself as the
			// page key, and destroyItem removes that same view.
			return view == object;
		}
	}
}
