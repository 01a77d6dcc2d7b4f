/*
 * Part of the backend stand-in (see BackendServer): the methods it answers, keyed by
 * "<controller>.do?<method>" as in the app's Urls, each doing its work on the in-memory Data.
 * Replies have the shapes the app parses: "mag" "200" (ok) or "201" (refused, with "msg").
 * Account state comes from the data: a disabled account ("status" "0"), an expired one
 * ("expireTime" passed) and a token replaced by a later login answer the loginStaus the app handles;
 * a retailer whose service is stopped answers code 95000.
 */
package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public class Endpoints {

    static final int PAGE_SIZE = 10;
    final Data data;
    final Map<String, Function<Request, Map<String, Object>>> routes = new HashMap<>();
    /** The last code sent by SMS to each mobile (also written to the log, where a run or a test reads it). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    Endpoints(Data data) {
        this.data = data;
        // login, registration, password, guest account
        routes.put("loginController.do?login2", this::login);
        routes.put("loginController.do?getSMSCode", r -> registerCode(r.str("username")));
        routes.put("loginController.do?validationCode", this::validationCode);
        routes.put("loginController.do?register", this::register);
        routes.put("loginController.do?logout", this::logout);
        routes.put("tUser.do?sendMsg", r -> sendCode(r.str("mobile")));
        routes.put("tUser.do?newModifyPassword", r -> setPassword(r, true));
        routes.put("tUser.do?newChangePassword", r -> setPassword(r, false));
        routes.put("tUser.do?checkAndSendMsg", r -> sendCode(r.str("mobile")));
        routes.put("tUser.do?validAndGetTestAccount", this::experienceAccount);
        // stores
        routes.put("tStore.do?userJoinList", authed(this::joinRecords));
        routes.put("tStore.do?search", authed(this::searchStore));
        routes.put("tStore.do?applyJoin", authed(this::applyJoin));
        routes.put("tStore.do?detail", authed(r -> ok("store", data.first("stores", "storeId", r.str("storeId")))));
        routes.put("tStore.do?allowedJoin", authed(this::acceptInvite));
        routes.put("tStore.do?refuse", authed(this::dropRecord));
        // settings and home
        routes.put("appPushAuthController.do?getPushAuth", authed(r -> obj(pushAuth(r))));
        routes.put("loginController.do?getRoleFunctions", authed(this::roleFunctions));
        routes.put("loginController.do?getWeChatServiceBaseInfoByCompanyId", authed(r -> ok("data", data.first("weChatService", "retailerId", r.guide.get("retailerId")))));
        routes.put("uploadController.do?getUptokenByWeb", r -> uploadToken());
        routes.put("task.do?acquireGuideTask", authed(this::acquireTasks));
        // task centre: the gold tasks, the guide's gold, receiving the gold of finished tasks
        routes.put("task.do?getTaskList", authed(this::goldTasks));
        routes.put("task.do?getGuideTaskInfo", authed(this::guideGold));
        routes.put("task.do?receiveGold", authed(this::receiveGold));
        routes.put("tGoodsActController.do?getJobAndActCount", authed(this::homeCounts));
        routes.put("home.do?getToDoList", authed(r -> ok("list", data.where("todos", "userId", r.guide.get("userId")))));
        routes.put("core.do?getSystemNotifyList", authed(r -> ok("obj", data.table("systemMessages"))));
        routes.put("tNewsController.do?getNewsList", authed(this::newsList));
        routes.put("tNewsController.do?getAllNewType", authed(r -> ok("list", data.table("newsTypes"))));
        routes.put("GreetingCardTemplateController.do?getGreetingCardTemplateTopThreeOfType", authed(this::greetingCardTypes));
        routes.put("tStoreOrderInfoController.do?getIncompleteOrderCount", authed(r -> ok("obj", String.valueOf(data.where("orders", "guideId", r.guide.get("userId"), "incomplete", "Y").size()))));
        routes.put("order.do?getOrderTypeByOrderId", authed(r -> ok("obj", field(data.first("orders", "orderId", r.str("orderId")), "orderType"))));
        routes.put("photoLibraryController.do?getPhotoLibraryList", authed(r -> ok("list", newestMaterials(r, 4))));
        // message centre: type "1" the company notices, else the other messages
        routes.put("tMgcSendRecordController.do?getMsgList", authed(r -> ok("list", page(messages(r, "1".equals(r.str("type"))), r))));
        routes.put("tMgcSendRecordController.do?getUnreadCount", authed(this::unreadCount));
        routes.put("tMgcSendRecordController.do?readOne", authed(r -> markRead(data.where("notifications", "userId", r.guide.get("userId"), "id", r.str("id")))));
        routes.put("tMgcSendRecordController.do?readAll", authed(r -> markRead(messages(r, false))));
        routes.put("tMgcSendRecordController.do?readJPush", authed(r -> markRead(data.where("notifications", "userId", r.guide.get("userId"), "jpushMsgId", r.str("msgId")))));
        routes.put("tMsgOrderController.do?goStoreMsgInfo", this::noticePage);
        // each part's methods
        MyApi.register(this);
        OrderApi.register(this);
        GoodsApi.register(this);
        CustomerApi.register(this);
        MaintainApi.register(this);
    }

    Map<String, Object> call(String key, Map<String, Object> params) {
        Function<Request, Map<String, Object>> route = routes.get(key);
        if (route == null) return fail("后台替身未提供此接口: " + key);
        synchronized (data) {   // one request at a time, whole: a reader of the data never sees one half done
            return route.apply(new Request(params));
        }
    }

    /** The last SMS code sent to a mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- accounts ----

    private Map<String, Object> login(Request r) {
        Map<String, Object> guide = data.first("guides", "mobile", r.str("mobile"));
        Map<String, Object> vo = new LinkedHashMap<>();
        if (guide == null || !String.valueOf(guide.get("password")).equals(r.str("password"))) {
            vo.put("loginStaus", "3");
            vo.put("loginMsg", "账号或密码错误");
            return ok("vo", vo);
        }
        vo.putAll(guide);
        vo.remove("functions");
        String state = accountState(guide);
        vo.put("loginStaus", state);
        vo.put("loginMsg", "0".equals(state) ? "您的账号已停用，请联系后台管理员" : "205".equals(state) ? "该账号已过期" : "登录成功");
        vo.put("isJoin", data.where("joinRecords", "userId", guide.get("userId"), "status", "0").isEmpty() ? "N" : "Y");
        Map<String, Object> reply = ok("vo", vo);
        if ("1".equals(state)) {
            String token = UUID.randomUUID().toString().replace("-", "");
            guide.put("token", token);
            reply.put("token", token);
            Map<String, Object> weChat = data.first("weChatService", "retailerId", guide.get("retailerId"));
            reply.put("weChatServiceInfo", weChat == null ? new LinkedHashMap<String, Object>() : weChat);
        }
        return reply;
    }

    /** "1" valid, "0" disabled, "205" expired. */
    private static String accountState(Map<String, Object> guide) {
        if ("0".equals(String.valueOf(guide.get("status")))) return "0";
        Object expire = guide.get("expireTime");
        if (expire instanceof Number && ((Number) expire).longValue() < System.currentTimeMillis()) return "205";
        return "1";
    }

    /** Wraps a method that needs a logged-in guide: the token must be the guide's current one. */
    Function<Request, Map<String, Object>> authed(Function<Request, Map<String, Object>> inner) {
        return r -> {
            String token = r.str("token");
            Map<String, Object> guide = data.first("guides", "userId", r.str("userid"));
            if (guide == null || token.isEmpty()) return fail("请先登录");
            if (!token.equals(guide.get("token"))) return loginState("204", "您的账号在其它设备登录");
            String state = accountState(guide);
            if (!"1".equals(state)) return loginState(state, "0".equals(state) ? "您的账号已停用" : "该账号已过期");
            if (data.first("retailers", "retailerId", guide.get("retailerId"), "serviceStatus", "stopped") != null) {
                Map<String, Object> stopped = fail("商家服务已停止，请联系管理员");
                stopped.put("code", "95000");
                return stopped;
            }
            r.guide = guide;
            return inner.apply(r);
        };
    }

    /** Logging out ends the token's session. */
    private Map<String, Object> logout(Request r) {
        Map<String, Object> guide = data.first("guides", "userId", r.str("userid"), "token", r.str("token"));
        if (guide != null) guide.remove("token");
        return ok();
    }

    private synchronized Map<String, Object> sendCode(String mobile) {
        if (mobile.isEmpty()) return fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code to " + mobile + ": " + code);
        Map<String, Object> reply = ok();
        reply.put("msg", "验证码已发送");
        return reply;
    }

    private synchronized boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    private Map<String, Object> registerCode(String mobile) {
        Map<String, Object> reply;
        if (data.first("guides", "mobile", mobile) != null) {
            reply = ok();
            reply.put("status", "0");
            reply.put("msg", "该手机号码已注册");
            return reply;
        }
        reply = sendCode(mobile);
        reply.put("status", "1");
        return reply;
    }

    private Map<String, Object> validationCode(Request r) {
        String mobile = r.str("username");
        if (!r.str("validation").isEmpty() && !codeMatches(mobile, r.str("validation"))) return fail("验证码错误");
        Map<String, Object> reply = ok();
        reply.put("status", data.first("guides", "mobile", mobile) != null ? "S01" : "S03");
        return reply;
    }

    private Map<String, Object> register(Request r) {
        String mobile = r.str("mobile");
        if (data.first("guides", "mobile", mobile) != null) return fail("该手机号码已注册");
        Map<String, Object> guide = new LinkedHashMap<>();
        guide.put("userId", "u" + (data.table("guides").size() + 1) + "_" + random.nextInt(10000));
        guide.put("username", mobile);
        guide.put("mobile", mobile);
        guide.put("password", r.str("password"));
        guide.put("name", r.str("realname"));
        guide.put("sex", r.str("sex"));
        guide.put("photo", r.str("avatar"));
        guide.put("status", "1");
        guide.put("retailerId", "");
        guide.put("storeId", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        guide.put("token", token);
        data.insert("guides", guide);
        Map<String, Object> reply = ok("user", guide);
        reply.put("token", token);
        return reply;
    }

    private Map<String, Object> setPassword(Request r, boolean needsCode) {
        Map<String, Object> guide = data.first("guides", "mobile", r.str("mobile"));
        if (guide == null) return fail("该手机号码未注册");
        if (needsCode && !codeMatches(r.str("mobile"), r.str("validation"))) return fail("验证码错误");
        if (r.str("password").isEmpty()) return fail("请输入密码");
        guide.put("password", r.str("password"));
        Map<String, Object> reply = ok();
        reply.put("msg", "密码修改成功");
        return reply;
    }

    private Map<String, Object> experienceAccount(Request r) {
        if (!codeMatches(r.str("mobile"), r.str("validationCode"))) return fail("验证码错误");
        Map<String, Object> guest = data.first("guides", "experience", "Y");
        if (guest == null) return fail("暂无体验账号");
        Map<String, Object> reply = ok();
        reply.put("phoneNo", guest.get("mobile"));
        reply.put("password", guest.get("password"));
        return reply;
    }

    // ---- stores ----

    /**
     * The guide's join records by userStatus: "5" the stores' pending invitations, "3" the guide's
     * pending applications, "1" the approved records for the storeId sent.
     */
    private Map<String, Object> joinRecords(Request r) {
        List<Map<String, Object>> records;
        Object user = r.guide.get("userId");
        switch (r.str("userStatus")) {
            case "5":
                records = data.where("joinRecords", "userId", user, "kind", "invite", "status", "0");
                break;
            case "3":
                records = data.where("joinRecords", "userId", user, "kind", "apply", "status", "0");
                break;
            case "1":
                records = data.where("joinRecords", "userId", user, "storeId", r.str("storeId"), "status", "1");
                break;
            default:
                records = data.where("joinRecords", "userId", user);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : records) {
            Map<String, Object> row = new LinkedHashMap<>(data.first("stores", "storeId", rec.get("storeId")));
            row.putAll(rec);
            list.add(row);
        }
        return ok("list", list);
    }

    /** Accepting a store's invitation: the guide joins that store. */
    private Map<String, Object> acceptInvite(Request r) {
        Map<String, Object> invite = data.first("joinRecords", "userId", r.guide.get("userId"), "storeId", r.str("storeId"), "kind", "invite", "status", "0");
        Map<String, Object> store = data.first("stores", "storeId", r.str("storeId"));
        if (invite == null || store == null) return fail("邀请不存在");
        invite.put("status", "1");
        r.guide.put("storeId", store.get("storeId"));
        r.guide.put("retailerId", store.get("retailerId"));
        return ok();
    }

    /** Withdrawing an application (or declining an invitation) deletes its record. */
    private Map<String, Object> dropRecord(Request r) {
        List<Map<String, Object>> records = data.where("joinRecords", "userId", r.guide.get("userId"), "storeId", r.str("storeId"), "status", "0");
        if (records.isEmpty()) return fail("申请记录不存在");
        data.table("joinRecords").removeAll(records);
        return ok();
    }

    /** Stores whose phone number or name matches what was typed, each with its pictures. */
    private Map<String, Object> searchStore(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        String mobile = r.str("mobile");
        for (Map<String, Object> store : data.table("stores")) {
            if (mobile.isEmpty() || !(mobile.equals(store.get("phoneNo")) || String.valueOf(store.get("storeName")).contains(mobile))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("store", store);
            row.put("storePics", data.where("storePics", "storeId", store.get("storeId")));
            list.add(row);
        }
        return ok("store", list);
    }

    private Map<String, Object> applyJoin(Request r) {
        Map<String, Object> store = data.first("stores", "storeId", r.str("storeId"));
        if (store == null) return fail("店铺不存在");
        if (!data.where("joinRecords", "userId", r.guide.get("userId"), "storeId", r.str("storeId"), "kind", "apply", "status", "0").isEmpty()) return fail("已申请，请等待审核");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("userId", r.guide.get("userId"));
        rec.put("storeId", r.str("storeId"));
        rec.put("kind", "apply");
        rec.put("status", "0");
        rec.put("applyTime", System.currentTimeMillis());
        data.insert("joinRecords", rec);
        Map<String, Object> reply = ok();
        reply.put("msg", "申请已提交");
        return reply;
    }

    // ---- home ----

    private Map<String, Object> roleFunctions(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        Object functions = r.guide.get("functions");
        if (functions instanceof List) {
            for (Object code : (List<?>) functions) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("functionCode", code);
                list.add(row);
            }
        }
        return ok("list", list);
    }

    // ---- uploads (the Qiniu SDK's form upload, pointed here by -Dstewardguide.qiniuUpHost) ----

    private final java.util.Set<String> uploadTokens = new java.util.HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** An upload token in the form the Qiniu SDK reads (accessKey:sign:base64url(put policy)), and where uploads are served. */
    synchronized Map<String, Object> uploadToken() {
        String policy = "{\"scope\":\"stewardguide\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The middle part of this token is a random hex string. In a real Qiniu upload token it is
        // the URL-safe Base64 of an HMAC-SHA1 of the encoded put policy, made with the secret key.
        // The scope and deadline here are only encoded into the token; nothing signs them.
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        uploadTokens.add(token);
        Map<String, Object> reply = ok("token", token);
        reply.put("spaceUrl", BackendServer.baseUrl() + "files/");
        return reply;
    }

    /** Stores an uploaded file under its key; null when the token wasn't issued here. */
    synchronized String store(String token, String key, byte[] bytes) {
        // Qiniu's upload service checks the token's signature and refuses it once the policy's
        // deadline has passed. This stub accepts any token it issued, for as long as the process
        // runs, and never reads the deadline or the scope.
        if (!uploadTokens.contains(token)) return null;
        files.put(key, bytes);
        return key;
    }

    /** A stored upload, else a seeded file (stubs/backend/data/files/<key>), or null. */
    public synchronized byte[] file(String key) {
        java.io.File seeded = new java.io.File(BackendServer.dataDir(), "files/" + key);
        try {
            return files.containsKey(key) ? files.get(key) : seeded.isFile() ? java.nio.file.Files.readAllBytes(seeded.toPath()) : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private Map<String, Object> acquireTasks(Request r) {
        int added = 0;
        for (Map<String, Object> task : data.where("tasks", "storeId", r.guide.get("storeId"))) {
            if (data.first("guideTasks", "userId", r.guide.get("userId"), "taskId", task.get("taskId")) != null) continue;
            Map<String, Object> mine = new LinkedHashMap<>(task);
            mine.put("userId", r.guide.get("userId"));
            mine.put("finished", "N");
            data.insert("guideTasks", mine);
            added++;
        }
        Map<String, Object> reply = ok();
        reply.put("count", added);
        return reply;
    }

    private Map<String, Object> homeCounts(Request r) {
        Map<String, Object> store = data.first("stores", "storeId", r.guide.get("storeId"));
        Map<String, Object> version = data.first("appVersion");
        Map<String, Object> reply = ok();
        reply.put("actCount", String.valueOf(data.where("acts", "storeId", r.guide.get("storeId")).size()));
        reply.put("jobCount", String.valueOf(data.where("guideTasks", "userId", r.guide.get("userId"), "finished", "N").size()));
        if (version != null) reply.putAll(version);
        reply.put("wxUserCount", data.where("customers", "guideId", r.guide.get("userId"), "wxBind", "Y").size());
        reply.put("orderCount", data.where("orders", "guideId", r.guide.get("userId"), "orderStatus", "1").size());
        reply.put("storeMsgCount", unread(data.where("notifications", "userId", r.guide.get("userId"))));
        reply.put("isShow", "N");
        reply.put("storeName", field(store, "storeName"));
        reply.put("storeImg", field(store, "storeImage"));
        return reply;
    }

    /** Topic rows: each with its view count, its type's name as the tag ("newsType") and the type's code ("newsCode"). */
    private Map<String, Object> newsList(Request r) {
        List<Map<String, Object>> news = r.str("newsType").isEmpty() ? data.table("news") : data.where("news", "newsType", r.str("newsType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : page(news, r)) {
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.put("clickNum", String.valueOf(n.get("clickNum") instanceof Number ? ((Number) n.get("clickNum")).longValue() : 0L));
            row.put("newsType", field(data.first("newsTypes", "id", n.get("newsType")), "typeName"));
            row.put("newsCode", n.get("newsType"));
            rows.add(row);
        }
        return ok("list", rows);
    }

    private Map<String, Object> greetingCardTypes(Request r) {
        int num = r.str("num").isEmpty() ? 3 : (int) Double.parseDouble(r.str("num"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> type : data.table("greetingCardTypes")) {
            if ("true".equals(r.str("excludeTypeBirthday")) && "0".equals(type.get("type"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(type);
            List<Map<String, Object>> cards = data.where("greetingCards", "type", type.get("type"));
            row.put("cardList", cards.subList(0, Math.min(num, cards.size())));
            list.add(row);
        }
        return ok("list", list);
    }

    private static int unread(List<Map<String, Object>> messages) {
        int n = 0;
        for (Map<String, Object> msg : messages) {
            if (!"6".equals(msg.get("msgStatus"))) n++;
        }
        return n;
    }

    /** The unread company notices (the message centre's badge). */
    private Map<String, Object> unreadCount(Request r) {
        Map<String, Object> reply = ok();
        reply.put("count", unread(messages(r, true)));
        return reply;
    }

    /** The retailer's newest materials, at most max. */
    private List<Map<String, Object>> newestMaterials(Request r, int max) {
        List<Map<String, Object>> list = data.where("materials", "retailerId", r.guide.get("retailerId"));
        list.sort((a, b) -> Long.compare(((Number) b.get("updateDate")).longValue(), ((Number) a.get("updateDate")).longValue()));
        return list.subList(0, Math.min(max, list.size()));
    }

    /** The guide's push switches; a guide with none stored gets a stored row, and a switch not stored is on. */
    private synchronized Map<String, Object> pushAuth(Request r) {
        Map<String, Object> row = data.first("pushAuth", "userId", r.guide.get("userId"));
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("userId", r.guide.get("userId"));
            row.put("id", "pa_" + r.guide.get("userId"));
            data.insert("pushAuth", row);
        }
        for (String name : new String[]{"msgSwitch", "orderSwitch", "ticketSwitch", "newsSwitch", "customerSwitch", "inviteSwitch", "importantDaySwitch"}) {
            row.putIfAbsent(name, "Y");
        }
        return row;
    }

    // ---- message centre ----

    /** The guide's company notices (bizType NOTICE), or the other messages, newest first. */
    private List<Map<String, Object>> messages(Request r, boolean notices) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> msg : data.where("notifications", "userId", r.guide.get("userId"))) {
            if ("NOTICE".equals(msg.get("bizType")) == notices) list.add(msg);
        }
        list.sort((x, y) -> Long.compare(((Number) y.get("sendDate")).longValue(), ((Number) x.get("sendDate")).longValue()));
        return list;
    }

    /** Marks the messages read ("6"); none matching changes nothing. */
    private static Map<String, Object> markRead(List<Map<String, Object>> messages) {
        for (Map<String, Object> msg : messages) msg.put("msgStatus", "6");
        return ok();
    }

    /** The notice page that the notice detail shows: the notice's title and text (an "html" reply is sent as the page). */
    private Map<String, Object> noticePage(Request r) {
        Map<String, Object> notice = data.first("notices", "noticeId", r.str("noticeId"), "retailerId", r.str("retailerId"));
        String title = notice == null ? "通知不存在" : escape(notice.get("title"));
        String text = notice == null ? "" : escape(notice.get("content"));
        return ok("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>");
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- task centre ----

    /** The gold tasks in the screen's order, each with the guide's completions of today and whether one more can be done today. */
    private Map<String, Object> goldTasks(Request r) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : data.table("goldTasks")) {
            int done = 0;
            for (Map<String, Object> rec : data.where("taskRecords", "userId", r.guide.get("userId"), "taskType", task.get("taskType"))) {
                long time = ((Number) rec.get("completeTime")).longValue();
                if (time >= from && time < day.getTimeInMillis()) done++;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("count", String.valueOf(done));
            row.put("taskGold", String.valueOf(task.get("taskGold")));
            row.put("recommend", task.get("recommend"));
            row.put("executable", done < ((Number) task.get("dailyLimit")).intValue());
            list.add(row);
        }
        return ok("list", list);
    }

    private static long gold(Map<String, Object> guide) {
        return guide.get("gold") instanceof Number ? ((Number) guide.get("gold")).longValue() : 0;
    }

    /** The guide's gold (and its value in yuan at the retailer's rate), and the gold of finished tasks not received yet. */
    private Map<String, Object> guideGold(Request r) {
        List<Map<String, Object>> waiting = data.where("taskRecords", "userId", r.guide.get("userId"), "received", "N");
        long unreceived = 0;
        for (Map<String, Object> rec : waiting) unreceived += ((Number) rec.get("goldNum")).longValue();
        Map<String, Object> reply = ok();
        reply.put("remain", String.valueOf(gold(r.guide)));
        reply.put("unreceived", String.valueOf(unreceived));
        reply.put("count", String.valueOf(waiting.size()));
        Object rate = field(data.first("retailers", "retailerId", r.guide.get("retailerId")), "goldPerYuan");
        if (rate instanceof Number) {
            reply.put("money", new BigDecimal(gold(r.guide)).divide(new BigDecimal(((Number) rate).longValue()), 2, RoundingMode.DOWN).toString());
        }
        return reply;
    }

    /** Receives the gold of the guide's finished tasks once: it is added to the guide's gold and to the gold records. */
    private synchronized Map<String, Object> receiveGold(Request r) {
        List<Map<String, Object>> waiting = data.where("taskRecords", "userId", r.guide.get("userId"), "received", "N");
        if (waiting.isEmpty()) return fail("暂无可领取的金币");
        long sum = 0;
        for (Map<String, Object> rec : waiting) {
            long n = ((Number) rec.get("goldNum")).longValue();
            rec.put("received", "Y");
            Map<String, Object> gold = new LinkedHashMap<>();
            gold.put("userId", r.guide.get("userId"));
            gold.put("taskName", field(data.first("goldTasks", "taskType", rec.get("taskType")), "taskName"));
            gold.put("goldNum", n);
            gold.put("completeTime", System.currentTimeMillis());
            data.insert("goldRecords", gold);
            sum += n;
        }
        r.guide.put("gold", gold(r.guide) + sum);
        return ok("goldNum", String.valueOf(sum));
    }

    // ---- replies ----

    /** One page of rows: curPage counts from 1, PAGE_SIZE rows a page. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, Request r) {
        int page = r.str("curPage").isEmpty() ? 1 : Math.max(1, (int) Double.parseDouble(r.str("curPage")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static Object field(Map<String, Object> row, String name) {
        return row == null ? "" : row.get(name);
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mag", "200");
        m.put("msg", "成功");
        return m;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> obj(Map<String, Object> row) {
        return row == null ? fail("数据不存在") : ok("obj", row);
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mag", "201");
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> loginState(String state, String msg) {
        Map<String, Object> m = fail(msg);
        m.put("loginStaus", state);
        return m;
    }

    /** One request's parameters, and the guide its token belongs to (set by authed). */
    static class Request {
        final Map<String, Object> params;
        Map<String, Object> guide;

        Request(Map<String, Object> params) {
            this.params = params;
        }

        String str(String name) {
            Object v = params.get(name);
            return v == null ? "" : String.valueOf(v);
        }
    }
}
