// Part of the local server stand-in: register, password reset, WeChat binding, phone change, profile, settings and wallet.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the "accounts" and "smsCodes" tables of StartEndpoints, and: "authentications" (assistantCid, ...),
 * "companies", "areas" (codeCid = parent code), "hospitals" (areaCode), "feedbacks", "wallets" (userCid),
 * "walletDetails", "incomingDetails", "walletAccounts" (userCid), "advertisements".
 */
public class AccountEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;

        // BS104: the phone has an account; BS105: it has none.
        server.on("/cim-user-gwy/user/checkExist", req ->
                LocalServer.ok(store.find("accounts", "account", phone(req)) != null ? "BS104" : "BS105", null));

        server.on("/cim-user-gwy/v280/user/userRegister", req -> {
            String phone = phone(req);
            if (store.find("accounts", "account", phone) != null) {
                return LocalServer.refuse("BE008", "该手机号已注册");
            }
            if (!StartEndpoints.takeCode(store, phone, req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            return LocalServer.ok("BS103", StartEndpoints.userInfo(store, StartEndpoints.newAccount(store, phone, req.param("passwd"))));
        });

        server.on("/cim-user-gwy/v10302/user/userResetPwd", req -> {
            JsonObject user = store.find("accounts", "account", phone(req));
            if (user == null) {
                return LocalServer.refuse("BE010", "该手机号尚未注册");
            }
            if (!StartEndpoints.takeCode(store, phone(req), req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            user.addProperty("passwd", req.param("passwd"));
            return LocalServer.ok("BS105", StartEndpoints.userInfo(store, user));
        });

        // BS106: the WeChat id is bound, the user is logged in; BS393: not bound yet.
        server.on("/cim-account-gwy/v220/user/checkWebChatIdBinded", req -> {
            JsonObject user = store.find("accounts", "webchatUnionId", req.param("webchatUnionId"));
            return user == null ? LocalServer.ok("BS393", null) : LocalServer.ok("BS106", StartEndpoints.userInfo(store, user));
        });

        // Binds the WeChat id to the phone (registering a new phone), after the SMS code.
        server.on("/cim-account-gwy/v220/user/userLogin", req -> {
            String phone = phone(req);
            if (!StartEndpoints.takeCode(store, phone, req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            JsonObject user = store.find("accounts", "account", phone);
            if (user == null) {
                user = StartEndpoints.newAccount(store, phone, "");
            } else if (user.has("webchatUnionId") && !user.get("webchatUnionId").getAsString().isEmpty()) {
                return LocalServer.refuse("BE303", "该手机已绑定其他微信号");
            }
            user.addProperty("webchatUnionId", req.param("webchatOpenId"));
            if (req.param("photo") != null && !req.param("photo").isEmpty()) {
                user.addProperty("photo", req.param("photo"));
            }
            return LocalServer.ok("BS394", StartEndpoints.userInfo(store, user));
        });

        // operateType 1 binds (BS394, BE304 when the id is another account's), 2 unbinds (BS395).
        server.on("/cim-account-gwy/v220/user/bindWebChatID", req -> {
            JsonObject user = store.find("accounts", "account", phone(req));
            if ("2".equals(req.param("operateType"))) {
                if (user == null) {
                    return LocalServer.refuse("BE302", "解绑失败");
                }
                user.addProperty("webchatUnionId", "");
                return LocalServer.ok("BS395", null);
            }
            JsonObject owner = store.find("accounts", "webchatUnionId", req.param("webchatOpenId"));
            if (user == null) {
                return LocalServer.refuse("BE301", "绑定失败");
            }
            if (owner != null && owner != user) {
                return LocalServer.refuse("BE304", "该微信已绑定其他手机号");
            }
            user.addProperty("webchatUnionId", req.param("webchatOpenId"));
            return LocalServer.ok("BS394", null);
        });

        server.on("/cim-user-gwy/user/changePhone", req -> {
            JsonObject user = store.find("accounts", "cid", req.param("accountCid"));
            if (store.find("accounts", "account", req.param("phone")) != null) {
                return LocalServer.refuse("BE216", "该手机号已被注册不能修改！");
            }
            if (user == null || !StartEndpoints.takeCode(store, req.param("phone"), req.param("secityCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            user.addProperty("account", req.param("phone"));
            return LocalServer.ok("BS176", null);
        });

        // Writes the propertyMap's fields into the user ("job" is the app's name for jobTitle).
        server.on("/cim-user-gwy/v107/user/userInfoModify", req -> {
            JsonObject user = store.find("accounts", "cid", req.param("accountCid"));
            if (user == null) {
                return LocalServer.refuse("BE010", "用户不存在");
            }
            JsonObject changes = JsonParser.parseString(req.param("propertyMap")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                user.add("job".equals(e.getKey()) ? "jobTitle" : e.getKey(), e.getValue());
            }
            return LocalServer.ok("BS161", StartEndpoints.userInfo(store, user));
        });

        // operatorType 0 saves the form; 1 submits it for review (authenticateState 2).
        server.on("/cim-liuye/v107/assistant/authenticateApply", req -> {
            String cid = req.param("assistantCid");
            JsonObject user = store.find("accounts", "cid", cid);
            if (user == null) {
                return LocalServer.refuse("BE010", "用户不存在");
            }
            JsonObject record = store.find("authentications", "assistantCid", cid);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("assistantCid", cid);
                store.insert("authentications", record);
            }
            for (String f : new String[]{"assistantName", "company", "companyCid", "areaName", "workCardUrl", "workCardUrl2"}) {
                record.addProperty(f, req.param(f));
            }
            user.addProperty("userName", req.param("assistantName"));
            user.addProperty("company", req.param("company"));
            user.addProperty("companyCid", req.param("companyCid"));
            user.addProperty("permanentLand", req.param("areaName"));
            if ("1".equals(req.param("operatorType"))) {
                user.addProperty("authenticateState", 2);
            }
            record.add("authenticateState", user.get("authenticateState"));
            return LocalServer.ok("BS341", null);
        });

        server.on("/cim-liuye/v107/assistant/queryAuthenticateRecord", req -> {
            String cid = req.param("assistantCid");
            JsonObject user = store.find("accounts", "cid", cid);
            JsonObject record = store.find("authentications", "assistantCid", cid);
            JsonObject data = record == null ? new JsonObject() : record.deepCopy();
            data.add("authenticateState", user == null ? null : user.get("authenticateState"));
            return LocalServer.ok("BS377", data);
        });

        server.on("/cim-common-gwy/v107/company/list", req -> {
            String name = req.param("companyName");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject c : store.table("companies")) {
                if (name == null || c.get("companyName").getAsString().contains(name)) {
                    found.add(c);
                }
            }
            return LocalServer.ok("BS340", page(found, req.intParam("currentPage", 1), req.intParam("pageSize", 20)));
        });

        server.on("/cim-common-gwy/area/getAreaList", req ->
                LocalServer.ok("BS100", StartEndpoints.rows(store, "areas", "parentCode", req.param("codeCid"))));

        // The user's position: the first area the server holds (no location service here).
        server.on("/cim-common-gwy/pub/userPosition", req -> {
            JsonObject city = store.find("areas", "type", "2");
            if (city == null) {
                return LocalServer.refuse("BE212", "定位失败");
            }
            JsonObject province = store.find("areas", "areaCode", city.get("parentCode").getAsString());
            JsonObject data = city.deepCopy();
            data.addProperty("provinceName", province == null ? "" : province.get("areaName").getAsString());
            return LocalServer.ok("BS100", data);
        });

        server.on("/cim-common-gwy/pub/hospitalList", req -> {
            String name = req.param("name");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject h : store.table("hospitals")) {
                if ((name == null || h.get("hospital").getAsString().contains(name))
                        && (req.param("areaCode") == null || req.param("areaCode").equals(h.get("areaCode").getAsString()))) {
                    found.add(h);
                }
            }
            // a request that sets no paging (pageSize 0) asks for every row
            int pageSize = req.intParam("pageSize", 0);
            return LocalServer.ok("BS100", pageSize > 0 ? page(found, req.intParam("currentPage", 1), pageSize) : found);
        });

        server.on("/cim-common-gwy/pub/getAppVersion", req -> LocalServer.ok("BS100", StartEndpoints.newerVersion(store, req)));

        server.on("/cim-common-gwy/user/userAdviceRecord", req -> {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"accountCid", "appVersion", "content", "phone"}) {
                row.addProperty(f, req.param(f));
            }
            store.insert("feedbacks", row);
            return LocalServer.ok("BS174", null);
        });

        server.on("/cim-liuye/v107/user/userWalletInfo", req -> LocalServer.ok("BS349", wallet(store, req.param("userCid"))));

        server.on("/cim-liuye/v107/user/userWalletInfoDetail", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("walletCid", wallet(store, req.param("userCid")).get("cid"));
            data.put("walletDetailList", page(store.where("walletDetails", "userCid", req.param("userCid")),
                    req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
            return LocalServer.ok("BS351", data);
        });

        server.on("/cim-liuye/v107/user/userWalletIncomingDetail", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("incomingDetailList", page(store.where("incomingDetails", "userCid", req.param("userCid")),
                    req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
            return LocalServer.ok("BS351", data);
        });

        server.on("/cim-liuye/v107/user/userWalletAccountInfo", req ->
                LocalServer.ok("BS350", StartEndpoints.rows(store, "walletAccounts", "userCid", req.param("userCid"))));

        server.on("/cim-liuye/v107/user/bindWalletAccount", req -> {
            if (!StartEndpoints.takeCode(store, req.param("bindPhone"), req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"userCid", "walletAccount", "walletAccountType", "walletAccountUserName"}) {
                row.addProperty(f, req.param("walletAccountUserName".equals(f) ? "accountUserName" : f));
            }
            store.insert("walletAccounts", row);
            return LocalServer.ok("BS342", null);
        });

        server.on("/cim-liuye/v107/user/updateWalletAccount", req -> {
            if (!StartEndpoints.takeCode(store, req.param("bindPhone"), req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            JsonObject row = null;
            for (JsonObject a : store.where("walletAccounts", "userCid", req.param("userCid"))) {
                if (a.get("walletAccount").getAsString().equals(req.param("oldWalletAccount"))) {
                    row = a;
                }
            }
            if (row == null) {
                return LocalServer.refuse("BE015", "原账号不正确");
            }
            row.addProperty("walletAccount", req.param("walletAccount"));
            row.addProperty("walletAccountType", req.param("walletAccountType"));
            row.addProperty("walletAccountUserName", req.param("accountUserName"));
            return LocalServer.ok("BS342", null);
        });

        // BE003 (a wrong code) is what the app shows as "验证码错误".
        server.on("/cim-liuye/v107/user/userWithdrawApply", req -> {
            if (!StartEndpoints.takeCode(store, req.param("bindPhone"), req.param("verifyCode"))) {
                return LocalServer.refuse("BE003", "验证码错误");
            }
            JsonObject wallet = wallet(store, req.param("userCid"));
            int amount = req.intParam("withdrawAmount", 0);
            if (amount <= 0 || amount > wallet.get("canAmount").getAsInt()) {
                return LocalServer.refuse("BE015", "可提现金额不足");
            }
            wallet.addProperty("canAmount", wallet.get("canAmount").getAsInt() - amount);
            wallet.addProperty("amount", wallet.get("amount").getAsInt() - amount);
            wallet.addProperty("drawAmount", wallet.get("drawAmount").getAsInt() + amount);
            JsonObject entry = new JsonObject();
            entry.addProperty("userCid", req.param("userCid"));
            entry.addProperty("entryMoney", amount);
            entry.addProperty("entryTime", System.currentTimeMillis());
            entry.addProperty("entryType", 2);
            entry.addProperty("entryTypeDes", "提现");
            entry.addProperty("entryReason", "提现到 " + req.param("walletAccount"));
            store.table("walletDetails").add(0, entry);
            return LocalServer.ok("BS352", null);
        });

        server.on("/cim-liuye/v260/ad/queryAdvertisements", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("adList", store.table("advertisements"));
            return LocalServer.ok("BS347", data);
        });
    }

    /** The phone the form holds: jsonData's "account" (the envelope's "account" is the logged-in user). */
    static String phone(LocalServer.Request req) {
        JsonElement e = req.body.has("jsonData") && req.body.get("jsonData").isJsonObject()
                ? req.body.getAsJsonObject("jsonData").get("account") : null;
        return e == null || e.isJsonNull() ? req.param("account") : e.getAsString();
    }

    /** The user's wallet row, made empty on first use. */
    static JsonObject wallet(Store store, String userCid) {
        JsonObject wallet = store.find("wallets", "userCid", userCid);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userCid", userCid);
            for (String f : new String[]{"userType", "amount", "canAmount", "freezeAmount", "freeze", "upcomingAmount", "drawAmount"}) {
                wallet.addProperty(f, 0);
            }
            store.insert("wallets", wallet);
        }
        return wallet;
    }

    /** One page (1-based) of rows. */
    static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, rows.size());
        return new ArrayList<JsonObject>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }
}
