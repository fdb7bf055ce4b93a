// Part of the local server stand-in: the endpoints of the home area (home modules and their H5 pages, to-dos,
// experts, resource apply page, free call, medical project and upload tokens, share records, system messages,
// clinic sessions).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;

        // 首页动态模块：homeModules 表的模块原样下发
        server.on("/cim-liuye/v280/assistant/homepage/setter/list", req -> LocalServer.ok("BS422", store.table("homeModules")));

        // 首页模块的 H5 页面：每个指向本服务 /cim-liuye/h5/ 的模块链接一页，写出模块名、说明和打开它的用户（iN）
        for (JsonObject module : modules(store)) {
            String path = java.net.URI.create(module.get("moduleLink").getAsString()).getPath();
            if (path != null && path.startsWith("/cim-liuye/h5/")) {
                server.on(path, req -> {
                    for (JsonObject m : modules(store)) {
                        if (path.equals(java.net.URI.create(m.get("moduleLink").getAsString()).getPath())) {
                            String user = req.param("iN");
                            return "<html><body><h3>" + m.get("moduleName").getAsString() + "</h3><p>"
                                    + m.get("moduleDesc").getAsString() + "</p>"
                                    + (user == null ? "" : "<p>" + user + "</p>") + "</body></html>";
                        }
                    }
                    return "<html><body>页面不存在</body></html>";
                });
            }
        }

        // 助理待办：属于该助理（或不指定助理）的待办，newPatient 为真的计入新增患者
        server.on("/cim-liuye/v250/assistant/queryAssistantToDo", req -> {
            String assistantCid = req.param("assistantCid");
            List<JsonObject> toDos = new ArrayList<JsonObject>();
            int patientCount = 0;
            for (JsonObject row : store.table("homeToDos")) {
                if (!row.has("assistantCid") || row.get("assistantCid").getAsString().equals(assistantCid)) {
                    toDos.add(row);
                    if (row.has("newPatient") && row.get("newPatient").getAsBoolean()) {
                        patientCount++;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("patientCount", patientCount);
            data.put("toDoList", toDos);
            return LocalServer.ok("BS398", data);
        });

        // 达人榜
        server.on("/cim-liuye/v107/talent/queryTalents", req -> {
            List<JsonObject> talents = store.table("talents");
            int pats = 0, docs = 0, asss = 0;
            for (JsonObject t : talents) {
                pats += t.get("hasPats").getAsInt();
                docs += t.get("hasDocs").getAsInt();
                asss += t.get("hasAsss").getAsInt();
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("updateTime", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            data.put("hasPats", String.valueOf(pats));
            data.put("hasDocs", String.valueOf(docs));
            data.put("hasAsss", String.valueOf(asss));
            data.put("talentList", talents);
            return LocalServer.ok("BS348", data);
        });

        // 资源申请 H5 页面：记下申请人并回一页
        server.on("/cim-liuye/v270/user/resourceApplyH5", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("accountCid", req.param("accountCid"));
            row.addProperty("account", req.param("account"));
            store.insert("resourceApplies", row);
            return "<html><body><h3>资源申请</h3><p>" + req.param("account") + "</p></body></html>";
        });

        // 免费电话（双呼）：记下主叫被叫，回显示号码
        server.on("/cim-sms-gwy/common/call", req -> {
            String caller = req.param("caller");
            String callee = req.param("callee");
            if (caller == null || callee == null || callee.isEmpty()) {
                return LocalServer.refuse("BE270", "号码不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("caller", caller);
            row.addProperty("callee", callee);
            store.insert("freeCalls", row);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("fixedDisplay", "0571-0000" + String.format("%04d", store.table("freeCalls").size()));
            return LocalServer.ok("BS270", data);
        });

        // 医疗项目图片上传凭证（上传替身按 dir 存到本地）
        server.on("/cim-liuye/v280/project/getToken", req -> {
            Map<String, Object> credentials = new LinkedHashMap<String, Object>();
            credentials.put("accessKeyId", "local");
            credentials.put("accessKeySecret", "local");
            credentials.put("securityToken", "local-" + req.param("assistantCid"));
            credentials.put("expiration", "2099-12-31T00:00:00Z");
            credentials.put("endPoint", "http://127.0.0.1");
            credentials.put("bucket", "medicalproject");
            credentials.put("dir", "project/" + req.param("assistantCid") + "/");
            credentials.put("appSource", "cim");
            credentials.put("reqSource", "android");
            Map<String, Object> callback = new LinkedHashMap<String, Object>();
            callback.put("callbackUrl", "http://127.0.0.1/cim-liuye/v280/project/uploadCallback");
            callback.put("callbackBody", "filename=${object}");
            callback.put("callbackBodyType", "application/x-www-form-urlencoded");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("credentials", credentials);
            data.put("callback", callback);
            return LocalServer.ok("BS458", data);
        });

        // 晚图上传 token
        server.on("/cim-common-gwy/v220/wantu/getToken", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("token", "local-token-" + req.param("ts"));
            return LocalServer.ok("BS000", data);
        });

        // 分享记录：按 shareRecordCid 记下（同一次分享再报时更新）谁把什么分享到哪个平台
        server.on("/cim-common-gwy/v107/user/shareDataRecord", req -> {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"shareRecordCid", "accountCid", "accountType", "shareDataType",
                    "sharePlatformType", "shareDataUrl", "actionType", "shareDataDesc", "appVersion"}) {
                row.addProperty(field, req.param(field));
            }
            store.delete("shareRecords", "shareRecordCid", req.param("shareRecordCid"));
            store.insert("shareRecords", row);
            return LocalServer.ok("BS000", null);
        });

        // 系统消息：按页查询（rowIndex 从 1 起），单条/全部置为已读，清空
        server.on("/cim-common-gwy/common/msgSendLog/laserMsg/query", req -> {
            List<JsonObject> mine = messagesOf(store, req.param("userCid"));
            int pageSize = req.intParam("pageSize", 10);
            int page = Math.max(1, req.intParam("rowIndex", 1));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = (page - 1) * pageSize; i < mine.size() && rows.size() < pageSize; i++) {
                rows.add(mine.get(i));
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("resLaserMsgVo", rows);
            return LocalServer.ok("BS000", data);
        });
        server.on("/cim-common-gwy/common/msgSendLog/laserMsg/read", req -> {
            String cid = req.param("cid");
            for (JsonObject row : messagesOf(store, req.param("userCid"))) {
                if (req.intParam("msgType", 0) == 1 || row.get("cid").getAsString().equals(cid)) {
                    row.addProperty("isRead", 1);
                }
            }
            return LocalServer.ok("BS000", null);
        });
        server.on("/cim-common-gwy/common/msgSendLog/laserMsg/empty", req -> {
            for (JsonObject row : messagesOf(store, req.param("userCid"))) {
                store.table("laserMessages").remove(row);
            }
            return LocalServer.ok("BS000", null);
        });

        // 在线坐诊：列表、创建、取消
        server.on("/cim-clinic-gwy/clinic/online/invite/doc/list", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("clinicServiceStatus", 1);
            data.put("clinicServiceCid", "service-" + req.param("userCid"));
            data.put("currentTime", System.currentTimeMillis());
            data.put("causeList", store.table("clinicCauses"));
            data.put("clinicDateList", store.where("clinics", "docCid", req.param("userCid")));
            return LocalServer.ok("BS207", data);
        });
        server.on("/cim-clinic-gwy/clinic/online/invite/doc/create", req -> {
            String date = req.param("clinicDate");
            if (date == null) {
                return LocalServer.refuse("BE205", "请选择坐诊时间");
            }
            JsonObject row = new JsonObject();
            row.addProperty("clinicCid", "clinic" + (store.table("clinics").size() + 1));
            row.addProperty("docCid", req.param("docCid"));
            row.addProperty("clinicServiceCid", req.param("serverCid"));
            row.addProperty("startClinicTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
            row.addProperty("clinicStatus", 1);
            row.add("patList", new JsonArray());
            // isToday 1：当天的坐诊不能再建；2：已创建
            boolean today = date.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            if (!today) {
                store.insert("clinics", row);
            }
            JsonObject data = row.deepCopy();
            data.addProperty("currentTime", System.currentTimeMillis());
            data.addProperty("isToday", today ? 1 : 2);
            return LocalServer.ok("BS205", data);
        });
        // 开诊中的诊室：该用户已到开诊时间的坐诊（最早的一个），没有则 BS224
        server.on("/cim-clinic-gwy/clinic/online/suspendedBox/show", req -> {
            JsonObject open = null;
            for (JsonObject row : store.where("clinics", "docCid", req.param("userCid"))) {
                long start = row.get("startClinicTime").getAsLong();
                if (start <= System.currentTimeMillis() && (open == null || start < open.get("startClinicTime").getAsLong())) {
                    open = row;
                }
            }
            if (open == null) {
                return LocalServer.ok("BS224", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentTime", System.currentTimeMillis());
            data.addProperty("clinicCid", open.get("clinicCid").getAsString());
            data.addProperty("startClinic", open.get("startClinicTime").getAsLong());
            data.addProperty("clinicStatus", open.get("clinicStatus").getAsInt());
            data.add("causeList", new com.google.gson.Gson().toJsonTree(store.table("clinicCauses")));
            data.add("patList", open.get("patList"));
            return LocalServer.ok("BS223", data);
        });
        server.on("/cim-clinic-gwy/clinic/online/invite/doc/cancel/record", req -> {
            String clinicCid = req.param("clinicCid");
            if (!store.delete("clinics", "clinicCid", clinicCid)) {
                return LocalServer.refuse("BE206", "坐诊不存在");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("clinicCid", clinicCid);
            return LocalServer.ok("BS206", data);
        });
    }

    /** Every module of the home page, of every module group. */
    private static List<JsonObject> modules(Store store) {
        List<JsonObject> modules = new ArrayList<JsonObject>();
        for (JsonObject group : store.table("homeModules")) {
            for (JsonElement module : group.getAsJsonArray("moduleList")) {
                modules.add(module.getAsJsonObject());
            }
        }
        return modules;
    }

    /** The user's system messages, newest first; rows without userCid go to everyone. */
    private static List<JsonObject> messagesOf(Store store, String userCid) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("laserMessages")) {
            JsonElement owner = row.get("userCid");
            if (owner == null || owner.getAsString().equals(userCid)) {
                mine.add(0, row);
            }
        }
        return mine;
    }
}
