/*
 * A background service that fetches an upload token over HTTP in a loop and publishes it in the
 * static TOKEN that FileUploadUtils reads. onStartCommand stores the request JSON and replaces any
 * running poll thread with a new one. Each pass sends the request and then sleeps for reGetCycle.
 * A failed response cuts that period to 5 seconds and restarts the thread, and a successful one
 * stores the token and restores 26 minutes. onDestroy stops the loop.
 */
package com.melnovik.common.util.wantu_ali;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.network.UICallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenService extends Service {

    /**
     * Null until the first successful response.
     */
    public static String TOKEN;

    /**
     * Static, so it survives between starts; later intents without reqJson reuse it.
     */
    private static String reqParam;
    private static String TAG = GetTokenService.class.getName();
    private static String GET_TOKEN_URL = "/cim-common-gwy/v220/wantu/getToken";
    /**
     * Each entry maps "thread" and "threadObj"; startGetToken clears the list before adding, so it
     * holds at most one entry.
     */
    private static List<Map<String, Object>> threads = new ArrayList<>();
    /**
     * 26 minutes, 1,560,000 ms; each loop reads it before every sleep, so a change takes effect
     * from the next sleep.
     */
    private static int reGetCycle = 26 * 60000;
    private static int checkCycle = 5000;
    private static int normalCycle = 26 * 60000;
    /**
     * Set while the short retry period is being switched in, so repeated failure callbacks do not
     * restart the thread again; cleared after a sleep completes.
     */
    private boolean isUpdateCycleing = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "start wantu update token service.");
        if (intent.getStringExtra("reqJson") != null)
            reqParam = intent.getStringExtra("reqJson");

        if (reqParam != null)
            startGetToken();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, bringing reqJson back.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        stopGetToken();
        Log.e(TAG, "stop wantu update token service.");
        super.onDestroy();
    }

    /**
     * Only clears the flags: a stopped loop finishes its current sleep, then exits without sending
     * another request.
     */
    private void stopGetToken() {
        Iterator<Map<String, Object>> it = threads.iterator();
        while (it.hasNext()) {
            Map<String, Object> thread = it.next();
            GetTokenThread threadObj1 = ((GetTokenThread) thread.get("threadObj"));
            threadObj1.setStart(false);
        }
        threads.clear();
    }

    private void startGetToken() {
        stopGetToken();
        GetTokenThread threadObj1 = new GetTokenThread(reqParam, reGetCycle);
        Thread thread = new Thread(threadObj1);
        thread.start();
        Map<String, Object> map = new HashMap<>();
        map.put("thread", thread);
        map.put("threadObj", threadObj1);
        threads.add(map);

    }

    /**
     * The restarted thread sends a request at once, then repeats every 5 seconds until a success
     * restores the normal period.
     */
    private void updateThreadCycleTime() {
        isUpdateCycleing = true;
        reGetCycle = checkCycle;
        startGetToken();
    }

    class GetTokenThread implements Runnable {

        int updateCycle;
        String requestJson;
        HttpRequestParams HTTP_REQUEST_PARAMS;
        private boolean isStart = false;

        public GetTokenThread(String requestJson, int updateCycle) {
            this.updateCycle = updateCycle;
            this.requestJson = requestJson;
            HTTP_REQUEST_PARAMS = new HttpRequestParams();
            try {
                // Malformed JSON only prints a stack trace, leaving the params without a JSON
                // body.
                HTTP_REQUEST_PARAMS.setJsonObj(new JSONObject(requestJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            this.isStart = true;
            while (isStart) {
                try {
                    ConnectSersvice.instance()
                                   .connectService(HTTP_REQUEST_PARAMS, new ServerCallBack(), GetTokenResBean.class,
                                                   getApplicationContext(), "", GET_TOKEN_URL);
                    Log.e(TAG, "update wantu token.");
                    Thread.sleep(reGetCycle);
                    // Cleared after each sleep so a later failure can shorten the period again.
                    isUpdateCycleing = false;
                } catch (InterruptedException e) {
                    // An interruption is only logged; the loop keeps running while isStart is
                    // true.
                    e.printStackTrace();
                }
            }
        }

        public void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        public void setUpdateCycle(int updateCycle) {
            this.updateCycle = updateCycle;
        }
    }

    private class ServerCallBack implements UICallBack {

        @Override
        public void onComplete(Object obj) {
            GetTokenResBean resBean = (GetTokenResBean) obj;
            // The token is read from the nested result data, then the 26-minute period is
            // restored.
            TOKEN = resBean.getResultJson().getData().getToken();
            Log.e(TAG, "Token:" + TOKEN);
            reGetCycle = normalCycle;
        }

        @Override
        public void onFail(String result) {
            // Skipped while a retry cycle is already being switched in.
            if (!isUpdateCycleing)
                updateThreadCycleTime();
            Log.e(TAG, "get wantu token fail.");
        }

        @Override
        public void onSysFail(int code, String result) {
            if (!isUpdateCycleing)
                updateThreadCycleTime();
            Log.e(TAG, "get wantu token fail.");

        }

    }

}
