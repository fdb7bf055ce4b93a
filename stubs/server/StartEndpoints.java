// Part of the local server stand-in: the app's start (init data, version, self info), log-in and the SMS code.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts live in table "accounts" (seed: data/accounts.json), one row a user in the fields the app's
 * UserInfo reads, plus "passwd" (upper-case MD5 hex of the password, as the app's MD5Util sends it).
 * SMS codes sent are kept in table "smsCodes" (cellPhone, bizCode, code). A login keeps the device (imeiuuid) in
 * "loginDevice": the user's own info asked from another device answers 132 (logged in elsewhere), and an
 * account marked "disabled" answers 612.
 */
public class StartEndpoints {

    /** Dictionary version the server holds: a start that sent another lastUpdateTime gets the full set. */
    static final String DATA_VERSION = "2024-01-01 00:00:00";

    static void register(LocalServer server) {
        final Store store = server.store;

        server.on("/cim-common-gwy/v260/user/boot/initdata", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            boolean changed = !DATA_VERSION.equals(req.param("lastUpdateTime"));
            data.put("updateFlag", changed ? 1 : 0);
            data.put("lastUpdateTime", DATA_VERSION);
            data.put("serviceNum", "400-000-0000");
            if (changed) {
                for (String list : new String[]{"doctorReplys", "doctorClinics", "reactionLabels", "phistoryLabels",
                        "kfbLabels", "sicknessKinds", "sickReactionRelList", "checkIndicator", "pharmacyServiceTags"}) {
                    data.put(list, store.table(list));
                }
            }
            return LocalServer.ok("BS227", data);
        });

        // The app uploads its version; the answer says whether a newer one is held in table "appVersions".
        server.on("/cim-user-gwy/user/mobileInfoUpload", req -> LocalServer.ok("BS100", newerVersion(store, req)));

        server.on("/cim-user-gwy/v107/user/userSelfInfo", req -> {
            JsonObject user = store.find("accounts", "cid", req.param("accountCid"));
            if (user != null && user.has("disabled") && user.get("disabled").getAsBoolean()) {
                return LocalServer.fail(612);
            }
            if (user != null && user.has("loginDevice") && !user.get("loginDevice").getAsString().equals(req.param("imeiuuid"))) {
                return LocalServer.fail(132);
            }
            return user == null ? LocalServer.refuse("BE010", "用户不存在") : LocalServer.ok("BS163", userInfo(store, user));
        });

        // loginType 2: phone + password; loginType 1: phone + SMS code (a new phone is registered by it).
        server.on("/cim-user-gwy/v280/user/userLogin", req -> {
            String phone = req.param("account");
            JsonObject user = store.find("accounts", "account", phone);
            if ("1".equals(req.param("loginType"))) {
                if (!takeCode(store, phone, req.param("verifyCode"))) {
                    return LocalServer.refuse("BE003", "验证码错误");
                }
                if (user == null) {
                    user = newAccount(store, phone, "");
                }
            } else {
                if (user == null) {
                    return LocalServer.refuse("BE010", "该手机号尚未注册");
                }
                if (!user.get("passwd").getAsString().equalsIgnoreCase(req.param("passwd"))) {
                    return LocalServer.refuse("BE011", "密码错误");
                }
            }
            user.addProperty("loginDevice", req.param("imeiuuid"));
            return LocalServer.ok("BS106", userInfo(store, user));
        });

        // CommonConstants.SMS_SERVER: the code is kept for the phone and business until it is used.
        server.on("/cim-sms-gwy/sms/sendVerifyCode", req -> {
            String phone = req.param("cellPhone");
            store.table("smsCodes").removeAll(store.where("smsCodes", "cellPhone", phone));
            JsonObject row = new JsonObject();
            row.addProperty("cellPhone", phone);
            row.addProperty("bizCode", req.param("bizCode"));
            row.addProperty("code", String.format("%04d", new Random().nextInt(10000)));
            store.insert("smsCodes", row);
            return LocalServer.ok("BS100", null);
        });
    }

    /** The newest row of "appVersions" for the app's business type when its code is above the app's. */
    static Map<String, Object> newerVersion(Store store, LocalServer.Request req) {
        int current = req.intParam("appVersionCode", 0);
        JsonObject newest = null;
        for (JsonObject v : store.where("appVersions", "appBusiType", req.param("appBusiType"))) {
            if (v.get("appVersionCode").getAsInt() > current
                    && (newest == null || v.get("appVersionCode").getAsInt() > newest.get("appVersionCode").getAsInt())) {
                newest = v;
            }
        }
        if (newest == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("haveNewVersion", 1);
        data.put("downloadUrl", newest.get("downloadUrl").getAsString());
        data.put("fileSize", newest.get("fileSize").getAsString());
        data.put("appVersionName", newest.get("appVersionName").getAsString());
        data.put("updateType", newest.get("updateType").getAsInt());
        return data;
    }

    /** True when code is the last one sent to the phone; a code is good once. */
    static boolean takeCode(Store store, String phone, String code) {
        JsonObject sent = store.find("smsCodes", "cellPhone", phone);
        if (sent == null || code == null || !code.equals(sent.get("code").getAsString())) {
            return false;
        }
        store.table("smsCodes").remove(sent);
        return true;
    }

    /** A new unauthenticated account for the phone. */
    static JsonObject newAccount(Store store, String phone, String passwd) {
        JsonObject user = new JsonObject();
        user.addProperty("account", phone);
        user.addProperty("passwd", passwd);
        user.addProperty("userName", "");
        user.addProperty("company", "");
        user.addProperty("permanentLand", "");
        user.addProperty("authenticateState", 0);
        user.addProperty("isCttqUser", 0);
        user.addProperty("imUserName", "im" + phone);
        user.addProperty("imPasswd", "im" + phone);
        return store.insert("accounts", user);
    }

    /** The user as the app's UserInfo reads it: every field of the row but the password, and the wallet's withdrawable amount. */
    static JsonObject userInfo(Store store, JsonObject user) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!"passwd".equals(e.getKey())) {
                info.add(e.getKey(), e.getValue());
            }
        }
        JsonObject wallet = AccountEndpoints.wallet(store, user.get("cid").getAsString());
        info.addProperty("walletAmount", wallet.get("canAmount").getAsString());
        return info;
    }

    /** The rows of a table whose field equals the value, as a list the envelope serializes. */
    static List<JsonObject> rows(Store store, String table, String field, String value) {
        return new ArrayList<JsonObject>(store.where(table, field, value));
    }
}
