// Part of the local server stand-in: follow-up plans and their templates, review checks and comments,
// medicine-purchase reminders, patient education and surveys. Tables: "followupPlans" (one row per
// patient of a plan), "followupTemplates", "rechecks", "recheckComments", "checkOptions",
// "drugReminders", "eduArticles", "eduSendLogs", "eduCollects", "sicknessKinds", "questionnaireSendLogs".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FollowUpEndpoints {

    static final String A = "/cim-advice-gwy";

    static void register(LocalServer server) {
        final Store store = server.store;

        // 随访计划列表：planStatus 0 进行中，1 已终止，3 已完成（进行中且最后一项已过结束日）
        server.on(A + "/v271/followupplan/list", req -> {
            int status = req.intParam("planStatus", 0);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : store.table("followupPlans")) {
                if (str(p, "doctorCid").equals(str(req.param("doctorCid"))) && status(p) == status) {
                    rows.add(p);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("createDatetime").getAsLong(), a.get("createDatetime").getAsLong()));
            return LocalServer.ok("BS447", page(req, rows));
        });
        server.on(A + "/v271/followupplan/termination", req -> {
            JsonObject p = store.find("followupPlans", "cid", str(req.param("cid")));
            if (p == null) {
                return LocalServer.refuse("BE448", "计划不存在");
            }
            p.addProperty("planStatus", 1);
            return LocalServer.ok("BS448", null);
        });
        // 发起随访计划：每个患者一条计划记录，共用同一 planCid 和计划详情
        server.on(A + "/v271/followupplan/create", req -> {
            JsonObject data = json(req);
            String planCid = newCid();
            long end = lastEnd(data);
            for (JsonElement e : array(data, "patientCids")) {
                JsonObject patient = store.find("patients", "patientCid", e.getAsString());
                JsonObject p = new JsonObject();
                p.addProperty("planCid", planCid);
                p.addProperty("doctorCid", str(data, "doctorCid"));
                p.addProperty("assistantCid", str(data, "assistantCid"));
                p.addProperty("patientCid", e.getAsString());
                p.addProperty("patientName", patient == null ? "" : str(patient, "patientName"));
                p.addProperty("headUrl", patient == null ? "" : str(patient, "photo"));
                p.addProperty("sex", patient == null ? 0 : patient.get("sex").getAsInt());
                p.addProperty("sicknessKindName", patient == null ? "" : str(patient, "sicknessName"));
                p.addProperty("stageName", patient == null ? "" : str(patient, "stage"));
                p.addProperty("planType", data.has("planType") ? data.get("planType").getAsInt() : 1);
                p.addProperty("planStatus", 0);
                p.addProperty("endDatetime", end);
                p.addProperty("createDatetime", System.currentTimeMillis());
                p.add("detail", plan(data, planCid));
                store.insert("followupPlans", p);
            }
            return LocalServer.ok("BS445", null);
        });
        // 计划记录：cid 给出时只含该记录的患者
        server.on(A + "/v271/followupplan/detail", req -> {
            List<JsonObject> rows = store.where("followupPlans", "planCid", str(req.param("planCid")));
            if (rows.isEmpty()) {
                return LocalServer.refuse("BE449", "计划不存在");
            }
            JsonObject detail = rows.get(0).getAsJsonObject("detail").deepCopy();
            JsonArray patients = new JsonArray();
            for (JsonObject r : rows) {
                if (str(req.param("cid")).isEmpty() || str(r, "cid").equals(str(req.param("cid")))) {
                    JsonObject pt = new JsonObject();
                    pt.addProperty("patientCid", str(r, "patientCid"));
                    pt.addProperty("patientName", str(r, "patientName"));
                    pt.addProperty("headUrl", str(r, "headUrl"));
                    patients.add(pt);
                }
            }
            detail.add("patientList", patients);
            return LocalServer.ok("BS449", detail);
        });
        // 模板：templetCid 为空时新建，否则更新
        server.on(A + "/v271/followupplan/templet/saveOrUpdate", req -> {
            JsonObject data = json(req);
            String cid = str(data, "templetCid");
            JsonObject t = cid.isEmpty() ? null : store.find("followupTemplates", "planCid", cid);
            if (t == null) {
                t = new JsonObject();
                cid = newCid();
                t.addProperty("planCid", cid);
                store.insert("followupTemplates", t);
            }
            JsonArray items = array(data, "planItemList");
            long start = Long.MAX_VALUE;
            for (JsonElement e : items) {
                start = Math.min(start, e.getAsJsonObject().get("startDatetime").getAsLong());
            }
            t.addProperty("planName", str(data, "templetName"));
            t.addProperty("planType", data.has("planType") ? data.get("planType").getAsInt() : 1);
            t.addProperty("assistantCid", str(data, "assistantCid"));
            t.addProperty("doctorCid", str(data, "doctorCid"));
            t.addProperty("planDays", items.size() == 0 ? 0 : (int) ((lastEnd(data) - start) / 86400000L));
            t.addProperty("planItenNum", items.size());
            t.addProperty("updateDatetime", System.currentTimeMillis());
            JsonObject detail = plan(data, cid);
            JsonArray patients = new JsonArray();
            for (JsonElement e : array(data, "patientCids")) {
                JsonObject patient = store.find("patients", "patientCid", e.getAsString());
                JsonObject pt = new JsonObject();
                pt.addProperty("patientCid", e.getAsString());
                pt.addProperty("patientName", patient == null ? "" : str(patient, "patientName"));
                pt.addProperty("headUrl", patient == null ? "" : str(patient, "photo"));
                patients.add(pt);
            }
            detail.add("patientList", patients);
            t.add("detail", detail);
            return LocalServer.ok("BS446", null);
        });
        server.on(A + "/v271/followupplan/temple/detail", req -> {
            JsonObject t = store.find("followupTemplates", "planCid", str(req.param("templetCid")));
            if (t == null) {
                return LocalServer.refuse("BE451", "模板不存在");
            }
            return LocalServer.ok("BS451", t.get("detail"));
        });
        server.on(A + "/v271/recheck/modelQuery", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject t : store.where("followupTemplates", "assistantCid", str(req.param("assistantCid")))) {
                if (str(t, "planType").equals(str(req.param("planType")))) {
                    rows.add(t);
                }
            }
            return LocalServer.ok("BS418", page(req, rows));
        });
        server.on(A + "/v271/recheck/modelDelete", req -> {
            boolean done = store.delete("followupTemplates", "planCid", str(req.param("planCid")));
            return done ? LocalServer.ok("BS419", null) : LocalServer.refuse("BE419", "模板不存在");
        });

        // 续药提醒：按提醒日期倒序，time 为上一页最后的提醒日期
        server.on(A + "/v271/patient/druguseinfo/list", req -> {
            long time = Long.parseLong(str(req.param("time")).isEmpty() ? "0" : req.param("time"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : store.table("drugReminders")) {
                if (str(r, "assistantCid").equals(str(req.param("assistantCid")))
                        && (time == 0 || r.get("realReminderDate").getAsLong() < time)) {
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("realReminderDate").getAsLong(), a.get("realReminderDate").getAsLong()));
            int size = req.intParam("pageSize", 15);
            return LocalServer.ok("BS450", rows.subList(0, Math.min(size, rows.size())));
        });

        // 复查项初始化：检查项库，上次复查日期
        LocalServer.Endpoint init = req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("currentDate", System.currentTimeMillis());
            data.put("beforeCheckDate", 0);
            data.put("week", 0);
            data.put("optionList", new ArrayList<Object>());
            data.put("optionModelList", store.table("checkOptions"));
            return LocalServer.ok("BS191", data);
        };
        server.on(A + "/doctor/recheck/init", init);
        server.on(A + "/v271/doctor/recheck/init", init);
        // 复查单：新建时每个患者一条（共用检查项），修改时只改 checkCid 那条；isChecked "0" 为选中
        server.on(A + "/v260/doctor/recheck/saveOrUpdate", req -> {
            JsonObject data = json(req);
            String checkCid = str(data, "checkCid");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            if (!checkCid.isEmpty()) {
                JsonObject r = store.find("rechecks", "checkCid", checkCid);
                if (r == null) {
                    return LocalServer.refuse("BE192", "复查不存在");
                }
                rows.add(r);
            } else {
                JsonArray patients = array(data, "patientList");
                if (patients.size() == 0 && !str(data, "patientCid").isEmpty()) {
                    patients.add(data);
                }
                for (JsonElement e : patients) {
                    JsonObject pt = e.getAsJsonObject();
                    JsonObject patient = store.find("patients", "patientCid", str(pt, "patientCid"));
                    JsonObject r = new JsonObject();
                    r.addProperty("checkCid", newCid());
                    r.addProperty("patientCid", str(pt, "patientCid"));
                    r.addProperty("patientName", patient == null ? str(pt, "patientName") : str(patient, "patientName"));
                    r.addProperty("sex", patient == null ? 0 : patient.get("sex").getAsInt());
                    r.addProperty("sicknessKindName", patient == null ? "" : str(patient, "sicknessName"));
                    r.addProperty("stageName", patient == null ? "" : str(patient, "stage"));
                    r.addProperty("isEdit", 1);
                    r.addProperty("isFirst", 0);
                    store.insert("rechecks", r);
                    rows.add(r);
                }
            }
            JsonArray options = new JsonArray();
            List<String> names = new ArrayList<String>();
            for (JsonElement e : array(data, "checkData")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String f : new String[]{"checkOptionCid", "checkOptionName", "checkEduCid", "checkEduName", "checkEduUrl"}) {
                    o.addProperty(f, str(c, f));
                }
                o.addProperty("optionCid", str(c, "optionCid").isEmpty() ? newCid() : str(c, "optionCid"));
                o.addProperty("check", "0".equals(str(c, "isChecked")));
                if ("0".equals(str(c, "isChecked"))) {
                    names.add(str(c, "checkOptionName"));
                }
                options.add(o);
            }
            long setDate;
            try {
                setDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(data, "checkSetDatetime")).getTime();
            } catch (java.text.ParseException ex) {
                return LocalServer.refuse("BE192", "复查时间有误");
            }
            for (JsonObject r : rows) {
                r.addProperty("docCid", str(data, "docCid"));
                r.addProperty("assistantCid", str(data, "assistantCid"));
                r.addProperty("docAdvice", str(data, "docAdvise"));
                r.addProperty("week", str(data, "week").isEmpty() ? 0 : Integer.parseInt(str(data, "week")));
                r.addProperty("checkSetDate", setDate);
                r.addProperty("checkOptionShow", String.join("/", names));
                r.add("optionList", options.deepCopy());
                r.addProperty("sendTime", System.currentTimeMillis());
            }
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            out.put("checkCid", str(rows.isEmpty() ? new JsonObject() : rows.get(0), "checkCid"));
            return LocalServer.ok("BS192", out);
        });
        server.on(A + "/doctor/recheck/del", req -> {
            boolean done = store.delete("rechecks", "checkCid", str(req.param("checkCid")));
            return done ? LocalServer.ok("BS197", null) : LocalServer.refuse("BE197", "复查不存在");
        });
        server.on(A + "/doctor/recheck/send/list", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : store.table("rechecks")) {
                if (str(req.param("docCid")).isEmpty() || str(r, "docCid").equals(str(req.param("docCid")))) {
                    rows.add(r);
                }
            }
            return LocalServer.ok("BS193", page(req, rows));
        });
        server.on(A + "/v107/doctor/recheck/comment/list", req -> {
            JsonObject r = store.find("rechecks", "checkCid", str(req.param("checkCid")));
            if (r == null) {
                return LocalServer.refuse("BE290", "复查不存在");
            }
            JsonObject data = r.deepCopy();
            data.addProperty("currentDate", System.currentTimeMillis());
            data.add("optionModelList", LocalServer.GSON.toJsonTree(store.table("checkOptions")));
            JsonArray comments = new JsonArray();
            for (JsonObject c : store.where("recheckComments", "checkCid", str(r, "checkCid"))) {
                comments.add(c);
            }
            data.add("commentList", comments);
            return LocalServer.ok("BS198", data);
        });
        server.on(A + "/doctor/recheck/comment/add", req -> {
            String content = str(req.param("checkContent"));
            if (store.find("rechecks", "checkCid", str(req.param("checkCid"))) == null) {
                return LocalServer.refuse("BE352", "复查不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("checkCid", str(req.param("checkCid")));
            c.addProperty("userCid", str(req.param("docCid")));
            c.addProperty("userType", 1);
            c.addProperty("userComment", content);
            c.addProperty("createTime", System.currentTimeMillis());
            store.insert("recheckComments", c);
            return LocalServer.ok("BS195", null);
        });

        // 患教：发送、发送记录、收藏、模板库、病种订阅
        server.on(A + "/v271/advice/launchPatientEdu", req -> {
            JsonObject data = json(req);
            for (JsonElement e : array(data, "patientEduList")) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.remove("cid");
                log.addProperty("doctorCid", str(data, "doctorCid"));
                log.add("patientCids", array(data, "patientCids"));
                log.addProperty("sendTime", System.currentTimeMillis());
                store.insert("eduSendLogs", log);
            }
            return LocalServer.ok("BS401", null);
        });
        // 发送记录：问卷（doctorAdviceType 2）的记录是发起问卷时留下的
        server.on(A + "/advice/querySendLog", req -> LocalServer.ok("BS402", page(req,
                mine(store, req.intParam("doctorAdviceType", 1) == 2 ? "questionnaireSendLogs" : "eduSendLogs", req))));
        server.on(A + "/advice/queryCollect", req -> LocalServer.ok("BS403", page(req, mine(store, "eduCollects", req))));
        server.on(A + "/advice/adviceCollect", req -> {
            JsonObject data = json(req);
            String cid = str(data, "doctorAdviceDetailCid");
            if (req.intParam("operateType", 1) == 2) {
                store.delete("eduCollects", "patientEduCid", cid);
                return LocalServer.ok("BS404", null);
            }
            JsonObject article = cid.isEmpty() ? null : store.find("eduArticles", "cid", cid);
            JsonObject c = article == null ? new JsonObject() : article.deepCopy();
            if (cid.isEmpty()) {
                cid = newCid();
                c.addProperty("patientEduTitle", str(data, "patientEduTitle"));
                c.addProperty("patientEduUrl", str(data, "patientEduUrl"));
            }
            c.remove("cid");
            c.addProperty("patientEduCid", cid);
            c.addProperty("doctorCid", str(data, "doctorCid"));
            c.addProperty("doctorAdviceType", data.has("doctorAdviceType") ? data.get("doctorAdviceType").getAsInt() : 1);
            c.addProperty("isCollected", 1);
            c.addProperty("updateDatetime", System.currentTimeMillis());
            store.insert("eduCollects", c);
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            out.put("doctorAdviceDetailCid", cid);
            return LocalServer.ok("BS404", out);
        });
        server.on(A + "/advice/queryTemplate", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject a : store.table("eduArticles")) {
                if (str(a, "doctorAdviceType").equals(str(req.param("doctorAdviceType")))
                        && (req.intParam("queryDefault", 1) == 1 || str(a, "sicknessKindCid").equals(str(req.param("sicknessKindCid"))))) {
                    rows.add(a);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("sicknessTags", store.table("sicknessKinds"));
            data.put("templateDatas", page(req, rows));
            return LocalServer.ok("BS405", data);
        });
        server.on(A + "/advice/querySicknessKind", req -> {
            List<JsonObject> has = new ArrayList<JsonObject>();
            List<JsonObject> not = new ArrayList<JsonObject>();
            for (JsonObject k : store.table("sicknessKinds")) {
                (k.get("hasSub").getAsInt() == 1 ? has : not).add(k);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("hasSub", has);
            data.put("notSub", not);
            return LocalServer.ok("BS406", data);
        });
        server.on(A + "/advice/subSicknessKind", req -> {
            List<String> subs = new ArrayList<String>();
            for (JsonElement e : array(json(req), "sicknessKindCids")) {
                subs.add(e.getAsString());
            }
            for (JsonObject k : store.table("sicknessKinds")) {
                k.addProperty("hasSub", subs.contains(str(k, "sicknessKindCid")) ? 1 : 0);
            }
            return LocalServer.ok("BS407", null);
        });

        // 问卷：已发送的患者、发起问卷
        server.on(A + "/advice/queryPatientTarget", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (JsonObject log : store.where("questionnaireSendLogs", "questionnaireSendLogCid", str(req.param("questionnaireSendLogCid")))) {
                for (JsonElement e : array(log, "patientCids")) {
                    Map<String, Object> p = new LinkedHashMap<String, Object>();
                    p.put("patientCid", e.getAsString());
                    rows.add(p);
                }
            }
            return LocalServer.ok("BS408", rows);
        });
        server.on(A + "/advice/launchQuestionnaire", req -> {
            JsonObject data = json(req);
            String logCid = str(data, "questionnaireSendLogCid");
            JsonObject log = logCid.isEmpty() ? null : store.find("questionnaireSendLogs", "questionnaireSendLogCid", logCid);
            if (log == null) {
                log = new JsonObject();
                logCid = newCid();
                log.addProperty("cid", logCid);
                log.addProperty("questionnaireSendLogCid", logCid);
                log.add("patientCids", new JsonArray());
                log.addProperty("doctorAdviceType", 2);
                log.addProperty("sendTime", System.currentTimeMillis());
                store.insert("questionnaireSendLogs", log);
            }
            for (String f : new String[]{"questionnaireCid", "questionnaireTitle", "questionnaireUrl", "endDatetime", "doctorCid", "author", "hospitalName", "officeName", "jobTitleName"}) {
                if (data.has(f) && !data.get(f).isJsonNull()) {
                    log.add(f, data.get(f));
                }
            }
            for (JsonElement e : array(data, "patientCids")) {
                if (!log.getAsJsonArray("patientCids").contains(e)) {
                    log.getAsJsonArray("patientCids").add(e);
                }
            }
            log.addProperty("sendStatus", log.getAsJsonArray("patientCids").size() > 0 ? 1 : 2);
            log.addProperty("sendTotal", log.getAsJsonArray("patientCids").size());
            if (!log.has("answerTotal")) {
                log.addProperty("answerTotal", 0);
            }
            return LocalServer.ok("BS409", log);
        });
    }

    /** 计划状态：进行中的计划过了最后结束日算已完成 */
    static int status(JsonObject p) {
        int s = p.get("planStatus").getAsInt();
        return s == 0 && p.get("endDatetime").getAsLong() < System.currentTimeMillis() ? 3 : s;
    }

    /** 计划详情，形如记录详情接口返回的 data */
    static JsonObject plan(JsonObject data, String planCid) {
        JsonObject d = new JsonObject();
        d.addProperty("planCid", planCid);
        d.addProperty("combine", data.has("combine") ? data.get("combine").getAsInt() : 1);
        d.addProperty("docAdvise", str(data, "docAdvise"));
        JsonArray items = new JsonArray();
        for (JsonElement e : array(data, "planItemList")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("planItemCid", newCid());
            item.addProperty("startDatetime", item.get("startDatetime").getAsLong());
            item.addProperty("endDatetime", item.get("endDatetime").getAsLong());
            items.add(item);
        }
        d.add("planItemList", items);
        return d;
    }

    static long lastEnd(JsonObject data) {
        long end = 0;
        for (JsonElement e : array(data, "planItemList")) {
            end = Math.max(end, e.getAsJsonObject().get("endDatetime").getAsLong());
        }
        return end;
    }

    static List<JsonObject> mine(Store store, String table, LocalServer.Request req) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject r : store.where(table, "doctorCid", str(req.param("doctorCid")))) {
            if (str(req.param("doctorAdviceType")).isEmpty() || str(r, "doctorAdviceType").equals(str(req.param("doctorAdviceType")))) {
                rows.add(r);
            }
        }
        return rows;
    }

    static JsonObject json(LocalServer.Request req) {
        return req.body.has("jsonData") && req.body.get("jsonData").isJsonObject() ? req.body.getAsJsonObject("jsonData") : req.body;
    }

    static JsonArray array(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
    }

    static List<JsonObject> page(LocalServer.Request req, List<JsonObject> rows) {
        int size = req.intParam("pageSize", 20);
        int from = (req.intParam("currentPage", 1) - 1) * size;
        return from >= rows.size() || from < 0 ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static String newCid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
