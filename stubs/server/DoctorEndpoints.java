// Part of the local server stand-in: the doctors area (my doctors, all doctors and their filters, doctor search,
// doctor detail and QR code image, applying to assist a doctor, invite QR content and image, leave messages and their pages,
// impressions saved from the impression page, doctor and patient dynamics,
// patients' help requests and quick service details, SMS short links).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Tables: "doctors" (the fields of the app's DoctorList / DoctorPersonalInfo, plus areaCode; tagList grows by the impressions
 * saved), "doctorAssistants"
 * (doctorCid, assistantCid, state 1 linked / 0 applied), "hospitals" (hospitalCid, hospital, areaCode, offices
 * [{officeCid, office}]), "doctorDynamics" (doctorCid, dynamicCid, dynamicType, jumpTarget, ...), "dynamicPins"
 * (assistantCid, dynamicCid), "patientDynamics" (assistantCid, patient fields), "quickServices" (a patient's help
 * request; assistantCid = who took it), "quickServiceItems" (serviceItemCode), "leaveMessages" (accountCid = the
 * doctor), "shortLinks" (code, target).
 */
public class DoctorEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;

        // 我的医生：已关联（state 1）的医生
        server.on("/cim-liuye/v107/doctor/mydoctors", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject d : store.table("doctors")) {
                if (state(store, d, req.param("assistantCid")) == 1) {
                    found.add(doctorRow(store, d, req.param("assistantCid")));
                }
            }
            return LocalServer.ok("BS315", page(found, req));
        });

        // 全部医生，按地区、医院、科室、姓名与类型筛选
        LocalServer.Endpoint allDoctors = req -> {
            String me = req.param("assistantCid");
            String area = req.param("area") == null ? "" : req.param("area").replaceAll("0+$", "");
            String hospitalCid = req.param("hospitalCid");
            String officeCid = req.param("officeCid");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject d : store.table("doctors")) {
                JsonObject row = doctorRow(store, d, me);
                int isCheck = row.get("isCheck").getAsInt();
                int isLogon = row.get("isLogon").getAsInt();
                int registerState = row.get("registerState").getAsInt();
                if (!str(d, "areaCode").startsWith(area)
                        || !empty(hospitalCid) && !hospitalCid.equals(str(d, "hospitalCid"))
                        || !empty(officeCid) && !officeCid.equals(hospitalCid) && !officeCid.equals(str(d, "officeCid"))
                        || !empty(req.param("doctorName")) && !str(d, "userName").contains(req.param("doctorName"))
                        || req.intParam("isMy", 0) == 1 && isCheck != 1
                        || req.intParam("isCheck", 0) == 1 && isCheck != 1 || req.intParam("isCheck", 0) == 2 && isCheck == 1
                        || req.intParam("isLogon", 0) == 1 && isLogon != 1 || req.intParam("isLogon", 0) == 2 && isLogon == 1
                        || req.intParam("registerState", 0) >= 1 && req.intParam("registerState", 0) <= 3
                        && registerState != (req.intParam("registerState", 0) + 2) % 3) {
                    continue;
                }
                found.add(row);
            }
            return LocalServer.ok("BS316", page(found, req));
        };
        server.on("/cim-liuye/v107/doctor/doctors", allDoctors);
        server.on("/cim-liuye/v272/doctor/doctors", allDoctors);

        // 医院的科室
        server.on("/cim-common-gwy/pub/getHospitalOffices", req -> {
            JsonObject hospital = store.find("hospitals", "hospitalCid", req.param("hospitalCid"));
            return LocalServer.ok("BS100", hospital == null || !hospital.has("offices") ? new JsonArray() : hospital.get("offices"));
        });

        // 搜索医生：姓名、医院或科室含关键字
        LocalServer.Endpoint search = req -> {
            String key = req.param("searchParam") == null ? "" : req.param("searchParam");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject d : store.table("doctors")) {
                if (str(d, "userName").contains(key) || str(d, "hospital").contains(key) || str(d, "office").contains(key)) {
                    found.add(doctorRow(store, d, req.param("assistantCid")));
                }
            }
            return LocalServer.ok("BS316", page(found, req));
        };
        server.on("/cim-user-gwy/v201/assistant/doctorList/search", search);
        server.on("/cim-user-gwy/v220/assistant/unLogonDoctorList/search", search);

        // 医生主页
        server.on("/cim-user-gwy/v260/user/queryDoctorDetailed", req -> {
            JsonObject d = store.find("doctors", "cid", req.param("doctorCid"));
            if (d == null) {
                return LocalServer.refuse("BE231", "医生不存在");
            }
            JsonObject data = doctorRow(store, d, req.param("assistantCid"));
            int state = state(store, d, req.param("assistantCid"));
            data.addProperty("isAssistant", state == 1 ? 1 : state == 0 ? 0 : 2);
            data.addProperty("isRegistered", data.get("isLogon").getAsInt());
            data.addProperty("shareUrl", "/cim-user-gwy/user/queryDoctorDetailedH5?doctorCid=" + str(d, "cid"));
            data.addProperty("webchatQrcode", "http://" + req.headers.get("host") + "/cim-user-gwy/user/doctorQrCode?doctorCid=" + str(d, "cid") + "&scene=wechat");
            return LocalServer.ok("BS163", data);
        });

        // 医生主页 H5（二维码与分享链接指向此页）
        server.on("/cim-user-gwy/user/queryDoctorDetailedH5", req -> {
            JsonObject d = store.find("doctors", "cid", empty(req.param("doctorCid")) ? req.param("docCid") : req.param("doctorCid"));
            return d == null ? "<html><body>医生不存在</body></html>"
                    : "<html><body><h3>" + str(d, "userName") + " " + str(d, "level") + "</h3><p>" + str(d, "hospital")
                    + " " + str(d, "office") + "</p><p>" + str(d, "summary") + "</p></body></html>";
        });

        // 医生二维码图片（PNG）：内容为医生主页 H5 地址，带上邀请人参数（ic 等）；医生以 docCid 给出，应用扫码按它打开医生主页
        server.on("/cim-user-gwy/user/doctorQrCode", req -> {
            StringBuilder content = new StringBuilder("http://" + req.headers.get("host") + "/cim-user-gwy/user/queryDoctorDetailedH5");
            String sep = "?";
            for (Map.Entry<String, String> q : req.query.entrySet()) {
                content.append(sep).append(q.getKey().equals("doctorCid") ? "docCid" : q.getKey()).append('=').append(q.getValue());
                sep = "&";
            }
            return qrPng(content.toString());
        });

        // 申请成为医生的助手：记为待医生同意
        server.on("/cim-liuye/v10302/doctor/submitCheck", req -> {
            String doctorCid = req.param("doctorCid");
            String assistantCid = req.param("assistantCid");
            if (store.find("doctors", "cid", doctorCid) == null || empty(assistantCid)) {
                return LocalServer.refuse("BE231", "医生不存在");
            }
            JsonObject d = store.find("doctors", "cid", doctorCid);
            if (state(store, d, assistantCid) < 0) {
                JsonObject link = new JsonObject();
                link.addProperty("doctorCid", doctorCid);
                link.addProperty("assistantCid", assistantCid);
                link.addProperty("state", 0);
                store.insert("doctorAssistants", link);
            }
            return LocalServer.ok("BS317", null);
        });

        // 邀请二维码与各渠道分享内容
        server.on("/cim-liuye/v107/acitvities/queryQRCodeContent", req -> {
            String base = "http://" + req.headers.get("host");
            String accountCid = req.param("accountCid");
            JsonObject data = new JsonObject();
            data.addProperty("invitedDocQrcodeUrl", base + "/cim-liuye/v107/invite?type=doctor&accountCid=" + accountCid);
            data.addProperty("invitedAssQrcodeUrl", base + "/cim-liuye/v107/invite?type=assistant&accountCid=" + accountCid);
            JsonObject channels = new JsonObject();
            channels.addProperty("shareUrl", base + "/cim-liuye/v107/invite?type=assistant&accountCid=" + accountCid + "&channel={channel}");
            String[][] names = {{"wechat", "微信好友"}, {"wechatMoments", "朋友圈"}, {"QQ", "QQ"}, {"contacts", "短信"}};
            for (String[] n : names) {
                JsonObject c = new JsonObject();
                c.addProperty("channelCode", n[0]);
                c.addProperty("shareTitle", "邀请您成为助手");
                c.addProperty("shareContent", "通过" + n[1] + "邀请您加入");
                c.addProperty("shareIcon", base + "/icon.png");
                channels.add(n[0], c);
            }
            data.add("invitedAssChannels", channels);
            return LocalServer.ok("BS380", data);
        });

        // 邀请二维码图片（PNG）：内容为这条邀请链接本身，带上邀请人（ic、iN 等）与被邀请医生（bn、bc 等）参数
        server.on("/cim-liuye/v107/invite", req -> {
            StringBuilder content = new StringBuilder("http://" + req.headers.get("host") + req.path);
            String sep = "?";
            for (Map.Entry<String, String> q : req.query.entrySet()) {
                content.append(sep).append(q.getKey()).append('=').append(q.getValue());
                sep = "&";
            }
            return qrPng(content.toString());
        });

        // 医生的留言（最新在前）
        server.on("/cim-liuye/v107/leavemessage/docList", req -> {
            List<JsonObject> found = store.where("leaveMessages", "accountCid", req.param("accountCid"));
            List<JsonObject> sorted = new ArrayList<JsonObject>(found);
            sorted.sort((a, b) -> str(b, "createDatetime").compareTo(str(a, "createDatetime")));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("count", String.valueOf(found.size()));
            data.put("messages", page(sorted, req));
            return LocalServer.ok("BS100", data);
        });

        // 医生留言板页（H5）：页面先从 cttqWebView.getParam() 取被查看医生（lookAccountCid），带上它重开本页，列出其留言，点一条进详情
        server.on("/cim-liuye/v107/leavemessage/docList.jsp", req -> {
            String doctorCid = req.param("lookAccountCid");
            if (empty(doctorCid)) {
                return "<html><body><script>location.replace(location.pathname + '?lookAccountCid='"
                        + " + encodeURIComponent(JSON.parse(cttqWebView.getParam()).lookAccountCid));</script></body></html>";
            }
            List<JsonObject> sorted = new ArrayList<JsonObject>(store.where("leaveMessages", "accountCid", doctorCid));
            sorted.sort((a, b) -> str(b, "createDatetime").compareTo(str(a, "createDatetime")));
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>留言板</title></head><body>");
            page.append("<h3>留言（").append(sorted.size()).append("）</h3>");
            if (sorted.isEmpty()) {
                page.append("<p>暂无留言</p>");
            }
            for (JsonObject m : sorted) {
                page.append("<div><a href=\"docDetail.jsp?messageCid=").append(html(str(m, "messageCid"))).append("\">")
                        .append(html(str(m, "dispatcherName"))).append("：").append(html(str(m, "messageContent"))).append("</a>")
                        .append("<p>").append(html(str(m, "createDatetime"))).append(" 回复 ").append(str(m, "replyCount")).append("</p></div>");
            }
            return page.append("</body></html>").toString();
        });

        // 一条留言的详情页（H5）：留言与其回复
        server.on("/cim-liuye/v107/leavemessage/docDetail.jsp", req -> {
            JsonObject m = store.find("leaveMessages", "messageCid", req.param("messageCid"));
            if (m == null) {
                return "<html><body>留言不存在</body></html>";
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>留言详情</title></head><body>");
            page.append("<h3>").append(html(str(m, "dispatcherName"))).append(" ").append(html(str(m, "dispatcherArea"))).append("</h3>")
                    .append("<p>").append(html(str(m, "messageContent"))).append("</p><p>").append(html(str(m, "createDatetime"))).append("</p>");
            JsonArray replies = m.has("replyMessages") ? m.getAsJsonArray("replyMessages") : new JsonArray();
            if (replies.size() == 0) {
                page.append("<p>暂无回复</p>");
            }
            for (JsonElement e : replies) {
                JsonObject r = e.getAsJsonObject();
                page.append("<p>").append(html(str(r, "replyerName")));
                if (!empty(str(r, "parentReplyCid"))) {
                    page.append("回复").append(html(str(r, "beReplyerName")));
                }
                page.append("：").append(html(str(r, "replyerContent"))).append("</p>");
            }
            return page.append("</body></html>").toString();
        });

        // 医生印象页（assets/liuy/tip.html）保存所选印象：未有的加入医生的标签
        server.on("/cim-liuye/v107/doctor/addImpression", req -> {
            JsonObject d = store.find("doctors", "cid", req.param("doctorCid"));
            if (d == null || empty(req.param("tagList"))) {
                return LocalServer.refuse("BE231", "医生不存在");
            }
            if (!d.has("tagList")) {
                d.add("tagList", new JsonArray());
            }
            JsonArray tags = d.getAsJsonArray("tagList");
            for (JsonElement chosen : JsonParser.parseString(req.param("tagList")).getAsJsonArray()) {
                String content = str(chosen.getAsJsonObject(), "tagContent");
                boolean had = false;
                for (JsonElement t : tags) {
                    had |= content.equals(str(t.getAsJsonObject(), "tagContent"));
                }
                if (!had && !content.isEmpty()) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("tagCid", "t" + (tags.size() + 1));
                    tag.addProperty("tagContent", content);
                    tags.add(tag);
                }
            }
            return LocalServer.ok("BS100", tags);
        });

        // 我的医生们的动态（pinnedType 1 只看钉住的）
        server.on("/cim-liuye/v250/assistant/dynamicLinkedDoctor/list", req -> {
            String me = req.param("assistantCid");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject dyn : store.table("doctorDynamics")) {
                JsonObject d = store.find("doctors", "cid", str(dyn, "doctorCid"));
                if (d != null && state(store, d, me) == 1) {
                    addDynamic(store, found, dyn, d, me, req.intParam("pinnedType", 0));
                }
            }
            return LocalServer.ok("BS368", page(found, req));
        });

        // 某个医生的动态
        server.on("/cim-liuye/v250/assistant/doctorDynamic/list", req -> {
            String me = req.param("assistantCid");
            JsonObject d = store.find("doctors", "cid", req.param("doctorCid"));
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject dyn : store.where("doctorDynamics", "doctorCid", req.param("doctorCid"))) {
                addDynamic(store, found, dyn, d, me, req.intParam("pinnedType", 0));
            }
            return LocalServer.ok("BS370", page(found, req));
        });

        // 钉住 / 取消钉住一条动态
        server.on("/cim-liuye/v250/assistant/dynamicLinkedDoctor/changepinned", req -> {
            String me = req.param("assistantCid");
            String dynamicCid = req.param("dynamicCid");
            if (store.find("doctorDynamics", "dynamicCid", dynamicCid) == null) {
                return LocalServer.refuse("BE401", "动态不存在");
            }
            for (JsonObject pin : store.where("dynamicPins", "dynamicCid", dynamicCid)) {
                if (me != null && me.equals(str(pin, "assistantCid"))) {
                    store.table("dynamicPins").remove(pin);
                }
            }
            if (req.intParam("pinnedState", 0) == 1) {
                JsonObject pin = new JsonObject();
                pin.addProperty("assistantCid", me);
                pin.addProperty("dynamicCid", dynamicCid);
                store.insert("dynamicPins", pin);
            }
            return LocalServer.ok("BS400", null);
        });

        // 患者动态
        server.on("/cim-liuye/v107/assistant/dynamicLinkedPatient/list", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject row : store.table("patientDynamics")) {
                if (!row.has("assistantCid") || str(row, "assistantCid").equals(req.param("assistantCid"))) {
                    found.add(row);
                }
            }
            return LocalServer.ok("BS369", page(found, req));
        });

        // 快捷服务详情
        server.on("/cim-liuye/v107/quickService/detail", req -> {
            JsonObject item = store.find("quickServiceItems", "serviceItemCode", req.param("serviceItemCode"));
            if (item == null) {
                return LocalServer.refuse("BE375", "服务不存在");
            }
            JsonObject data = new JsonObject();
            data.add("data", item);
            return LocalServer.ok("BS375", data);
        });

        // 患者求助列表：listType 1 全部（所在地区），2 我接的；点开的一条排在最前
        server.on("/cim-liuye/v107/queryQuickService/list", req -> {
            String me = req.param("accountCid");
            String area = req.param("areaCode") == null ? "" : req.param("areaCode").replaceAll("0+$", "");
            List<JsonObject> found = new ArrayList<JsonObject>();
            int mine = 0;
            for (JsonObject s : store.table("quickServices")) {
                JsonObject row = s.deepCopy();
                row.addProperty("isMy", me != null && me.equals(str(s, "assistantCid")) ? 1 : 0);
                mine += row.get("isMy").getAsInt();
                if (req.intParam("listType", 1) == 2 ? row.get("isMy").getAsInt() == 1 : str(s, "areaCode").startsWith(area)) {
                    if (str(s, "cid").equals(req.param("clickServiceCid"))) {
                        found.add(0, row);
                    } else {
                        found.add(row);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("allCount", found.size());
            data.put("myNum", mine);
            data.put("quickServiceList", page(found, req));
            return LocalServer.ok("BS344", data);
        });

        // 帮助患者：helpType 1 抢单，2 提交服务
        server.on("/cim-liuye/v107/quickService/help", req -> {
            JsonObject s = store.find("quickServices", "cid", req.param("quickServiceCid"));
            String me = req.param("assistantCid");
            if (s == null) {
                return LocalServer.refuse("BE345", "求助不存在");
            }
            if (req.intParam("helpType", 0) == 1) {
                if (s.get("dealStatus").getAsInt() != 0) {
                    return LocalServer.refuse("BE346", "已被其他助手抢单");
                }
                s.addProperty("dealStatus", 1);
                s.addProperty("assistantCid", me);
                s.addProperty("answerTime", System.currentTimeMillis());
            } else if (req.intParam("helpType", 0) == 2 && me != null && me.equals(str(s, "assistantCid"))) {
                s.addProperty("dealStatus", 2);
            } else {
                return LocalServer.refuse("BE347", "不能提交该服务");
            }
            return LocalServer.ok("BS345", null);
        });

        // 短信分享码换短链接，短链接再跳回原文
        server.on("/cim-liuye/v107/short", req -> {
            String target = new String(Base64.getDecoder().decode(req.param("s")), StandardCharsets.UTF_8);
            JsonObject link = new JsonObject();
            link.addProperty("target", target);
            link.addProperty("code", Integer.toString(store.table("shortLinks").size() + 1, 36));
            store.insert("shortLinks", link);
            JsonObject data = new JsonObject();
            data.addProperty("url_short", "http://" + req.headers.get("host") + "/s?c=" + str(link, "code"));
            return LocalServer.ok("BS384", data);
        });
        server.on("/s", req -> {
            JsonObject link = store.find("shortLinks", "code", req.param("c"));
            return link == null ? "<html><body>链接不存在</body></html>"
                    : "<html><body><a href=\"" + str(link, "target") + "\">" + str(link, "target") + "</a></body></html>";
        });
    }

    /** The assistant's link to the doctor: 1 linked, 0 applied, -1 none. */
    static int state(Store store, JsonObject doctor, String assistantCid) {
        for (JsonObject link : store.where("doctorAssistants", "doctorCid", str(doctor, "cid"))) {
            if (assistantCid != null && assistantCid.equals(str(link, "assistantCid"))) {
                return link.get("state").getAsInt();
            }
        }
        return -1;
    }

    /** A doctor as the lists show it to this assistant (isCheck / isMy 1 when linked). */
    static JsonObject doctorRow(Store store, JsonObject doctor, String assistantCid) {
        JsonObject row = doctor.deepCopy();
        int linked = state(store, doctor, assistantCid) == 1 ? 1 : 0;
        row.addProperty("isCheck", linked);
        row.addProperty("isMy", linked);
        for (String f : new String[]{"isLogon", "registerState", "isCommission", "sex"}) {
            if (!row.has(f)) {
                row.addProperty(f, 0);
            }
        }
        return row;
    }

    private static void addDynamic(Store store, List<JsonObject> found, JsonObject dyn, JsonObject doctor, String me, int pinnedOnly) {
        JsonObject row = dyn.deepCopy();
        boolean pinned = false;
        for (JsonObject pin : store.where("dynamicPins", "dynamicCid", str(dyn, "dynamicCid"))) {
            pinned |= me != null && me.equals(str(pin, "assistantCid"));
        }
        if (pinnedOnly == 1 && !pinned) {
            return;
        }
        row.addProperty("pinnedState", pinned ? 1 : 0);
        if (doctor != null) {
            row.addProperty("doctorName", str(doctor, "userName"));
            row.addProperty("doctorPhoto", str(doctor, "photo"));
            row.addProperty("jobTitleName", str(doctor, "level"));
            row.addProperty("officeName", str(doctor, "office"));
            row.addProperty("hospitalName", str(doctor, "hospital"));
        }
        found.add(row);
    }

    /** A QR code of the text (UTF-8, so Chinese names read back as written) as a PNG image. */
    private static byte[] qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage png = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                png.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(png, "png", out);
        return out.toByteArray();
    }

    /** Text for an HTML page. */
    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static List<JsonObject> page(List<JsonObject> rows, LocalServer.Request req) {
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("currentPage", 1) - 1) * size);
        return new ArrayList<JsonObject>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
