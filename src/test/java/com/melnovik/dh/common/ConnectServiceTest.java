/*
 * Drives ConnectSersvice directly against the local server to check the request envelope and how
 * result codes reach the caller. A test first sets the server's answer for one path, then builds
 * request parameters through the callback and sends them. The callback records each outcome in a
 * shared list, either as a bean or as a fail or sysfail string, and the tests wait until that list
 * or the broadcast log changes. The last test changes the SERVER_PORT meta-data and reloads
 * CommonConstants to check how the server address is built.
 */
package com.melnovik.dh.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.medicalproject.beans.res.GetUrlRes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** The request envelope every job rests on: ConnectSersvice, its signed body and its result codes. */
public class ConnectServiceTest extends AppTestBase {

    /**
     * This path is used only by these tests and answers with whatever the server was told to
     * return.
     */
    private static final String PATH = "/cim-test/echo";

    /** Records what reaches the caller, as the app's presenters receive it. */
    private final List<Object> seen = new ArrayList<Object>();

    /**
     * Each outcome becomes exactly one entry, so a test can check both what arrived and how many.
     */
    private final BaseRequestCallback callback = new BaseRequestCallback() {
        @Override
        public void onComplete(Object bean) {
            seen.add(bean);
        }

        @Override
        public void onFail(String msg) {
            seen.add("fail " + msg);
        }

        @Override
        public void onSysFail(int code, String msg) {
            seen.add("sysfail " + code + " " + msg);
        }

        @Override
        public Context getContext() {
            return app;
        }
    };

    /**
     * The answer is set first, so the request sent next gets it.
     */
    private void send(Object answer) throws Exception {
        server.on(PATH, req -> answer);
        HttpRequestParams params = callback.buildRequestParams("t", app, new BaseRequestBean(app));
        ConnectSersvice.instance().connectService(params, callback, BaseResponseBean.class, app, "", PATH);
    }

    @Test
    public void signedBodyGoesToTheServerAndSuccessReachesTheCaller() throws Exception {
        send(LocalServer.ok("BS100", null));
        waitFor(() -> !seen.isEmpty());
        assertEquals(100, ((BaseResponseBean) seen.get(0)).getResultCode());
        LocalServer.Request req = server.last(PATH);
        // The digest is recomputed here as the MD5 of account, timestamp and device id followed by
        // fixed strings, using the fields the server received.
        String expected = new MD5Util().getMD5ofStr(req.param("account") + req.param("ts") + req.param("imeiuuid") + "cim" + "aabbcc112233");
        assertEquals(expected, req.param("digest"));
        assertEquals("000000000", req.param("account"));
        assertEquals("2.0", req.headers.get("liuyeversion"));
    }

    @Test
    public void loginCodesBroadcastInsteadOfAnsweringAndOtherCodesReachTheCaller() throws Exception {
        // Codes 132 and 612 each end in a broadcast with its own action, while 116 reaches
        // onSysFail with the path as the message. The size check shows the first two never reached
        // the callback.
        send(LocalServer.fail(132));
        waitFor(() -> lastBroadcast("com.melnovik.dh"));
        send(LocalServer.fail(612));
        waitFor(() -> lastBroadcast("com.melnovik.dh.disable"));
        send(LocalServer.fail(116));
        waitFor(() -> !seen.isEmpty());
        assertEquals("sysfail 116 " + PATH, seen.get(0));
        assertEquals(1, seen.size());
    }

    @Test
    public void answerWithoutResultCodeKeepsItsChineseText() throws Exception {
        // The answer has no result code, and its Chinese text must survive decoding into
        // GetUrlRes.
        server.on(PATH, req -> "{\"responseData\":{\"id\":\"病历图片\"}}");
        HttpRequestParams params = callback.buildRequestParams("t", app, new BaseRequestBean(app));
        ConnectSersvice.instance().connectService(params, callback, GetUrlRes.class, app, "", PATH);
        waitFor(() -> !seen.isEmpty());
        assertEquals("病历图片", ((GetUrlRes) seen.get(0)).getResponseData().getId());
    }

    @Test
    public void unreachableServerIsAFailureNamingThePath() throws Exception {
        // With the server stopped the request cannot connect, and onFail receives the path.
        server.stop();
        send(LocalServer.ok("BS100", null));
        waitFor(() -> !seen.isEmpty());
        assertEquals("fail " + PATH, seen.get(0));
    }

    @Test
    public void serverAddressLeavesOutPort80() {
        // Port 80 is written into the package meta-data before the constants are reloaded, and
        // both derived addresses must then leave the port out.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("SERVER_PORT", 80);
        CommonConstants.setConfig(app);
        assertEquals("http://127.0.0.1", CommonConstants.SERVER);
        assertEquals("http://127.0.0.1/cim-sms-gwy/sms/sendVerifyCode", CommonConstants.SMS_SERVER);
    }

    /**
     * This is true only when the newest broadcast has the action, so an earlier broadcast cannot
     * end the wait.
     */
    private boolean lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return !sent.isEmpty() && action.equals(sent.get(sent.size() - 1).getAction());
    }
}
