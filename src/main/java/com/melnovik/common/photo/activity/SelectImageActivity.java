/*
 * Shows the images of one folder as a selectable grid and returns the chosen paths to the caller.
 * The folder comes from the "mDirPath" extra, and onCreate must call setView before getImages
 * because getImages reads the path, directory and grid set there. The selection lives in
 * GirdItemAdapter's static mSelectedImage list, so it carries over between grid screens until
 * something clears it. The next button returns that list under result code CAMERA_IMG.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.melnovik.common.R;
import com.melnovik.common.photo.adapter.GirdItemAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SelectImageActivity extends Activity {

	private Button photoBtn;
	private TextView canelBtn;
	/** 选择照片的context */
	private Context context;
	/** 选取照片Adapter */
	private GirdItemAdapter girdItemAdapter;
	private GridView photoGrid;
	/** 当前路径 */
	private String path;

	int totalCount = 0;
	/** 照相结果标示 */
	public final static int CAMERA_IMG = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.photo_select_view);
		setView();
		getImages();
		initEvent();
	}

	/**
	 * 初始化界面
	 */
	private void setView() {
		context = this;

		photoGrid = (GridView) findViewById(R.id.gird_photo_list);
		photoBtn = (Button) findViewById(R.id.selected_photo_btn);
		canelBtn = (TextView) findViewById(R.id.canelBtn);
		path = getIntent().getStringExtra("mDirPath");
		mImgDir = new File(path);
		canelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Relabels the button only when a selection already exists from an earlier visit;
		// otherwise the layout's label stays.
		if (GirdItemAdapter.mSelectedImage.size() != 0)
			photoBtn.setText("下一步" + "(" + GirdItemAdapter.mSelectedImage.size() + ")");
	}


	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			setDataView();

		}
	};

	public void setDataView() {
	}

	private List<String> mImgs = new ArrayList<String>();
	/**
	 * Placeholder value; setView replaces it with the folder from the intent before getImages
	 * lists it.
	 */
	private File mImgDir = new File("");
	
	private void getImages() {
		// The extension check is case-sensitive, so "a.JPG" is skipped while "a.jpg" is kept; the
		// resulting list is fixed-size and keeps the order File.list returns.
		mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
					return true;
				}
				return false;
			}
		}));

		girdItemAdapter = new GirdItemAdapter(context, mImgs, path);
		photoGrid.setAdapter(girdItemAdapter);

		girdItemAdapter.setOnPhotoSelectedListener(new GirdItemAdapter.OnPhotoSelectedListener() {
			@Override
			public void photoClick(List<String> photoArr) {
				// Refreshes the counter on every selection change; with two photos selected the
				// label reads 下一步(2).
				photoBtn.setText("下一步(" + photoArr.size() + ")");
			}

		});

	}

	/**
	 * 初始化监听
	 */
	private void initEvent() {
		photoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Intent intent = new Intent();
				// The cast needs the shared selection to be an ArrayList at runtime.
				intent.putStringArrayListExtra("mSelectedImage", (ArrayList<String>) GirdItemAdapter.mSelectedImage);
				// CAMERA_IMG travels as the result code instead of RESULT_OK; the folder screen
				// checks its request code and a non-null intent before forwarding this one.
				setResult(CAMERA_IMG, intent);
				finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	/**
	 * 将给定时间格式化为yyyyMMddHHmmss
	 * 
	 * @return 格式化后的时间字符串
	 */
	public static String getTimeName(long time) {
		// Formats in the default time zone as a 14-digit string: a four-digit year, then two
		// digits each for month, day, hour (0 to 23), minute and second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date(time));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without setting a result, so the caller receives no data and
		// stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
