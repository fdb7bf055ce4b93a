// Part of the local server stand-in: the endpoints of the academic and rehab circle (posts, replies,
// encouragements, reports, assistant profile, live videos, news columns, favourites, sharing to doctors).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CircleEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;

        // 帖子列表：1 全部（置顶帖另列），2 热门（按比心与回复数），3/4 某人的帖子
        server.on("/cim-kfb-gwy/v270/card/cardList", req -> {
            int type = req.intParam("cardListType", 1);
            String userCid = req.param("loginUserCid");
            List<JsonObject> cards = new ArrayList<JsonObject>();
            for (JsonObject card : store.table("posts")) {
                if (type < 3 || userCid != null && userCid.equals(str(card, "dispatcherCid"))) {
                    cards.add(card);
                }
            }
            cards.sort(Comparator.comparingLong((JsonObject c) -> -c.get("createDatetime").getAsLong()));
            if (type == 2) {
                cards.sort(Comparator.comparingInt((JsonObject c) -> -(count(store, "postEncourages", c) + count(store, "postReplies", c))));
            }
            List<JsonObject> page = page(cards, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject card : page) {
                list.add(cardView(store, card, userCid));
            }
            List<JsonObject> top = new ArrayList<JsonObject>();
            if (type == 1) {
                for (JsonObject card : cards) {
                    if (card.has("bannerIcon")) {
                        JsonObject t = new JsonObject();
                        t.addProperty("cardCid", str(card, "cardCid"));
                        t.addProperty("bannerIcon", str(card, "bannerIcon"));
                        top.add(t);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("topCardList", top);
            data.put("cardListInfo", list);
            return LocalServer.ok("BS229", data);
        });

        // 发帖：发帖人取自账号表，匿名帖以匿名用户显示
        server.on("/cim-kfb-gwy/v270/card/publishCard", req -> {
            JsonObject data = req.body.has("jsonData") ? req.body.getAsJsonObject("jsonData") : req.body;
            JsonArray imgs = data.has("cardImgAccessUrls") && data.get("cardImgAccessUrls").isJsonArray()
                    ? data.getAsJsonArray("cardImgAccessUrls") : new JsonArray();
            if (empty(req.param("cardContent")) && imgs.size() == 0 && empty(req.param("linkUrl"))) {
                return LocalServer.refuse("BE129", "帖子内容不能为空");
            }
            String userCid = req.param("loginUserCid");
            JsonObject user = store.find("accounts", "cid", userCid);
            boolean anonymous = req.intParam("anonymity", 0) == 1;
            JsonObject card = new JsonObject();
            card.addProperty("cardCid", "card" + System.nanoTime());
            card.addProperty("cardContent", req.param("cardContent"));
            card.add("cardImgAccessUrls", imgs);
            card.addProperty("createDatetime", System.currentTimeMillis());
            card.addProperty("dispatcherCid", userCid);
            card.addProperty("dispatcherType", anonymous ? 6 : req.intParam("loginUserType", 3));
            card.addProperty("dispatcherNickname", anonymous ? "匿名用户" : user == null ? req.param("loginUserName") : str(user, "userName"));
            card.addProperty("dispatcherHeadImg", user == null ? "" : str(user, "photo"));
            card.addProperty("anonymity", anonymous ? 1 : 0);
            card.addProperty("cardLabelName", str(store.find("kfbLabels", "labelCid", req.param("labelCid")), "labelContent"));
            card.addProperty("linkUrl", req.param("linkUrl"));
            card.addProperty("linkTitle", req.param("linkTitle"));
            card.addProperty("linkIcon", req.param("linkIcon"));
            card.addProperty("recommend", 0);
            store.insert("posts", card);
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put("cardCid", str(card, "cardCid"));
            return LocalServer.ok("BS228", result);
        });

        server.on("/cim-kfb-gwy/v270/card/cardDetail", req -> {
            JsonObject card = store.find("posts", "cardCid", req.param("cardCid"));
            return card == null ? LocalServer.refuse("BE128", "帖子已删除")
                    : LocalServer.ok("BS230", cardView(store, card, req.param("loginUserCid")));
        });

        // 删帖：只有发帖人能删，帖子的回复和比心一并删除
        server.on("/cim-kfb-gwy/card/deleteCard", req -> {
            JsonObject card = store.find("posts", "cardCid", req.param("cardCid"));
            if (card == null || !str(card, "dispatcherCid").equals(req.param("loginUserCid"))) {
                return LocalServer.refuse("BE131", "删除失败");
            }
            store.table("posts").remove(card);
            store.table("postReplies").removeAll(store.where("postReplies", "cardCid", str(card, "cardCid")));
            store.table("postEncourages").removeAll(store.where("postEncourages", "cardCid", str(card, "cardCid")));
            return LocalServer.ok("BS232", null);
        });

        // 评论：dataType 1 回复帖子（dataCid 为帖子），2 回复某条回复（dataCid 为回复）
        server.on("/cim-kfb-gwy/v107/reply/appendReply", req -> {
            if (empty(req.param("replyContent"))) {
                return LocalServer.refuse("BE132", "回复内容不能为空");
            }
            JsonObject target = req.intParam("dataType", 1) == 2 ? store.find("postReplies", "replyCid", req.param("dataCid")) : null;
            String cardCid = target != null ? str(target, "cardCid") : req.param("dataCid");
            if (store.find("posts", "cardCid", cardCid) == null) {
                return LocalServer.refuse("BE151", "帖子已删除");
            }
            String userCid = req.param("loginUserCid");
            JsonObject user = store.find("accounts", "cid", userCid);
            boolean anonymous = req.intParam("anonymity", 0) == 1;
            JsonObject reply = new JsonObject();
            reply.addProperty("replyCid", "reply" + System.nanoTime());
            reply.addProperty("cardCid", cardCid);
            reply.addProperty("replyContent", req.param("replyContent"));
            reply.addProperty("replyerCid", userCid);
            reply.addProperty("replyerType", anonymous ? 6 : req.intParam("loginUserType", 3));
            reply.addProperty("replyerNickname", anonymous ? "匿名用户" : user == null ? "" : str(user, "userName"));
            reply.addProperty("replyHeadUrl", user == null ? "" : str(user, "photo"));
            reply.addProperty("anonymity", anonymous ? 1 : 0);
            reply.addProperty("replyDatetime", System.currentTimeMillis());
            reply.addProperty("oldDataType", target == null ? 1 : 2);
            if (target != null) {
                reply.addProperty("oldDataCreaterCid", str(target, "replyerCid"));
                reply.addProperty("oldDataCreaterType", target.get("replyerType").getAsInt());
                reply.addProperty("oldDataCreaterNickname", str(target, "replyerNickname"));
            }
            reply.addProperty("read", false);
            store.insert("postReplies", reply);
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put("replyCid", str(reply, "replyCid"));
            return LocalServer.ok("BS233", result);
        });

        server.on("/cim-kfb-gwy/reply/deleteReply", req -> {
            JsonObject reply = store.find("postReplies", "replyCid", req.param("replyCid"));
            if (reply == null || !str(reply, "replyerCid").equals(req.param("loginUserCid"))) {
                return LocalServer.refuse("BE133", "删除失败");
            }
            store.table("postReplies").remove(reply);
            return LocalServer.ok("BS234", null);
        });

        // 比心：encourageOperate 1 比心，2 取消
        server.on("/cim-kfb-gwy/encourage/encourageOperate", req -> {
            String cardCid = req.param("cardCid");
            String userCid = req.param("loginUserCid");
            if (store.find("posts", "cardCid", cardCid) == null) {
                return LocalServer.refuse("BE135", "帖子已删除");
            }
            JsonObject mine = null;
            for (JsonObject e : store.where("postEncourages", "cardCid", cardCid)) {
                if (str(e, "encouragerCid").equals(userCid)) {
                    mine = e;
                }
            }
            if (req.intParam("encourageOperate", 1) == 2) {
                if (mine != null) {
                    store.table("postEncourages").remove(mine);
                }
            } else if (mine == null) {
                JsonObject user = store.find("accounts", "cid", userCid);
                JsonObject e = new JsonObject();
                e.addProperty("cardCid", cardCid);
                e.addProperty("encouragerCid", userCid);
                e.addProperty("encouragerName", user == null ? "" : str(user, "userName"));
                e.addProperty("encouragerHeadUrl", user == null ? "" : str(user, "photo"));
                e.addProperty("encouragerType", req.intParam("loginUserType", 3));
                e.addProperty("encourageDatetime", System.currentTimeMillis());
                store.table("postEncourages").add(e);
            }
            return LocalServer.ok("BS237", null);
        });

        server.on("/cim-kfb-gwy/v270/card/encourageList", req ->
                LocalServer.ok("BS432", store.where("postEncourages", "cardCid", req.param("cardCid"))));

        server.on("/cim-kfb-gwy/report/appendReport", req -> {
            JsonObject report = new JsonObject();
            for (String f : new String[]{"loginUserCid", "reportDataType", "reportDataCid", "reportLabelCid", "reportLabelContent"}) {
                report.addProperty(f, req.param(f));
            }
            store.insert("postReports", report);
            return LocalServer.ok("BS239", null);
        });

        // 新回复提醒：别人对我帖子的未读回复数与最新回复人
        server.on("/cim-kfb-gwy/v270/user/userReplyNew", req -> {
            List<JsonObject> unread = new ArrayList<JsonObject>();
            for (JsonObject r : received(store, req.param("accountCid"))) {
                if (!r.get("read").getAsBoolean()) {
                    unread.add(r);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("replyNum", unread.size());
            if (!unread.isEmpty()) {
                JsonObject last = unread.get(unread.size() - 1);
                data.put("replyerCid", str(last, "replyerCid"));
                data.put("replyerType", last.get("replyerType").getAsInt());
                data.put("replyHeadUrl", str(last, "replyHeadUrl"));
            }
            return LocalServer.ok("BS417", data);
        });

        server.on("/cim-kfb-gwy/v270/card/myCardList", req -> {
            List<JsonObject> cards = new ArrayList<JsonObject>(store.where("posts", "dispatcherCid", req.param("loginUserCid")));
            cards.sort(Comparator.comparingLong((JsonObject c) -> -c.get("createDatetime").getAsLong()));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject card : page(cards, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                JsonObject item = cardSummary(card);
                item.addProperty("createDatetime", card.get("createDatetime").getAsLong());
                item.addProperty("linkUrl", str(card, "linkUrl"));
                item.addProperty("linkTitle", str(card, "linkTitle"));
                item.addProperty("imgNumber", card.getAsJsonArray("cardImgAccessUrls").size());
                list.add(item);
            }
            return LocalServer.ok("BS229", list);
        });

        // 我发出的回复（含比心，replyType 2），replyDatetime 之前的一页，-1 为第一页
        server.on("/cim-kfb-gwy/v270/card/sendReplyList", req -> {
            String userCid = req.param("loginUserCid");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject r : store.where("postReplies", "replyerCid", userCid)) {
                JsonObject item = replyItem(store, r, 1);
                if (item != null) {
                    item.addProperty("oldDataCreaterType", r.has("oldDataCreaterType") ? r.get("oldDataCreaterType").getAsInt()
                            : store.find("posts", "cardCid", str(r, "cardCid")).get("dispatcherType").getAsInt());
                    item.addProperty("oldDataCreaterNickname", r.has("oldDataCreaterNickname") ? str(r, "oldDataCreaterNickname")
                            : str(store.find("posts", "cardCid", str(r, "cardCid")), "dispatcherNickname"));
                    items.add(item);
                }
            }
            for (JsonObject e : store.where("postEncourages", "encouragerCid", userCid)) {
                JsonObject card = store.find("posts", "cardCid", str(e, "cardCid"));
                JsonObject item = cardSummary(card);
                item.addProperty("replyType", 2);
                item.addProperty("replyerType", e.get("encouragerType").getAsInt());
                item.addProperty("replyDatetime", e.get("encourageDatetime").getAsLong());
                item.addProperty("oldDataCreaterType", card.get("dispatcherType").getAsInt());
                item.addProperty("oldDataCreaterNickname", str(card, "dispatcherNickname"));
                items.add(item);
            }
            return LocalServer.ok("BS441", before(items, req));
        });

        // 我收到的回复：别人对我帖子或我的回复的回复；channelType 1 只看未读（看过即标为已读），2 全部
        server.on("/cim-kfb-gwy/v270/card/recReplyList", req -> {
            boolean onlyNew = req.intParam("channelType", 2) == 1;
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject r : received(store, req.param("loginUserCid"))) {
                if (onlyNew && r.get("read").getAsBoolean()) {
                    continue;
                }
                r.addProperty("read", true);
                JsonObject item = replyItem(store, r, 1);
                if (item != null) {
                    for (String f : new String[]{"replyerCid", "replyerNickname", "replyHeadUrl"}) {
                        item.addProperty(f, str(r, f));
                    }
                    item.addProperty("dataStatus", 0);
                    items.add(item);
                }
            }
            return LocalServer.ok("BS441", before(items, req));
        });

        // 助手主页：账号资料与所属医生、患者、快捷服务数
        server.on("/cim-liuye/v270/assistant/detail", req -> {
            JsonObject user = store.find("accounts", "cid", req.param("accountCid"));
            if (user == null) {
                return LocalServer.refuse("BE010", "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("photo", str(user, "photo"));
            data.put("assistantName", str(user, "userName"));
            data.put("company", str(user, "company"));
            data.put("permanentLand", str(user, "permanentLand"));
            data.put("doctorNum", store.where("doctorAssistants", "assistantCid", str(user, "cid")).size());
            data.put("patientNum", store.where("patients", "assistantCid", str(user, "cid")).size());
            data.put("qucikServiceNum", store.where("quickServices", "assistantCid", str(user, "cid")).size());
            return LocalServer.ok("BS346", data);
        });

        // 直播列表：notice 为该用户是否订阅了开播提醒
        server.on("/cim-liuye/v270/liveVideo/list", req -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject v : store.table("liveVideos")) {
                JsonObject item = v.deepCopy();
                item.addProperty("notice", notice(store, req.param("userCid"), v.get("id").getAsString()) == null ? 0 : 1);
                list.add(item);
            }
            return LocalServer.ok("BS438", list);
        });

        // 开播提醒：operate 1 订阅，2 取消
        server.on("/cim-liuye/v270/foreshowVideo/noticeOperate", req -> {
            JsonObject old = notice(store, req.param("userCid"), req.param("videoId"));
            if (req.intParam("operate", 1) == 2) {
                if (old != null) {
                    store.table("videoNotices").remove(old);
                }
            } else if (old == null) {
                JsonObject n = new JsonObject();
                n.addProperty("userCid", req.param("userCid"));
                n.addProperty("videoId", req.param("videoId"));
                n.addProperty("mobile", req.param("mobile"));
                store.table("videoNotices").add(n);
            }
            return LocalServer.ok("BS439", null);
        });

        // 观看登记：记下观看人，回播放页地址
        server.on("/cim-liuye/v270/video/userAssign", req -> {
            JsonObject w = new JsonObject();
            w.addProperty("userCid", req.param("userCid"));
            w.addProperty("videoId", req.param("videoId"));
            store.insert("videoWatchers", w);
            JsonObject video = store.find("liveVideos", "id", req.param("videoId"));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("html", video == null ? req.param("mobile") : str(video, "mobile"));
            return LocalServer.ok("BS440", data);
        });

        server.on("/cim-liuye/v270/video/share", req -> share(store, req, "videoShares", "BS442"));
        server.on("/cim-common-gwy/v270/user/article/sendToDoctors", req -> share(store, req, "articleShares", "BS416"));

        server.on("/cim-common-gwy/v270/user/queryColumns", req -> LocalServer.ok("BS445", store.table("columns")));

        // 收藏：operateType 1 收藏，2 取消
        server.on("/cim-user-gwy/user/infoCollect", req -> {
            JsonObject old = collect(store, req.param("accountCid"), req.param("articleCid"));
            if (req.intParam("operateType", 1) == 2) {
                return old != null && store.table("collects").remove(old) ? LocalServer.ok("BS155", null) : LocalServer.refuse("BE164", "取消失败");
            }
            if (old != null) {
                return LocalServer.refuse("BE163", "已收藏");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"accountCid", "articleCid", "articleTitle", "articleUrl", "articleAuthor",
                    "articleForeword", "articleLogo", "columnName"}) {
                row.addProperty(f, req.param(f));
            }
            row.addProperty("accountType", req.intParam("accountType", 3));
            row.addProperty("collectTime", System.currentTimeMillis());
            store.table("collects").add(row);
            return LocalServer.ok("BS156", null);
        });

        server.on("/cim-user-gwy/user/queryCmsArcticleIsCollect", req -> {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("isCollect", collect(store, req.param("accountCid"), req.param("articleCid")) == null ? 0 : 1);
            return LocalServer.ok("BS157", data);
        });

        server.on("/cim-user-gwy/user/queryInfoCollectList", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>(store.where("collects", "accountCid", req.param("accountCid")));
            rows.sort(Comparator.comparingLong((JsonObject c) -> -c.get("collectTime").getAsLong()));
            return LocalServer.ok("BS158", page(rows, req.intParam("currentPage", 1), req.intParam("pageSize", 10)));
        });
    }

    /** A post as the lists and the detail read it, with its replies and encouragements and the viewer's state. */
    static JsonObject cardView(Store store, JsonObject card, String viewerCid) {
        JsonObject view = card.deepCopy();
        List<JsonObject> encouragers = store.where("postEncourages", "cardCid", str(card, "cardCid"));
        int state = 1;
        for (JsonObject e : encouragers) {
            if (str(e, "encouragerCid").equals(viewerCid)) {
                state = 2;
            }
        }
        view.addProperty("encourageNum", encouragers.size());
        view.addProperty("userEncourageState", state);
        view.add("encouragerNames", LocalServer.GSON.toJsonTree(encouragers));
        List<JsonObject> replies = new ArrayList<JsonObject>(store.where("postReplies", "cardCid", str(card, "cardCid")));
        replies.sort(Comparator.comparingLong((JsonObject r) -> r.get("replyDatetime").getAsLong()));
        view.add("replyList", LocalServer.GSON.toJsonTree(replies));
        return view;
    }

    /** The card part of a my-post or reply row: cid, year, text, first picture and link icon. */
    static JsonObject cardSummary(JsonObject card) {
        JsonObject item = new JsonObject();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(card.get("createDatetime").getAsLong());
        item.addProperty("cardCid", str(card, "cardCid"));
        item.addProperty("cardYear", String.valueOf(c.get(Calendar.YEAR)));
        item.addProperty("cardContent", str(card, "cardContent"));
        JsonArray imgs = card.getAsJsonArray("cardImgAccessUrls");
        item.addProperty("cardImgAccessUrl", imgs != null && imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        item.addProperty("linkIcon", str(card, "linkIcon"));
        return item;
    }

    /** A reply row of the sent/received lists, or null when its post is gone. */
    static JsonObject replyItem(Store store, JsonObject reply, int replyType) {
        JsonObject card = store.find("posts", "cardCid", str(reply, "cardCid"));
        if (card == null) {
            return null;
        }
        JsonObject item = cardSummary(card);
        item.addProperty("replyCid", str(reply, "replyCid"));
        item.addProperty("replyType", replyType);
        item.addProperty("replyContent", str(reply, "replyContent"));
        item.addProperty("replyerType", reply.get("replyerType").getAsInt());
        item.addProperty("replyDatetime", reply.get("replyDatetime").getAsLong());
        return item;
    }

    /** Replies by others on the user's posts, or answering the user's own replies. */
    static List<JsonObject> received(Store store, String userCid) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (userCid == null) {
            return found;
        }
        for (JsonObject r : store.table("postReplies")) {
            JsonObject card = store.find("posts", "cardCid", str(r, "cardCid"));
            if (!str(r, "replyerCid").equals(userCid) && (userCid.equals(str(r, "oldDataCreaterCid"))
                    || card != null && userCid.equals(str(card, "dispatcherCid")))) {
                found.add(r);
            }
        }
        return found;
    }

    /** Newest first, those before the replyDatetime cursor (-1: from the newest), at most pageSize. */
    static List<JsonObject> before(List<JsonObject> items, LocalServer.Request req) {
        long cursor = Long.parseLong(req.param("replyDatetime") == null ? "-1" : req.param("replyDatetime"));
        items.sort(Comparator.comparingLong((JsonObject r) -> -r.get("replyDatetime").getAsLong()));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject r : items) {
            if ((cursor < 0 || r.get("replyDatetime").getAsLong() < cursor) && page.size() < req.intParam("pageSize", 10)) {
                page.add(r);
            }
        }
        return page;
    }

    static Object share(Store store, LocalServer.Request req, String table, String msgCode) {
        JsonObject data = req.body.has("jsonData") ? req.body.getAsJsonObject("jsonData") : req.body;
        JsonElement doctors = data.has("doctorCids") ? data.get("doctorCids") : data.get("receiveUserCids");
        if (doctors == null || !doctors.isJsonArray() || doctors.getAsJsonArray().size() == 0) {
            return LocalServer.refuse("BE416", "请选择医生");
        }
        store.insert(table, data.deepCopy());
        return LocalServer.ok(msgCode, null);
    }

    static JsonObject notice(Store store, String userCid, String videoId) {
        for (JsonObject n : store.where("videoNotices", "videoId", videoId)) {
            if (str(n, "userCid").equals(userCid)) {
                return n;
            }
        }
        return null;
    }

    static JsonObject collect(Store store, String accountCid, String articleCid) {
        for (JsonObject c : store.where("collects", "articleCid", articleCid)) {
            if (str(c, "accountCid").equals(accountCid)) {
                return c;
            }
        }
        return null;
    }

    static int count(Store store, String table, JsonObject card) {
        return store.where(table, "cardCid", str(card, "cardCid")).size();
    }

    static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<JsonObject>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }

    static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
