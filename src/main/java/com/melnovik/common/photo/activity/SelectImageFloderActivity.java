/*
 * Lists every device folder that holds JPEG or PNG images so the user can pick one, then passes
 * the selection made in that folder back to its own caller. onCreate stores the "selectNum" and
 * "threeImages" extras in public static fields and starts a background scan of MediaStore. The
 * scan fills mImageFloders and signals mHandler, which builds the list adapter on the main thread.
 * Tapping a folder opens SelectImageActivity for result, and onDestroy clears the selection shared
 * with GirdItemAdapter so the next session starts empty.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovik.common.R;
import com.melnovik.common.photo.adapter.GirdItemAdapter;
import com.melnovik.common.photo.adapter.ImageFloderAdapter;
import com.melnovik.common.photo.bean.ImageFloder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@NBSInstrumented
public class SelectImageFloderActivity extends Activity  implements AdapterView.OnItemClickListener {
	/** 列表 */
	private ListView dirListView;
	/** 图片最多的文件夹中的图片数量 */
	private int mPicsSize;
	/** Context */
	private Context context;
	/** 所有的图片文件夹 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

	private HashSet<String> mDirPaths = new HashSet<String>();

	/** 取消 */
	private TextView canelBtn;
	/** 照相结果标示 */
	public final static int CAMERA_IMG = 10;
	/** 文件夹Adapter */
	private ImageFloderAdapter floderAdapter;
	/** 现在选择的数目 */
	public static int oldSelectCount = 0;

	public static boolean threeImages = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.image_select_dirlist);
		context = this;
		dirListView = (ListView) findViewById(R.id.id_list_dirs);
		dirListView.setOnItemClickListener(this);
		oldSelectCount = getIntent().getIntExtra("selectNum", 0);
		threeImages = getIntent().getBooleanExtra("threeImages", false);
		canelBtn = (TextView) findViewById(R.id.canelBtn);
		canelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		getImages();
	}

	int totalCount = 0;

	private void getImages() {
		// Without mounted external storage the scan is skipped, and the list stays empty after the
		// toast.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = context
						.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					File parentFile = new File(path).getParentFile();
					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();
					ImageFloder imageFloder = null;
					// The set adds each folder only once; later images from a folder already seen
					// are skipped.
					if (mDirPaths.contains(dirPath)) {
						continue;
					} else {
						mDirPaths.add(dirPath);

						imageFloder = new ImageFloder();
						imageFloder.setDir(dirPath);
						imageFloder.setFirstImagePath(path);
					}
					// The count comes from file extensions, not MIME type, so it can differ from
					// the number of MediaStore rows that point at the folder. A folder whose
					// listing fails is never added, but it stays in the set.
					if (parentFile.list() != null) {
						int picSize = parentFile.list(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								if (filename.endsWith(".jpg")
										|| filename.endsWith(".png")
										|| filename.endsWith(".jpeg")) {
									return true;
								}
								return false;
							}
						}).length;
						// totalCount sums all folders while mPicsSize keeps the largest; folders
						// with 3, 7 and 5 images give 15 and 7.
						totalCount += picSize;

						imageFloder.setCount(picSize);
						mImageFloders.add(imageFloder);

						if (picSize > mPicsSize) {
							mPicsSize = picSize;
						}
					}
				}

				// After the cursor is drained the helper set is dropped and the handler is
				// signalled, so the UI reads mImageFloders only once the scan is complete.
				mCursor.close();

				// 扫描完成，辅助的HashSet也就可以释放内存了
				mDirPaths = null;

				// 通知Handler扫描图片完成
				mHandler.sendEmptyMessage(0x110);

			}
		}).start();

	}

	/**
	 * Created by a field initializer on the main thread, so handleMessage runs there; any message
	 * rebuilds the adapter from the finished folder list.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			floderAdapter = new ImageFloderAdapter(context,
					mImageFloders);
			dirListView.setAdapter(floderAdapter);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a child result that carries data is forwarded and closes this screen; leaving the
		// grid without a result keeps the folder list open.
		if (requestCode == CAMERA_IMG && data != null) {
			setResult(CAMERA_IMG, data);
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, positon, this);
		Intent mIntent = null;
		mIntent = new Intent(context,
				SelectImageActivity.class);
		// The position indexes mImageFloders in scan order, which is the same order the adapter
		// shows.
		mIntent.putExtra("mDirPath", mImageFloders.get(positon).getDir());
		startActivityForResult(mIntent, CAMERA_IMG);
		NBSEventTraceEngine.onItemClickExit();
	}

	@Override
	protected void onDestroy() {
		// Clearing here ends the selection session, since SelectImageActivity reads the same
		// static list.
		GirdItemAdapter.mSelectedImage.clear();
		super.onDestroy();
	}
}
