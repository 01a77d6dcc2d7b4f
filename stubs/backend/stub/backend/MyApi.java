/*
 * Part of the backend stand-in (see BackendServer): the "my" part's methods (my/, info/, talk/,
 * statistics/, promotion/, weChatCard/): the My tab, push switches, my goods reviews, gold coins,
 * topics with likes, comments and collecting, the collection list, materials, promotions with
 * their posters and customer pushes, talk scripts, WeChat cards and the sales statistics, each
 * working on the in-memory Data. Its own tables: newsCollects, newsFeels, newsComments,
 * materials, goldRecords, goldExchanges, guideRecommends, promotions, posterTemplates, actPushes,
 * shortUrls, chatWordTypes, chatWords, goodsWordTypes, goodsWords, goodsWordPushes, goodsSales, saleSortRules.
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
        // the profile editor: its tags, saving them (the name comes back), the head photo
        e.routes.put("tPersonController.do?getDetailData", e.authed(r -> ok("object", personTags(r.guide))));
        e.routes.put("tPersonController.do?updateDetailData1", e.authed(r -> savePersonTags(r)));
        e.routes.put("tPersonController.do?uploadPhoto", e.authed(r -> uploadPhoto(e, r)));
        // my reviews of goods (guide recommendations), and the store's goods still without one
        e.routes.put("tGoodsController.do?getMyRecommInfoList", e.authed(r -> ok("list", page(myRecommends(data, r), r))));
        e.routes.put("tGoodsController.do?getGuideRecommendById", e.authed(r -> recommendById(data, r)));
        e.routes.put("tGoodsController.do?doDelGuideRecmm", e.authed(r -> deleteRecommend(data, r)));
        e.routes.put("tGoodsController.do?getUnRecommandGoodsCount", e.authed(r -> ok("count", unreviewedGoods(data, r))));
        // topics: detail, collect, like/meh, comment; the collection list
        e.routes.put("tNewsController.do?whetherNews", e.authed(r -> newsDetail(data, r)));
        e.routes.put("tNewsController.do?collect", e.authed(r -> collect(data, r)));
        e.routes.put("tNewsController.do?count1", e.authed(r -> feel(data, r)));
        e.routes.put("tNewsController.do?saveComment", e.authed(r -> comment(data, r)));
        e.routes.put("tNewsController.do?myCollection", e.authed(r -> collections(data, r)));
        e.routes.put("tNewsController.do?deleteCollection", e.authed(r -> deleteCollection(data, r)));
        // topic categories, in the shape the topic centre reads ("typeList" of code/name), keeping "list"
        e.routes.put("tNewsController.do?getAllNewType", e.authed(r -> newsTypes(data)));
        // materials
        e.routes.put("photoLibraryController.do?getPhotoLibrary3PicsList", e.authed(r -> materials(data, r)));
        e.routes.put("photoLibraryController.do?getPhotoLibraryDetailList", e.authed(r -> obj(data.first("materials", "id", r.str("photoLibraryId"), "retailerId", r.guide.get("retailerId")))));
        // gold coins
        e.routes.put("task.do?getGoldDetailList", e.authed(r -> ok("list", page(goldOfMonth(data, r), r))));
        e.routes.put("task.do?getGoldDetailCount", e.authed(r -> ok("num", String.valueOf(goldSum(goldOfMonth(data, r))))));
        e.routes.put("task.do?getExchangeDetailList", e.authed(r -> ok("list", page(newestFirst(data.where("goldExchanges", "userId", r.guide.get("userId")), "completeTime"), r))));
        e.routes.put("task.do?getGoldRankList", e.authed(r -> ok("list", page(goldRanking(data, r), r))));
        e.routes.put("task.do?getSelfRankList", e.authed(r -> selfRank(data, r)));
        // promotions
        e.routes.put("tGoodsActController.do?getPromotionActListByStore", e.authed(r -> promotions(data, r)));
        e.routes.put("tGoodsActController.do?getPromotionActById", e.authed(r -> obj(withStatus(data.first("promotions", "id", r.str("id"))))));
        // a promotion's poster templates; short links for the posters' and materials' QR codes
        e.routes.put("tGoodsActController.do?getPosterTemplateListByType", e.authed(r -> ok("list", data.where("posterTemplates", "actType", r.str("actType")))));
        e.routes.put("tGoodsActController.do?getShortUrl", e.authed(r -> shortUrl(data, r)));
        // pushing a promotion to the store's customers
        e.routes.put("tGoodsActController.do?getDetail", e.authed(r -> actInfo(data, r)));
        e.routes.put("tGoodsActController.do?getCustomerList", e.authed(r -> actCustomers(data, r)));
        e.routes.put("tGoodsActController.do?customerMarkPushed", e.authed(r -> markPushed(data, r)));
        // talk scripts
        e.routes.put("tChatWordsTypeController.do?getTChatWordsTypeList", e.authed(r -> ok("voList", data.where("chatWordTypes", "retailerId", r.guide.get("retailerId")))));
        e.routes.put("tChatWordsController.do?getTChatWordsByGroupbyType", e.authed(r -> talkGroups(data, r)));
        e.routes.put("tChatWordsController.do?tChatWordsTabs", e.authed(r -> ok("voList", page(words(data, r.str("wordsType"), ""), r))));
        // a goods item's talk scripts: classes and tags, then the scripts
        e.routes.put("tTemplateTypeController.do?getThridTempTypeAndTags", e.authed(r -> goodsTalkTypes(data, r)));
        e.routes.put("tCustWordsController.do?getGoodsWordsByTag", e.authed(r -> goodsTalks(data, r)));
        // a script pushed (shared) to a customer: recorded, and counted on the script
        e.routes.put("tGoodsController.do?saveGuideRecommendWordsPush", e.authed(r -> pushGoodsTalk(data, r)));
        // a WeChat card: its browse records, its binding, deleting it
        e.routes.put("tWeixinTraceController.do?getPersonWeixinTrace", e.authed(r -> ok("wxTrace", page(newestFirst(data.where("weixinTraces", "guideId", r.guide.get("userId"), "wxUserId", r.str("wxUserId")), "createDate"), r))));
        e.routes.put("tWeixinTraceController.do?getUserBindInfo", e.authed(r -> wxBindInfo(data, r)));
        e.routes.put("tWeixinUserBindController.do?getWxUserByCustId", e.authed(r -> {
            // a customer with no WeChat card linked has an empty one
            Map<String, Object> wx = copy(data.first("wxUsers", "customerId", r.str("customerId")));
            return ok("obj", wx == null ? new LinkedHashMap<String, Object>() : wx);
        }));
        e.routes.put("tWeixinUserBindController.do?delBindWxUser", e.authed(r -> deleteWxCards(data, r, r.str("id"))));
        // relating a WeChat card to a customer: the cards not related yet, relating one
        e.routes.put("tWeixinUserBindController.do?getNotBindWxUsers", e.authed(r -> ok("list", page(unboundWxUsers(data, r), r))));
        e.routes.put("tWeixinUserBindController.do?bindWxUser", e.authed(r -> bindWxUser(data, r)));
        // the customers filed in the guide's store
        e.routes.put("tFocusCustomerController.do?fileCustomerList", e.authed(r -> filedCustomers(data, r)));
        // settings: the version to upgrade to
        e.routes.put("systemController.do?getAndroidApkUrl", e.authed(r -> apkUrl(data)));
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

    private static final List<String> PERSON_TAGS = Arrays.asList("dream", "hobby", "speciality");

    /** The guide's three tag lists (comma lists), as the profile editor reads them. */
    private static Map<String, Object> personTags(Map<String, Object> g) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : PERSON_TAGS) o.put(k, g.get(k) == null ? "" : g.get(k));
        return o;
    }

    /** Saves the tags sent as "object" (JSON); answers result "1" and the guide's name, as the editor reads them. */
    private static Map<String, Object> savePersonTags(Endpoints.Request r) {
        Map<String, Object> o;
        try {
            o = BackendServer.GSON.fromJson(r.str("object"), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType());
        } catch (RuntimeException ex) {
            return fail("资料格式错误");
        }
        if (o == null) return fail("没有要保存的资料");
        for (String k : PERSON_TAGS) if (o.containsKey(k)) r.guide.put(k, o.get(k) == null ? "" : String.valueOf(o.get(k)));
        Map<String, Object> reply = ok("result", "1");
        reply.put("name", r.guide.get("name"));
        return reply;
    }

    /** The head photo posted as the multipart field "file": kept with the uploads (under a token of its own) and served as the guide's photo. */
    private static Map<String, Object> uploadPhoto(Endpoints e, Endpoints.Request r) {
        Object file = r.params.get("file");
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) return fail("请选择头像");
        String key = "head/" + r.guide.get("userId") + "_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        e.store(String.valueOf(e.uploadToken().get("token")), key, (byte[]) file);
        String url = BackendServer.baseUrl() + "files/" + key;
        r.guide.put("photo", url);
        Map<String, Object> reply = ok("result", "1");
        reply.put("url", url);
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

    // ---- my reviews ----

    /** The guide's reviews, newest first, each with its goods' name, code and picture. */
    private static List<Map<String, Object>> myRecommends(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : newestFirst(data.where("guideRecommends", "userId", r.guide.get("userId")), "addTime")) {
            Map<String, Object> goods = data.first("goods", "id", rec.get("goodsId"));
            Map<String, Object> o = new LinkedHashMap<>(rec);
            o.put("goodsName", field(goods, "goodsName"));
            o.put("goodsCode", field(goods, "goodsCode"));
            o.put("smallPic", field(goods, "smallPic"));
            o.put("name", r.guide.get("name"));
            o.put("photo", r.guide.get("photo"));
            rows.add(o);
        }
        return rows;
    }

    /** A review for editing: its text and pictures ("list"), and the classes chosen for it ("typeList"). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> recommendById(Data data, Endpoints.Request r) {
        Map<String, Object> rec = data.first("guideRecommends", "recommendId", r.str("recommendId"), "userId", r.guide.get("userId"));
        if (rec == null) return fail("该点评不存在");
        List<Map<String, Object>> pics = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> d : (List<Map<String, Object>>) rec.get("list")) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("url", d.get("url"));
            // the editor tells pictures ("1") from a video ("4") by it, and keeps them on the save
            pic.put("type", d.get("type"));
            pic.put("coverUrl", d.get("coverUrl"));
            pic.put("index", String.valueOf(i++));
            pics.add(pic);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("description", rec.get("description"));
        list.put("list", pics);
        Map<String, Object> reply = ok("list", list);
        reply.put("typeList", rec.get("classifyList") instanceof List ? rec.get("classifyList") : new ArrayList<>());
        return reply;
    }

    private static Map<String, Object> deleteRecommend(Data data, Endpoints.Request r) {
        Map<String, Object> rec = data.first("guideRecommends", "recommendId", r.str("recommendId"), "userId", r.guide.get("userId"));
        if (rec == null) return fail("该点评不存在");
        data.table("guideRecommends").remove(rec);
        return ok();
    }

    /** The store's goods on sale that the guide has not reviewed yet. */
    private static int unreviewedGoods(Data data, Endpoints.Request r) {
        int n = 0;
        for (Map<String, Object> g : data.where("goods", "storeId", r.guide.get("storeId"), "goodsStatus", "1")) {
            if (data.first("guideRecommends", "userId", r.guide.get("userId"), "goodsId", g.get("id")) == null) n++;
        }
        return n;
    }

    // ---- topics ----

    private static Map<String, Object> newsDetail(Data data, Endpoints.Request r) {
        Map<String, Object> news = data.first("news", "id", r.str("nid"));
        if (news == null) return fail("该话题不存在或已删除");
        // a read counts as a view (the topic rows show the count)
        news.put("clickNum", (news.get("clickNum") instanceof Number ? ((Number) news.get("clickNum")).longValue() : 0L) + 1);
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

    private static Map<String, Object> newsTypes(Data data) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> t : data.table("newsTypes")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", t.get("id"));
            m.put("name", t.get("typeName"));
            types.add(m);
        }
        Map<String, Object> reply = ok("list", data.table("newsTypes"));
        reply.put("typeList", types);
        return reply;
    }

    // ---- materials ----

    /** The retailer's materials, newest first, each with its first 3 pictures and their number. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> materials(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(data.where("materials", "retailerId", r.guide.get("retailerId")), "updateDate")) {
            Map<String, Object> o = new LinkedHashMap<>(m);
            List<Object> pics = (List<Object>) m.get("detailList");
            o.put("detailList", new ArrayList<>(pics.subList(0, Math.min(3, pics.size()))));
            o.put("total", pics.size());
            rows.add(o);
        }
        return ok("list", page(rows, r));
    }

    // ---- gold coins ----

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String timeField) {
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get(timeField)).longValue()).reversed());
        return rows;
    }

    /** The guide's gold records of the month sent as "date" ("YYYY-MM"), newest first. */
    private static List<Map<String, Object>> goldOfMonth(Data data, Endpoints.Request r) {
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : data.where("goldRecords", "userId", r.guide.get("userId"))) {
            if (month.format(new Date(((Number) g.get("completeTime")).longValue())).equals(r.str("date"))) out.add(g);
        }
        return newestFirst(out, "completeTime");
    }

    private static long goldSum(List<Map<String, Object>> rows) {
        long n = 0;
        for (Map<String, Object> g : rows) n += ((Number) g.get("goldNum")).longValue();
        return n;
    }

    /**
     * Guides by gold earned: type "1" today, "2" this month, else in all; allType "0" the store
     * sent (or the guide's), else every store.
     */
    private static List<Map<String, Object>> goldRanking(Data data, Endpoints.Request r) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if ("2".equals(r.str("type"))) cal.set(Calendar.DAY_OF_MONTH, 1);
        long since = "1".equals(r.str("type")) || "2".equals(r.str("type")) ? cal.getTimeInMillis() : 0;
        String store = r.str("storeId").isEmpty() ? String.valueOf(r.guide.get("storeId")) : r.str("storeId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : data.where("guides", "status", "1")) {
            if (g.get("storeId") == null || String.valueOf(g.get("storeId")).isEmpty() || "Y".equals(g.get("experience"))) continue;
            if ("0".equals(r.str("allType")) && !store.equals(g.get("storeId"))) continue;
            long n = 0;
            for (Map<String, Object> rec : data.where("goldRecords", "userId", g.get("userId"))) {
                if (((Number) rec.get("completeTime")).longValue() >= since) n += ((Number) rec.get("goldNum")).longValue();
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("guideId", g.get("userId"));
            row.put("guideName", g.get("name"));
            row.put("avatar", g.get("photo"));
            row.put("storeName", field(data.first("stores", "storeId", g.get("storeId")), "storeName"));
            row.put("goldNum", String.valueOf(n));
            list.add(row);
        }
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong((String) m.get("goldNum"))).reversed());
        for (int i = 0; i < list.size(); i++) list.get(i).put("rankNum", String.valueOf(i + 1));
        return list;
    }

    private static Map<String, Object> selfRank(Data data, Endpoints.Request r) {
        for (Map<String, Object> row : goldRanking(data, r)) {
            if (row.get("guideId").equals(r.guide.get("userId"))) return ok("obj", row);
        }
        return fail("暂无排名");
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

    /** The same long URL always gets the same short one; each new one gets the next code. */
    private static synchronized Map<String, Object> shortUrl(Data data, Endpoints.Request r) {
        String longUrl = r.str("longUrl");
        if (longUrl.isEmpty()) return fail("链接不能为空");
        Map<String, Object> row = data.first("shortUrls", "longUrl", longUrl);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("code", Integer.toString(1000 + data.table("shortUrls").size(), 36));
            row.put("longUrl", longUrl);
            data.insert("shortUrls", row);
        }
        return ok("shortUrl", "https://t.shop.example/" + row.get("code"));
    }

    private static Map<String, Object> actInfo(Data data, Endpoints.Request r) {
        Map<String, Object> act = data.first("promotions", "id", r.str("actId"));
        if (act == null) return fail("活动不存在");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("actName", act.get("title"));
        o.put("coverPic", act.get("coverPic"));
        o.put("beginTime", act.get("beginTime"));
        o.put("endTime", act.get("endTime"));
        return ok("obj", o);
    }

    /** The act's store customers with their push status ("0" not pushed .. "3" bought), optType filters by it. */
    private static Map<String, Object> actCustomers(Data data, Endpoints.Request r) {
        Map<String, Object> act = data.first("promotions", "id", r.str("actId"));
        if (act == null) return fail("活动不存在");
        String optType = "null".equals(r.str("optType")) ? "" : r.str("optType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : data.where("customers", "storeId", act.get("storeId"))) {
            Map<String, Object> push = data.first("actPushes", "actId", act.get("id"), "cid", c.get("cid"));
            String status = push == null ? "0" : String.valueOf(push.get("status"));
            if (!optType.isEmpty() && !optType.equals(status)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cid", c.get("cid"));
            row.put("customerName", blank(c.get("name")) ? c.get("nickname") : c.get("name"));
            row.put("mobile", c.get("mobile"));
            row.put("status", status);
            rows.add(row);
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("total", rows.size());
        o.put("list", page(rows, r));
        return ok("obj", o);
    }

    private static Map<String, Object> markPushed(Data data, Endpoints.Request r) {
        Map<String, Object> act = data.first("promotions", "id", r.str("actId"));
        if (act == null) return fail("活动不存在");
        if (data.first("customers", "cid", r.str("cid"), "storeId", act.get("storeId")) == null) return fail("顾客不存在");
        if (((Number) act.get("endTime")).longValue() < System.currentTimeMillis()) return fail("活动已结束，无法推送");
        Map<String, Object> push = data.first("actPushes", "actId", r.str("actId"), "cid", r.str("cid"));
        if (push == null) {
            push = new LinkedHashMap<>();
            push.put("actId", r.str("actId"));
            push.put("cid", r.str("cid"));
            push.put("status", "1");
            data.insert("actPushes", push);
        }
        push.put("guideId", r.guide.get("userId"));
        push.put("pushTime", System.currentTimeMillis());
        return ok();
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

    /** The "推荐" class (the scripts written for the goods item) comes first, then the classes. */
    private static final String RECOMMEND = "tj";

    private static boolean forGoods(Map<String, Object> w, String goodsId) {
        Object g = w.get("goodsId");
        return g == null || String.valueOf(g).isEmpty() || g.equals(goodsId);
    }

    /** The classes that have scripts for the goods item, and the tags of the class sent as cId. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> goodsTalkTypes(Data data, Endpoints.Request r) {
        String goodsId = r.str("goodsId");
        List<Map<String, Object>> types = new ArrayList<>();
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", RECOMMEND);
        rec.put("name", "推荐");
        types.add(rec);
        for (Map<String, Object> t : data.table("goodsWordTypes")) {
            boolean any = false;
            for (Map<String, Object> w : data.where("goodsWords", "typeId", t.get("id"))) any |= forGoods(w, goodsId);
            if (any) types.add(t);
        }
        List<String> tags = new ArrayList<>();
        if (!r.str("cId").isEmpty() && !RECOMMEND.equals(r.str("cId"))) {
            for (Map<String, Object> w : data.where("goodsWords", "typeId", r.str("cId"))) {
                if (!forGoods(w, goodsId) || !(w.get("tags") instanceof List)) continue;
                for (Object tag : (List<Object>) w.get("tags")) if (!tags.contains(String.valueOf(tag))) tags.add(String.valueOf(tag));
            }
        }
        Map<String, Object> reply = ok("typeList", types);
        reply.put("tagList", tags);
        return reply;
    }

    /** One page of scripts of the class sent (any of the tags sent, containing searchText), with the page count. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> goodsTalks(Data data, Endpoints.Request r) {
        String goodsId = r.str("goodsId");
        String cId = r.str("cId");
        List<String> tags = new ArrayList<>();
        for (String t : r.str("tags").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : data.table("goodsWords")) {
            if (cId.isEmpty() || RECOMMEND.equals(cId)) {
                if (!goodsId.equals(w.get("goodsId"))) continue;
            } else if (!cId.equals(w.get("typeId")) || !forGoods(w, goodsId)) {
                continue;
            }
            if (!tags.isEmpty()) {
                boolean hit = false;
                if (w.get("tags") instanceof List) for (Object t : (List<Object>) w.get("tags")) hit |= tags.contains(String.valueOf(t));
                if (!hit) continue;
            }
            if (!r.str("searchText").isEmpty() && !String.valueOf(w.get("content")).contains(r.str("searchText"))) continue;
            rows.add(w);
        }
        Map<String, Object> reply = ok("wordsList", page(rows, r));
        reply.put("totalPage", Math.max(1, (rows.size() + Endpoints.PAGE_SIZE - 1) / Endpoints.PAGE_SIZE));
        return reply;
    }

    /** Records the push of a script ("object": wordsId, content, goodsId, pushType) and counts it on the script. */
    private static synchronized Map<String, Object> pushGoodsTalk(Data data, Endpoints.Request r) {
        Map<String, Object> o;
        try {
            o = BackendServer.GSON.fromJson(r.str("object"), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType());
        } catch (RuntimeException ex) {
            return fail("推送内容格式错误");
        }
        Map<String, Object> words = o == null ? null : data.first("goodsWords", "id", o.get("wordsId"));
        if (words == null) return fail("话术不存在");
        Map<String, Object> push = new LinkedHashMap<>(o);
        push.put("userId", r.guide.get("userId"));
        push.put("pushTime", System.currentTimeMillis());
        data.insert("goodsWordPushes", push);
        words.put("number", (words.get("number") instanceof Number ? ((Number) words.get("number")).longValue() : 0L) + 1);
        return ok();
    }

    // ---- WeChat cards ----

    /** The WeChat user's customer in the guide's store, if it has been filed. */
    private static Map<String, Object> customerOf(Data data, Endpoints.Request r, Object wxUserId) {
        Map<String, Object> c = data.first("customers", "wxUserId", wxUserId, "storeId", r.guide.get("storeId"));
        return c != null && "1".equals(String.valueOf(c.get("fileStatus"))) ? c : null;
    }

    private static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : new LinkedHashMap<>(row);
    }

    private static Map<String, Object> wxBindInfo(Data data, Endpoints.Request r) {
        Map<String, Object> wx = copy(data.first("wxUsers", "wxUserId", r.str("wxUserId")));
        if (wx == null) return fail("该微信名片不存在");
        Map<String, Object> c = customerOf(data, r, wx.get("wxUserId"));
        wx.put("fileStatus", c == null ? "0" : "1");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("wxUserVo", wx);
        if (c != null) {
            Map<String, Object> cust = new LinkedHashMap<>();
            cust.put("customerId", c.get("customerId"));
            cust.put("name", c.get("name"));
            cust.put("phoneNo", c.get("mobile"));
            cust.put("sex", c.get("sex"));
            info.put("custVo", cust);
        }
        return ok("wxBindInfo", info);
    }

    /**
     * Deletes the cards (a comma list of card ids, or of the bind ids that the customer list
     * carries) not yet filed as customers, with their browse records; none when one can't go.
     */
    static Map<String, Object> deleteWxCards(Data data, Endpoints.Request r, String ids) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> wx = data.first("wxUsers", "id", id.trim());
            Map<String, Object> bound = blank(id.trim()) ? null : data.first("customers", "wxUserBindId", id.trim(), "storeId", r.guide.get("storeId"));
            if (wx == null && bound != null && !blank(bound.get("wxUserId"))) wx = data.first("wxUsers", "wxUserId", bound.get("wxUserId"));
            if (wx == null) return fail("该微信名片不存在");
            if (customerOf(data, r, wx.get("wxUserId")) != null) return fail("顾客已建档，无法删除");
            cards.add(wx);
        }
        for (Map<String, Object> wx : cards) {
            data.table("wxUsers").remove(wx);
            data.table("weixinTraces").removeAll(data.where("weixinTraces", "guideId", r.guide.get("userId"), "wxUserId", wx.get("wxUserId")));
        }
        return ok();
    }

    private static boolean blank(Object v) {
        return v == null || String.valueOf(v).isEmpty();
    }

    /** WeChat cards with no customer yet, whose nickname or mobile contains searchText. */
    private static List<Map<String, Object>> unboundWxUsers(Data data, Endpoints.Request r) {
        String search = r.str("searchText").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> wx : data.table("wxUsers")) {
            if (!blank(wx.get("customerId"))) continue;
            if (!search.isEmpty() && !(String.valueOf(wx.get("nickname")).contains(search) || String.valueOf(wx.get("mobile")).contains(search))) continue;
            out.add(wx);
        }
        return out;
    }

    /** Relates the card (id) to the guide's customer (customerId): each side then names the other. */
    private static Map<String, Object> bindWxUser(Data data, Endpoints.Request r) {
        Map<String, Object> wx = data.first("wxUsers", "id", r.str("id"));
        Map<String, Object> c = data.first("customers", "customerId", r.str("customerId"), "storeId", r.guide.get("storeId"));
        if (wx == null) return fail("该微信名片不存在");
        if (c == null) return fail("顾客不存在");
        if (!blank(wx.get("customerId"))) return fail("该微信已关联其他顾客");
        wx.put("customerId", c.get("customerId"));
        wx.put("cid", c.get("cid"));
        wx.put("mobile", blank(wx.get("mobile")) ? c.get("mobile") : wx.get("mobile"));
        c.put("wxUserId", wx.get("wxUserId"));
        c.put("wxBind", "Y");
        return ok();
    }

    // ---- filed customers ----

    private static String day(Object millis) {
        return millis instanceof Number ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) millis).longValue())) : "";
    }

    /**
     * The store's filed customers: fileGuideType "1" only those the guide filed, fileMethodType "2"
     * only those filed through an invitation, filed between startTime and endTime (yyyy-MM-dd),
     * name, nickname, real name or mobile containing searchText; sortType orders by the customer's
     * creation or filing date.
     */
    private static Map<String, Object> filedCustomers(Data data, Endpoints.Request r) {
        String search = r.str("searchText").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : data.where("customers", "storeId", r.guide.get("storeId"), "fileStatus", "1")) {
            boolean mine = String.valueOf(r.guide.get("userId")).equals(String.valueOf(c.get("fileGuideId")));
            String channel = blank(c.get("fileChannel")) ? "1" : String.valueOf(c.get("fileChannel"));
            String fileDate = blank(c.get("fileDate")) ? "" : String.valueOf(c.get("fileDate"));
            if ("1".equals(r.str("fileGuideType")) && !mine) continue;
            if (!r.str("fileMethodType").isEmpty() && !r.str("fileMethodType").equals(channel)) continue;
            if (!r.str("startTime").isEmpty() && fileDate.compareTo(r.str("startTime")) < 0) continue;
            if (!r.str("endTime").isEmpty() && fileDate.compareTo(r.str("endTime")) > 0) continue;
            if (!search.isEmpty() && !(String.valueOf(c.get("name")).contains(search) || String.valueOf(c.get("nickname")).contains(search)
                    || String.valueOf(c.get("realName")).contains(search) || String.valueOf(c.get("mobile")).contains(search))) continue;
            Map<String, Object> row = new LinkedHashMap<>(c);
            Map<String, Object> filer = data.first("guides", "userId", c.get("fileGuideId"));
            row.put("createDate", day(c.get("createDate")));
            row.put("created", c.get("createDate") instanceof Number ? ((Number) c.get("createDate")).longValue() : 0L);
            row.put("fileByMe", mine ? "1" : "0");
            row.put("fileChannel", channel);
            row.put("fileGuideName", field(filer, "name"));
            row.put("fileStoreName", field(data.first("stores", "storeId", filer == null ? c.get("storeId") : filer.get("storeId")), "storeName"));
            rows.add(row);
        }
        String sort = r.str("sortType");
        Comparator<Map<String, Object>> c = sort.startsWith("CUSTOMER_FILING_DATE")
                ? Comparator.comparing(m -> String.valueOf(m.get("fileDate")))
                : Comparator.comparingLong(m -> (Long) m.get("created"));
        rows.sort(sort.endsWith("_ASC") ? c : c.reversed());
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", page(rows, r));
        return ok("obj", obj);
    }

    private static Map<String, Object> apkUrl(Data data) {
        Map<String, Object> v = data.first("appVersion");
        if (v == null || blank(v.get("apkUrl"))) return fail("暂无版本更新");
        Map<String, Object> reply = ok("apkUrl", v.get("apkUrl"));
        reply.put("versionContent", v.get("versionContent"));
        return reply;
    }

    // ---- sales statistics ----

    /**
     * The store's goods sold in the last 7 (dateType 1) or 30 days, with their details from the
     * goods table, ordered by the sort rule sent as goodsType.
     */
    private static Map<String, Object> saleRank(Data data, Endpoints.Request r) {
        long since = System.currentTimeMillis() - ("2".equals(r.str("dateType")) ? 30 : 7) * DAY;
        Map<Object, Map<String, Object>> byGoods = new LinkedHashMap<>();
        for (Map<String, Object> sale : data.where("goodsSales", "storeId", r.guide.get("storeId"))) {
            Map<String, Object> goods = data.first("goods", "id", sale.get("goodsId"));
            if (goods == null || ((Number) sale.get("saleDate")).longValue() < since) continue;
            Map<String, Object> g = byGoods.computeIfAbsent(sale.get("goodsId"), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String f : new String[]{"id", "goodsName", "currentPrice", "lowestPrice", "picOne", "goodsType", "createDate"}) m.put(f, goods.get(f));
                m.put("brandName", field(data.first("goodsBrands", "brandId", goods.get("brandId")), "brandName"));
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
                c = Comparator.comparing(m -> String.valueOf(m.get("createDate")));
                break;
            default:
                c = Comparator.comparingLong(m -> (Long) m.get("saleNum"));
        }
        // the even codes ascending, the odd ones (and none) descending
        boolean asc = rule.equals("2") || rule.equals("4") || rule.equals("6") || rule.equals("8");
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
