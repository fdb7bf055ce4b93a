/*
 * Android service that runs a background loop sending one server check every ten seconds while its
 * flag is set. onStartCommand reads the request bean from the "checkServerReqBean" extra and
 * starts the loop only on the first call; onDestroy clears the flag so the loop ends after its
 * current sleep.
 */
package com.melnovik.common.network.checkserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melnovik.common.util.CMLog;

import java.util.Date;

public class CheckServerService extends Service{
	private static final String TAG=CheckServerService.class.getName();
	private boolean isStartCheck=false;
	private CheckServerReqBean csr; 
	private long checkCycle=10*1000;//十秒检测一次
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(!isStartCheck){
			csr=(CheckServerReqBean) intent.getSerializableExtra("checkServerReqBean");
			isStartCheck=true;
			new Thread(new CheckThread()).start();
			CMLog.e(TAG, "check server service started.");
		}
		// Asks the system to restart the service with the last intent if it is killed, so the bean
		// extra is delivered again.
		return Service.START_REDELIVER_INTENT;
	}
	
	@Override
	public void onDestroy() {
		isStartCheck=false;
		CMLog.e(TAG, "check server service stoped.");
		super.onDestroy();
	}

	public boolean isStartCheck() {
		return isStartCheck;
	}

	public void setStartCheck(boolean isStartCheck) {
		this.isStartCheck = isStartCheck;
	}

	private class CheckThread implements Runnable{
		@Override
		public void run() {
			while (isStartCheck) {
				// Reads the context and callback from CheckServerUtil's static fields on every
				// cycle.
				CheckServerConnect.getConnectInstance(CheckServerUtil.CONTEXT).checkServerConnect(csr, CheckServerUtil.CHECKCALLBACK);
				CMLog.e(TAG, "send check server request : "+new Date());
				try {
					Thread.sleep(checkCycle);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
