/*
 * A sample screen whose only behaviour is closing itself when the rl_finish row is tapped; it sets
 * its layout directly with setContentView.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 测试样例
 */
@NBSInstrumented
public class SampleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回
	 */
	private RelativeLayout finishLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);

		finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
		finishLayout.setOnClickListener(this);
	}

	@Override
	protected int getContentLayoutId() {
		// Returns 0 because onCreate sets activity_sample itself.
		return 0;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The base class handles the click first, then the rl_finish row finishes the activity.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_finish:
			finish();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	};

}
