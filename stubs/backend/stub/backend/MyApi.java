/*
 * Part of the backend stand-in (see BackendServer): the "my" part's methods (the My tab, push
 * switches, topics with comments, likes and collecting, the collection list, promotions, talk
 * scripts and the sales statistics), each working on the in-memory Data.
 */
package stub.backend;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.backend.Endpoints.fail;
import static stub.backend.Endpoints.field;
import static stub.backend.Endpoints.obj;
import static stub.backend.Endpoints.ok;
import static stub.backend.Endpoints.page;

final class MyApi {

    private static final List<String> PUSH_SWITCHES = Arrays.asList("msgSwitch", "orderSwitch", "ticketSwitch",
            "newsSwitch", "customerSwitch", "inviteSwitch", "importantDaySwitch");
    private static final long DAY = 24L * 3600 * 1000;

    private MyApi() {
    }

    static void register(Endpoints e) {
        Data data = e.data;
        // the My tab and settings
        e.routes.put("tFinBillController.do?getPerson", e.authed(r -> person(data, r)));
        e.routes.put("appPushAuthController.do?setPushAuth", e.authed(r -> setPush(data, r)));
        // topics: detail, collect, like/meh, comment; the collection list
        e.routes.put("tNewsController.do?whetherNews", e.authed(r -> newsDetail(data, r)));
        e.routes.put("tNewsController.do?collect", e.authed(r -> collect(data, r)));
        e.routes.put("tNewsController.do?count1", e.authed(r -> feel(data, r)));
        e.routes.put("tNewsController.do?saveComment", e.authed(r -> comment(data, r)));
        e.routes.put("tNewsController.do?myCollection", e.authed(r -> collections(data, r)));
        e.routes.put("tNewsController.do?deleteCollection", e.authed(r -> deleteCollection(data, r)));
        // promotions
        e.routes.put("tGoodsActController.do?getPromotionActListByStore", e.authed(r -> promotions(data, r)));
        e.routes.put("tGoodsActController.do?getPromotionActById", e.authed(r -> obj(withStatus(data.first("promotions", "id", r.str("id"))))));
        // talk scripts
        e.routes.put("tChatWordsTypeController.do?getTChatWordsTypeList", e.authed(r -> ok("voList", data.where("chatWordTypes", "retailerId", r.guide.get("retailerId")))));
        e.routes.put("tChatWordsController.do?getTChatWordsByGroupbyType", e.authed(r -> talkGroups(data, r)));
        e.routes.put("tChatWordsController.do?tChatWordsTabs", e.authed(r -> ok("voList", page(words(data, r.str("wordsType"), ""), r))));
        // sales statistics
        e.routes.put("tFinBillController.do?getSearchRule", e.authed(r -> ok("typeList", data.table("saleSortRules"))));
        e.routes.put("tFinBillController.do?getSaleRank", e.authed(r -> saleRank(data, r)));
        e.routes.put("tDaySalesRecordController.do?getGuideTargetByMonth", e.authed(r -> guideRank(data, r)));
    }

    // ---- the My tab ----

    private static Map<String, Object> person(Data data, Endpoints.Request r) {
        Map<String, Object> g = r.guide;
        Map<String, Object> reply = ok();
        reply.put("name", g.get("name"));
        reply.put("photo", g.get("photo"));
        reply.put("storeName", field(data.first("stores", "storeId", g.get("storeId")), "storeName"));
        if (g.get("expireTime") instanceof Number) reply.put("effectTime", g.get("expireTime"));
        reply.put("isAutoRenew", "Y".equals(g.get("autoRenew")));
        reply.put("android_version", field(data.first("appVersion"), "versionName"));
        return reply;
    }

    private static Map<String, Object> setPush(Data data, Endpoints.Request r) {
        Map<String, Object> row = data.first("pushAuth", "id", r.str("id"), "userId", r.guide.get("userId"));
        if (row == null) return fail("推送设置不存在");
        int changed = 0;
        for (String name : PUSH_SWITCHES) {
            String v = r.str(name);
            if (v.isEmpty()) continue;
            if (!v.equals("Y") && !v.equals("N")) return fail("开关值只能是Y或N");
            row.put(name, v);
            changed++;
        }
        return changed == 0 ? fail("没有要修改的开关") : ok();
    }

    // ---- topics ----

    private static Map<String, Object> newsDetail(Data data, Endpoints.Request r) {
        Map<String, Object> news = data.first("news", "id", r.str("nid"));
        if (news == null) return fail("该话题不存在或已删除");
        Object user = r.guide.get("userId");
        Map<String, Object> o = new LinkedHashMap<>(news);
        o.put("newsId", news.get("id"));
        o.put("isCollect", data.first("newsCollects", "userId", user, "newsId", news.get("id")) == null ? "0" : "1");
        Map<String, Object> mine = data.first("newsFeels", "userId", user, "newsId", news.get("id"));
        o.put("isThank", mine == null ? "" : mine.get("feel"));
        o.put("goodNum", data.where("newsFeels", "newsId", news.get("id"), "feel", "1").size());
        o.put("noSenseNum", data.where("newsFeels", "newsId", news.get("id"), "feel", "0").size());
        o.put("commentNum", data.where("newsComments", "newsId", news.get("id")).size());
        return ok("object", o);
    }

    private static Map<String, Object> collect(Data data, Endpoints.Request r) {
        Map<String, Object> news = data.first("news", "id", r.str("nid"));
        if (news == null) return fail("该话题不存在或已删除");
        if (data.first("newsCollects", "userId", r.guide.get("userId"), "newsId", news.get("id")) != null) return fail("已收藏");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", UUID.randomUUID().toString().replace("-", ""));
        row.put("userId", r.guide.get("userId"));
        row.put("newsId", news.get("id"));
        row.put("newsType", news.get("newsType"));
        row.put("title", news.get("title"));
        row.put("coverPic", news.get("coverPic"));
        row.put("collectTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        data.insert("newsCollects", row);
        return ok();
    }

    /** feel "1" like, "0" meh, "" takes the guide's choice back. */
    private static Map<String, Object> feel(Data data, Endpoints.Request r) {
        Object nid = r.str("nid");
        if (data.first("news", "id", nid) == null) return fail("该话题不存在或已删除");
        String feel = r.str("feel");
        if (!feel.isEmpty() && !feel.equals("1") && !feel.equals("0")) return fail("参数错误");
        data.table("newsFeels").removeAll(data.where("newsFeels", "userId", r.guide.get("userId"), "newsId", nid));
        if (!feel.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", r.guide.get("userId"));
            row.put("newsId", nid);
            row.put("feel", feel);
            data.insert("newsFeels", row);
        }
        return ok();
    }

    private static Map<String, Object> comment(Data data, Endpoints.Request r) {
        if (data.first("news", "id", r.str("nid")) == null) return fail("该话题不存在或已删除");
        String text;
        try {
            // the app sends the comment URL-encoded (DialogUtils.infoComment)
            text = URLDecoder.decode(r.str("comment"), "UTF-8").trim();
        } catch (Exception ex) {
            return fail("评论内容有误");
        }
        if (text.isEmpty()) return fail("评论内容不能为空");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", UUID.randomUUID().toString().replace("-", ""));
        row.put("newsId", r.str("nid"));
        row.put("userId", r.guide.get("userId"));
        row.put("name", r.guide.get("name"));
        row.put("photo", r.guide.get("photo"));
        row.put("comment", text);
        row.put("time", System.currentTimeMillis());
        data.insert("newsComments", row);
        return ok();
    }

    /** The guide's (or otheruserid's) collected topics, newest first. */
    private static Map<String, Object> collections(Data data, Endpoints.Request r) {
        Object user = r.str("otheruserid").isEmpty() ? r.guide.get("userId") : r.str("otheruserid");
        List<Map<String, Object>> rows = data.where("newsCollects", "userId", user);
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("collectTime"))).reversed());
        return ok("list", page(rows, r));
    }

    private static Map<String, Object> deleteCollection(Data data, Endpoints.Request r) {
        Map<String, Object> row = data.first("newsCollects", "id", r.str("id"), "userId", r.guide.get("userId"));
        if (row == null) return fail("收藏不存在");
        data.table("newsCollects").remove(row);
        return ok("result", "1");
    }

    // ---- promotions ----

    /** A copy of the act with actStatus from its times: "1" running, "2" not started, "3" ended. */
    private static Map<String, Object> withStatus(Map<String, Object> act) {
        if (act == null) return null;
        long now = System.currentTimeMillis();
        Map<String, Object> o = new LinkedHashMap<>(act);
        long begin = ((Number) act.get("beginTime")).longValue();
        long end = ((Number) act.get("endTime")).longValue();
        o.put("actStatus", now < begin ? "2" : now > end ? "3" : "1");
        return o;
    }

    private static Map<String, Object> promotions(Data data, Endpoints.Request r) {
        String storeId = r.str("storeId").isEmpty() ? String.valueOf(r.guide.get("storeId")) : r.str("storeId");
        String status = r.str("actStatus");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> act : data.where("promotions", "storeId", storeId)) {
            Map<String, Object> o = withStatus(act);
            if (status.isEmpty() || status.equals("0") || status.equals(o.get("actStatus"))) rows.add(o);
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("beginTime")).longValue()).reversed());
        Map<String, Object> reply = ok("goodsActList", page(rows, r));
        reply.put("serverTime", String.valueOf(System.currentTimeMillis()));
        return reply;
    }

    // ---- talk scripts ----

    private static List<Map<String, Object>> words(Data data, String typeId, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : data.where("chatWords", "typeId", typeId)) {
            if (search.isEmpty() || String.valueOf(w.get("content")).contains(search)) out.add(w);
        }
        return out;
    }

    /** One group a talk type (all types, or the one sent), each with its count and first 5 scripts. */
    private static Map<String, Object> talkGroups(Data data, Endpoints.Request r) {
        // a search before any type was chosen sends the text "null"
        String type = "null".equals(r.str("wordsType")) ? "" : r.str("wordsType");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> t : data.where("chatWordTypes", "retailerId", r.guide.get("retailerId"))) {
            if (!type.isEmpty() && !type.equals(t.get("id"))) continue;
            List<Map<String, Object>> list = words(data, String.valueOf(t.get("id")), r.str("searchText"));
            if (list.isEmpty()) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("name", t.get("name"));
            g.put("pid", t.get("id"));
            g.put("number", list.size());
            g.put("list", new ArrayList<>(list.subList(0, Math.min(5, list.size()))));
            groups.add(g);
        }
        return ok("voList", groups);
    }

    // ---- sales statistics ----

    /** The store's goods sold in the last 7 (dateType 1) or 30 days, ordered by the sort rule sent. */
    private static Map<String, Object> saleRank(Data data, Endpoints.Request r) {
        long since = System.currentTimeMillis() - ("2".equals(r.str("dateType")) ? 30 : 7) * DAY;
        Map<Object, Map<String, Object>> byGoods = new LinkedHashMap<>();
        for (Map<String, Object> sale : data.where("goodsSales", "storeId", r.guide.get("storeId"))) {
            if (((Number) sale.get("saleDate")).longValue() < since) continue;
            Map<String, Object> g = byGoods.computeIfAbsent(sale.get("goodsId"), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", sale.get("goodsId"));
                for (String f : new String[]{"goodsName", "brandName", "currentPrice", "lowestPrice", "picOne", "goodsType", "putawayDate"}) m.put(f, sale.get(f));
                m.put("saleNum", 0L);
                m.put("saleMoney", 0.0);
                return m;
            });
            g.put("saleNum", (Long) g.get("saleNum") + ((Number) sale.get("quantity")).longValue());
            g.put("saleMoney", (Double) g.get("saleMoney") + ((Number) sale.get("amount")).doubleValue());
        }
        List<Map<String, Object>> list = new ArrayList<>(byGoods.values());
        Comparator<Map<String, Object>> c;
        String rule = r.str("goodsType");
        switch (rule) {
            case "3": case "4":
                c = Comparator.comparingDouble(m -> ((Number) m.get("currentPrice")).doubleValue());
                break;
            case "5": case "6":
                c = Comparator.comparingDouble(m -> (Double) m.get("saleMoney") / (Long) m.get("saleNum"));
                break;
            case "7": case "8":
                c = Comparator.comparingLong(m -> ((Number) m.get("putawayDate")).longValue());
                break;
            default:
                c = Comparator.comparingLong(m -> (Long) m.get("saleNum"));
        }
        // odd codes (and none) descending, even codes ascending
        boolean asc = !rule.isEmpty() && !"null".equals(rule) && Character.isDigit(rule.charAt(0)) && (rule.charAt(0) - '0') % 2 == 0;
        list.sort(asc ? c : c.reversed());
        return ok("list", list);
    }

    /** This month's orders a guide: "1" the guides of the guide's store, "2" every store's guides. */
    private static Map<String, Object> guideRank(Data data, Endpoints.Request r) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long monthStart = cal.getTimeInMillis();
        boolean all = "2".equals(r.str("source"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : data.where("guides", "status", "1")) {
            Object storeId = g.get("storeId");
            if (storeId == null || String.valueOf(storeId).isEmpty() || "Y".equals(g.get("experience"))) continue;
            if (!all && !storeId.equals(r.guide.get("storeId"))) continue;
            int n = 0;
            for (Map<String, Object> o : data.where("orders", "guideId", g.get("userId"))) {
                if (o.get("createDate") instanceof Number && ((Number) o.get("createDate")).longValue() >= monthStart) n++;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("guideId", g.get("userId"));
            row.put("guideName", g.get("name"));
            row.put("photo", g.get("photo"));
            row.put("storeId", storeId);
            row.put("storeName", field(data.first("stores", "storeId", storeId), "storeName"));
            row.put("onlineSingular", String.valueOf(n));
            list.add(row);
        }
        list.sort(Comparator.comparingInt((Map<String, Object> m) -> Integer.parseInt((String) m.get("onlineSingular"))).reversed());
        String words = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("guideId").equals(r.guide.get("userId"))) {
                words = "本月您已成交" + list.get(i).get("onlineSingular") + "单，排名第" + (i + 1);
            }
        }
        Map<String, Object> reply = ok("list", list);
        reply.put("rankingWords", words);
        return reply;
    }
}
