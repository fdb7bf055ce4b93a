// Part of the local server stand-in: the patient area (patient lists and search, cases, the course of
// disease and its records, image-text consults, patient check-ins), answered from the "patients",
// "casehis", "stages", "consults", "patientChecks" and "courseHistories" tables.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the patient-area requests of the local server from Store tables: register first rewrites
 * each sicknessKinds row in place, adding sickNameCid, sickName and a one-entry sickList for that
 * same kind, then binds each path to a handler that reads, inserts, deletes or edits Store rows
 * and wraps the outcome with LocalServer.ok or LocalServer.refuse. The patient-list paths share
 * filter, which keeps patients of the asker's active doctor links or those she added, and most of
 * them also use page, which slices by currentPage and pageSize. Course records go through record,
 * which replaces an existing row by deleting and reinserting it, and trends, which groups
 * check-record indicator values by indicatorCid.
 */
public class PatientEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;
        // 启动字典（initdata）里的病种按 app 的 SicknessKinds 读：每个病种作为一类，类下即该病种
        for (JsonObject k : store.table("sicknessKinds")) {
            JsonObject sick = new JsonObject();
            sick.addProperty("sicknessCid", str(k, "sicknessKindCid"));
            sick.addProperty("sicknessName", str(k, "sicknessKindName"));
            k.addProperty("sickNameCid", str(k, "sicknessKindCid"));
            k.addProperty("sickName", str(k, "sicknessKindName"));
            k.add("sickList", new JsonArray());
            k.getAsJsonArray("sickList").add(sick);
        }
        // 患者列表（慢病管理 / 我的关注）：提问助理名下的患者，按医生、姓名、病种、类型（授权、注册、关注）筛选，分页
        server.on("/cim-liuye/v107/patient/myPatients", req -> LocalServer.ok("BS321", page(req, filter(store, req))));
        server.on("/cim-liuye/v10302/patient/cdmPatients", req -> LocalServer.ok("BS321", page(req, filter(store, req))));
        server.on("/cim-user-gwy/v201/assistant/myPatients/search", req -> LocalServer.ok("BS318", page(req, filter(store, req))));
        server.on("/cim-user-gwy/v220/assistant/doctorPatientList/search", req -> LocalServer.ok("BS319", filter(store, req)));
        server.on("/cim-liuye/v107/assistant/doctor/patientList", req -> LocalServer.ok("BS388", page(req, filter(store, req))));
        server.on("/cim-user-gwy/v107/user/friend/doctor/patientList", req -> LocalServer.ok("BS281", filter(store, req)));

        // 新建病例：同一手机号已有患者时 returnType 3（可合并），否则建档并返回 1
        server.on("/cim-liuye/v201/case/addcase", req -> {
            String phone = str(req.param("cellPhone"));
            JsonObject old = phone.isEmpty() ? null : store.find("patients", "cellPhone", phone);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            if (old != null) {
                data.put("returnType", 3);
                data.put("patientCid", old.get("patientCid").getAsString());
                data.put("patientName", str(old, "patientName"));
                return LocalServer.ok("BS363", data);
            }
            JsonObject p = new JsonObject();
            String cid = newCid();
            p.addProperty("patientCid", cid);
            p.addProperty("caseCid", newCid());
            p.addProperty("patientName", str(req.param("patientName")));
            p.addProperty("cellPhone", phone);
            p.addProperty("sex", req.intParam("sex", 1));
            p.addProperty("age", -1);
            p.addProperty("stature", req.intParam("stature", 0));
            p.addProperty("weight", req.intParam("weight", 0));
            p.addProperty("bodyArea", str(req.param("bodyArea")));
            p.addProperty("familyMedicalHistory", str(req.param("familyMedicalHistory")));
            p.addProperty("sicknessCid", str(req.param("sicknessKindCid")));
            p.addProperty("sicknessName", str(req.param("sicknessKindName")));
            p.addProperty("stageCid", str(req.param("stageCid")));
            p.addProperty("stage", str(req.param("stageName")));
            p.addProperty("period", str(req.param("period")));
            p.addProperty("diagnoseDate", str(req.param("diagnoseDate")));
            p.addProperty("birthday", str(req.param("birthday")));
            p.addProperty("doctorCid", str(req.param("doctorCid")));
            p.addProperty("assistantCid", str(req.param("accountCid")));
            p.addProperty("isAttention", 2);
            p.addProperty("isCommission", 2);
            p.addProperty("isLogon", 0);
            store.insert("patients", p);
            data.put("returnType", 1);
            data.put("patientCid", cid);
            data.put("patientName", str(p, "patientName"));
            return LocalServer.ok("BS363", data);
        });
        // 手机号校验：未被使用 1，被其他患者使用 2
        server.on("/cim-liuye/v107/case/cellphonecheck", req -> {
            JsonObject old = store.find("patients", "cellPhone", str(req.param("cellPhone")));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("returnType", old == null || str(old, "caseCid").equals(str(req.param("caseCid"))) ? 1 : 2);
            data.put("patientName", old == null ? "" : str(old, "patientName"));
            return LocalServer.ok("BS376", data);
        });
        LocalServer.Endpoint sign = req -> {
            JsonObject old = store.find("patients", "cellPhone", str(req.param("cellPhone")));
            if (old == null) {
                return LocalServer.refuse("BE376", "病例不存在");
            }
            old.addProperty("doctorCid", str(req.param("doctorCid")));
            return LocalServer.ok("BS376", null);
        };
        server.on("/cim-liuye/v107/case/sign", sign);
        server.on("/cim-liuye/v107/case/sign ", sign);
        server.on("/cim-common-gwy/v107/pub/getStages", req -> LocalServer.ok("BS168", store.where("stages", "sickKindCid", str(req.param("sickKindCid")))));

        // 病程主页与病程时间轴
        server.on("/cim-liuye/v220/case/patient/casepagecourse", req -> {
            JsonObject p = store.find("patients", "patientCid", str(req.param("patientCid")));
            if (p == null) {
                return LocalServer.refuse("BE290", "该内容已被删除");
            }
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("patientCid", str(p, "patientCid"));
            d.put("caseCid", str(p, "caseCid"));
            d.put("headImg", str(p, "photo"));
            d.put("name", str(p, "patientName"));
            d.put("sex", p.has("sex") ? p.get("sex").getAsInt() : 1);
            d.put("age", p.has("age") ? p.get("age").getAsInt() : -1);
            d.put("cellPhone", str(p, "cellPhone"));
            d.put("sicknessKindCid", str(p, "sicknessCid"));
            d.put("sicknessKindName", str(p, "sicknessName"));
            d.put("stageCid", str(p, "stageCid"));
            d.put("stageName", str(p, "stage"));
            d.put("period", str(p, "period"));
            d.put("medicineName", str(p, "medicineName"));
            d.put("firstMediDate", p.has("firstMediDate") ? p.get("firstMediDate").getAsLong() : -1L);
            // 已登录的患者在线；助手手建的私有患者（isCommission 2）可删除
            d.put("online", p.has("isLogon") && p.get("isLogon").getAsInt() == 1 ? 1 : 2);
            d.put("doctorAssistant", 1);
            d.put("authority", 1);
            d.put("isPrivate", p.has("isCommission") && p.get("isCommission").getAsInt() == 2 ? 1 : 0);
            d.put("concern", p.has("isAttention") && p.get("isAttention").getAsInt() == 1 ? 1 : 0);
            // 做过的检查项，首页图表显示第一项的指标趋势
            Map<String, JsonObject> options = new LinkedHashMap<String, JsonObject>();
            for (JsonObject h : store.where("casehis", "patientCid", str(p, "patientCid"))) {
                for (JsonElement c : h.has("indicatorCheckList") ? h.getAsJsonArray("indicatorCheckList") : new JsonArray()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("checkOptionCid", str(c.getAsJsonObject(), "checkOptionCid"));
                    o.addProperty("checkOptionName", str(c.getAsJsonObject(), "checkOptionName"));
                    options.put(str(o, "checkOptionCid"), o);
                }
            }
            d.put("checkedOptionList", new ArrayList<JsonObject>(options.values()));
            d.put("indicatorList", options.isEmpty() ? new ArrayList<JsonObject>()
                    : trends(store, str(p, "patientCid"), options.keySet().iterator().next()));
            return LocalServer.ok("BS245", d);
        });
        server.on("/cim-liuye/v220/case/patient/casehislist", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>(store.where("casehis", "patientCid", str(req.param("patientCid"))));
            int filter = req.intParam("filter", 1);
            if (filter > 1) {
                // 2 诊疗记录（门诊/住院记录 1、2），3 处方用药（8、9），4 检查记录（5、6）
                int kind = filter == 2 ? 1 : filter == 3 ? 8 : 5;
                rows.removeIf(r -> r.get("casehisKind").getAsInt() != kind && r.get("casehisKind").getAsInt() != kind + 1);
            }
            rows.sort((a, b) -> Long.compare(b.get("updateDate").getAsLong(), a.get("updateDate").getAsLong()));
            return LocalServer.ok("BS356", page(req, rows));
        });
        server.on("/cim-liuye/v10302/patient/attentionPatient", req -> {
            JsonObject p = store.find("patients", "patientCid", str(req.param("patientCid")));
            if (p == null) {
                return LocalServer.refuse("BE320", "患者不存在");
            }
            p.addProperty("isAttention", req.intParam("isAttention", 2));
            return LocalServer.ok("BS320", null);
        });
        server.on("/cim-liuye/v107/case/deletecase", req -> store.delete("patients", "patientCid", str(req.param("patientCid")))
                ? LocalServer.ok("BS365", null) : LocalServer.refuse("BE365", "删除失败"));
        server.on("/cim-liuye/v107/case/deletecasehis", req -> store.delete("casehis", "casehisCid", str(req.param("casehisCid")))
                ? LocalServer.ok("BS366", null) : LocalServer.refuse("BE290", "该内容已被删除"));

        // 病例基本信息
        server.on("/cim-liuye/v201/case/history/detail", req -> {
            JsonObject p = store.find("patients", "patientCid", str(req.param("patientCid")));
            if (p == null) {
                return LocalServer.refuse("BE241", "病例不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("caseCid", str(p, "caseCid"));
            d.addProperty("patientCid", str(p, "patientCid"));
            d.addProperty("name", str(p, "patientName"));
            d.addProperty("cellPhone", str(p, "cellPhone"));
            String phone = str(p, "cellPhone");
            d.addProperty("hidePhone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            for (String f : new String[]{"sex", "age", "stature", "weight", "bodyArea", "familyMedicalHistory", "birthday", "diagnoseDate"}) {
                if (p.has(f) && !str(p, f).isEmpty()) {
                    d.add(f, p.get(f));
                }
            }
            d.addProperty("sicknessKindCid", str(p, "sicknessCid"));
            d.addProperty("sicknessKindName", str(p, "sicknessName"));
            d.addProperty("stageCid", str(p, "stageCid"));
            d.addProperty("stageName", str(p, "stage"));
            d.addProperty("docCid", str(p, "doctorCid"));
            d.addProperty("docName", str(p, "doctorName"));
            d.addProperty("ownerType", 1);
            d.addProperty("isEdit", 1);
            return LocalServer.ok("BS241", d);
        });
        server.on("/cim-liuye/v201/case/editcase", req -> {
            JsonObject p = store.find("patients", "patientCid", str(req.param("patientCid")));
            if (p == null) {
                return LocalServer.refuse("BE363", "病例不存在");
            }
            String phone = str(req.param("cellPhone"));
            JsonObject other = phone.isEmpty() ? null : store.find("patients", "cellPhone", phone);
            JsonObject d = new JsonObject();
            if (other != null && other != p) {
                d.addProperty("returnType", 3);
                d.addProperty("patientName", str(other, "patientName"));
                return LocalServer.ok("BS363", d);
            }
            copy(req, p, "patientName", "patientName");
            copy(req, p, "cellPhone", "cellPhone");
            copy(req, p, "sicknessKindCid", "sicknessCid");
            copy(req, p, "sicknessKindName", "sicknessName");
            copy(req, p, "stageCid", "stageCid");
            copy(req, p, "stageName", "stage");
            copy(req, p, "familyMedicalHistory", "familyMedicalHistory");
            if (req.param("sex") != null) {
                p.addProperty("sex", req.intParam("sex", 1));
            }
            d = p.deepCopy();
            d.addProperty("returnType", 1);
            return LocalServer.ok("BS363", d);
        });

        // 检查记录、诊疗记录、处方用药：新增或修改一条病程
        // 病程类型随门诊(practiceKey 1)/住院(2)：诊疗 1/2，检查 5/6，处方 8/9
        server.on("/cim-liuye/v107/case/updatechecked", req -> LocalServer.ok("BS361", record(store, req, 5, "门诊检查", "住院检查")));
        server.on("/cim-liuye/v107/case/updatetreatment", req -> LocalServer.ok("BS357", record(store, req, 1, "门诊记录", "住院记录")));
        server.on("/cim-liuye/v107/case/updateMedication", req -> LocalServer.ok("BS359", record(store, req, 8, "门诊处方", "住院处方")));
        // 某检查项下各指标的趋势，取自该患者的检查记录
        server.on("/cim-liuye/v107/case/patient/moretendency", req -> LocalServer.ok("BS353",
                trends(store, str(req.param("patientCid")), str(req.param("checkOptionCid")))));

        // 病程历史：用药回顾、就诊记录、复查记录、诊室聊天记录（courseHistories 表，按各自的 cid 取）
        history(server, "/cim-advice-gwy/case/history/mar/detail", "marCid", "BS246");
        history(server, "/cim-advice-gwy/case/history/visitdoc/detail", "visitDocCid", "BS247");
        history(server, "/cim-advice-gwy/doctor/recheck/detail", "recheckCid", "BS249");
        history(server, "/cim-advice-gwy/case/history/clinic/communicate/detail", "groupCid", "BS248");

        // 图文咨询详情与回复
        server.on("/cim-kfb-gwy/freeConsult/detail", req -> {
            JsonObject c = store.find("consults", "consultCid", str(req.param("consultCid")));
            return c == null ? LocalServer.refuse("BE128", "咨询不存在") : LocalServer.ok("BS230", c);
        });
        server.on("/cim-kfb-gwy/freeConsult/reply", req -> {
            JsonObject c = store.find("consults", "consultCid", str(req.param("consultCid")));
            if (c == null) {
                return LocalServer.refuse("BE233", "咨询不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("replyCid", newCid());
            r.addProperty("replyContent", str(req.param("replyContent")));
            r.addProperty("replyerCid", str(req.param("loginUserCid")));
            r.addProperty("replyTime", System.currentTimeMillis());
            r.addProperty("replyerType", 3);
            if (!c.has("replyList")) {
                c.add("replyList", new JsonArray());
            }
            c.getAsJsonArray("replyList").add(r);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("replyCid", str(r, "replyCid"));
            return LocalServer.ok("BS233", data);
        });

        // 患者报到：按报到日期分组
        server.on("/cim-user-gwy/v260/user/queryPatientCheckList", req -> {
            Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
            for (JsonObject c : store.where("patientChecks", "accountCid", str(req.param("accountCid")))) {
                JsonObject g = groups.get(str(c, "showDate"));
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("showDate", str(c, "showDate"));
                    g.addProperty("newPatNum", 0);
                    g.add("patList", new JsonArray());
                    groups.put(str(c, "showDate"), g);
                }
                g.getAsJsonArray("patList").add(c);
                if (!c.has("isAccept") || c.get("isAccept").getAsInt() != 1) {
                    g.addProperty("newPatNum", g.get("newPatNum").getAsInt() + 1);
                }
            }
            return LocalServer.ok("BS280", new ArrayList<JsonObject>(groups.values()));
        });
        server.on("/cim-user-gwy/user/queryPatientCheckDetial", req -> {
            JsonObject c = store.find("patientChecks", "visitDoctorRecordCid", str(req.param("visitDocCid")));
            if (c == null) {
                return LocalServer.refuse("BE281", "报到不存在");
            }
            JsonObject d = new JsonObject();
            d.add("content", c.get("content"));
            d.add("visitdocTime", c.get("visitdocTime"));
            d.add("contentImgUrls", c.has("contentImgUrls") ? c.get("contentImgUrls") : new JsonArray());
            return LocalServer.ok("BS281", d);
        });
        server.on("/cim-user-gwy/user/doctor/acceptPatientCheckin", req -> {
            JsonObject c = store.find("patientChecks", "patientCid", str(req.param("patientCid")));
            if (c == null) {
                return LocalServer.refuse("BE282", "报到不存在");
            }
            c.addProperty("isAccept", 1);
            return LocalServer.ok("BS282", null);
        });
    }

    /** One course-history detail: the courseHistories row whose key field holds the request's value. */
    static void history(LocalServer server, String path, String key, String msgCode) {
        server.on(path, req -> {
            JsonObject row = server.store.find("courseHistories", key, str(req.param(key)));
            return row == null ? LocalServer.refuse("BE290", "该内容已被删除") : LocalServer.ok(msgCode, row);
        });
    }

    /** The trend of each indicator of one check option, taken from the patient's check records. */
    static List<JsonObject> trends(Store store, String patientCid, String option) {
        Map<String, JsonObject> byIndicator = new LinkedHashMap<String, JsonObject>();
        for (JsonObject h : store.where("casehis", "patientCid", patientCid)) {
            if (!h.has("indicatorCheckList")) {
                continue;
            }
            for (JsonElement c : h.getAsJsonArray("indicatorCheckList")) {
                JsonObject check = c.getAsJsonObject();
                if (!option.equals(str(check, "checkOptionCid")) || !check.has("indicatorList")) {
                    continue;
                }
                for (JsonElement i : check.getAsJsonArray("indicatorList")) {
                    JsonObject ind = i.getAsJsonObject();
                    String cid = str(ind, "indicatorCid");
                    JsonObject t = byIndicator.get(cid);
                    if (t == null) {
                        t = new JsonObject();
                        t.addProperty("indicatorCid", cid);
                        t.addProperty("indicatorName", str(ind, "indicatorName"));
                        t.addProperty("unit", str(ind, "unit"));
                        t.addProperty("maxCoNum", 100);
                        t.addProperty("minCoNum", 0);
                        t.addProperty("scale", 20);
                        t.addProperty("maxShowNum", 100);
                        t.addProperty("minShowNum", 0);
                        t.add("indicatorValueList", new JsonArray());
                        byIndicator.put(cid, t);
                    }
                    JsonObject v = new JsonObject();
                    v.addProperty("casehisCid", str(h, "casehisCid"));
                    v.addProperty("checkDate", h.get("dataDate").getAsLong());
                    v.addProperty("value", str(ind, "value").isEmpty() ? "0" : str(ind, "value"));
                    t.getAsJsonArray("indicatorValueList").add(v);
                }
            }
        }
        return new ArrayList<JsonObject>(byIndicator.values());
    }

    /**
     * The asking assistant's patients (those of her linked doctors, and the cases she added herself) matching the
     * request's doctor, name / search text, sickness and 类型 filter. The filter's values: isCommission 1 已授权,
     * 2 未授权, 3 私有 (stored as 1, 0, 2); isLogon 1 已注册, 2 未注册; isAttention 1 已关注, 2 未关注; 0 and each
     * 全部 (isCommission 4, the others 3) take all.
     */
    static List<JsonObject> filter(Store store, LocalServer.Request req) {
        String me = asker(store, req);
        String doctor = str(req.param("doctorCid"));
        String name = str(req.param("patientName")) + str(req.param("searchParam"));
        String sickness = str(req.param("sicknessCid"));
        int commission = req.intParam("isCommission", 0);
        int logon = req.intParam("isLogon", 0);
        int attention = req.intParam("isAttention", 0);
        List<String> doctors = new ArrayList<String>();
        for (JsonObject link : store.where("doctorAssistants", "assistantCid", me)) {
            if (link.get("state").getAsInt() == 1) {
                doctors.add(str(link, "doctorCid"));
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : store.table("patients")) {
            if ((doctors.contains(str(p, "doctorCid")) || !me.isEmpty() && me.equals(str(p, "assistantCid")))
                    && (doctor.isEmpty() || doctor.equals(str(p, "doctorCid")))
                    && (name.isEmpty() || str(p, "patientName").contains(name) || str(p, "cellPhone").contains(name))
                    && (sickness.isEmpty() || sickness.equals(str(p, "sicknessCid")))
                    && (commission < 1 || commission > 3 || num(p, "isCommission") == new int[] {0, 1, 0, 2}[commission])
                    && (logon != 1 && logon != 2 || (num(p, "isLogon") == 1) == (logon == 1))
                    && (attention != 1 && attention != 2 || num(p, "isAttention") == attention)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The asking assistant: the request's assistantCid, else the cid of the account that sent it; "" when neither. */
    static String asker(Store store, LocalServer.Request req) {
        if (!str(req.param("assistantCid")).isEmpty()) {
            return req.param("assistantCid");
        }
        JsonObject account = store.find("accounts", "account", str(req.param("account")));
        return account == null ? "" : str(account, "cid");
    }

    static int num(JsonObject o, String f) {
        return str(o, f).isEmpty() ? -1 : o.get(f).getAsInt();
    }

    /** The page the request asks for (currentPage from 1, pageSize), all rows when it names none. */
    static List<JsonObject> page(LocalServer.Request req, List<JsonObject> rows) {
        int size = req.intParam("pageSize", 0);
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, (req.intParam("currentPage", 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Adds (or, given a known casehisCid, replaces) a course record of the patient; answers its cid. */
    static Map<String, Object> record(Store store, LocalServer.Request req, int outpatientKind, String outpatient, String inpatient) {
        JsonObject data = req.body.has("jsonData") && req.body.get("jsonData").isJsonObject()
                ? req.body.getAsJsonObject("jsonData").deepCopy() : new JsonObject();
        String cid = str(data, "casehisCid");
        if (!cid.isEmpty()) {
            store.delete("casehis", "casehisCid", cid);
        } else {
            cid = newCid();
        }
        data.addProperty("casehisCid", cid);
        boolean inHospital = "2".equals(str(data, "practiceKey"));
        data.addProperty("casehisKind", outpatientKind + (inHospital ? 1 : 0));
        data.addProperty("casehiskindName", inHospital ? inpatient : outpatient);
        data.addProperty("updateDate", System.currentTimeMillis());
        if (!data.has("dataDate") || str(data, "dataDate").isEmpty()) {
            data.addProperty("dataDate", System.currentTimeMillis());
        }
        data.addProperty("editAuth", 1);
        data.addProperty("deleteAuth", 1);
        store.insert("casehis", data);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("casehisCid", cid);
        return answer;
    }

    static void copy(LocalServer.Request req, JsonObject row, String from, String to) {
        if (req.param(from) != null) {
            row.addProperty(to, req.param(from));
        }
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() && o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : "";
    }

    static String newCid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
