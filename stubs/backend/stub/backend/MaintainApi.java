/*
 * Part of the backend stand-in (see BackendServer): the maintain part's methods (the maintain hub's
 * lists: upcoming birthdays, dormant customers, after-sale visits and recording a visit; greeting
 * cards; the tool box's tabs and completion step; the coupon center, coupon detail, pushing a coupon
 * to its customers, coupon holders, verifying a coupon and its records; the target projects, their
 * customers, claiming and the follow-up steps), each working on the in-memory Data.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.backend.Endpoints.fail;
import static stub.backend.Endpoints.field;
import static stub.backend.Endpoints.obj;
import static stub.backend.Endpoints.ok;
import static stub.backend.Endpoints.page;

final class MaintainApi {

    private static final long DAY = 24L * 3600 * 1000;
    private static final List<String> VISIT_NAMES = Arrays.asList("当日致谢", "收货关怀", "注意事项", "售后关怀", "再次邀约");

    private MaintainApi() {
    }

    static void register(Endpoints e) {
        Data data = e.data;
        // the maintain hub: upcoming special days, dormant customers, after-sale visits
        e.routes.put("tCustomerController.do?getLatestSpecialDayListByPage", e.authed(r -> specialDays(data, r)));
        e.routes.put("tPersonController.do?getSleepCustomerVoList", e.authed(r -> dormant(data, r)));
        e.routes.put("tSaleVisitController.do?getSaleVisitOrderDealFlagCount", e.authed(r -> visitCount(data, r)));
        e.routes.put("tSaleVisitController.do?getAllSaleVisitOrderListNew", e.authed(r -> visits(data, r)));
        e.routes.put("tSaleVisitController.do?getSaleVisitOrderDetailList", e.authed(r -> visitProgress(data, r)));
        e.routes.put("tSaleVisitController.do?getSaleVisitParams", e.authed(r -> ok("obj", field(data.first("saleVisitScripts", "storeId", r.guide.get("storeId")), "content"))));
        // the tool box's completion step: the sent content is recorded against its business
        e.routes.put("contentSendDetail.do?saveContentSendDetailAndConfirm", e.authed(r -> confirmSend(data, r)));
        e.routes.put("tSContactController.do?recordContactCst", e.authed(r -> contactRecord(data, r)));
        e.routes.put("tSContactController.do?getContactRecords", e.authed(r -> contactRecords(data, r)));
        // the tool box's tabs: hot goods, talk scripts by maintain kind
        e.routes.put("tGoodsController.do?getHotGoodsList", e.authed(r -> hotGoods(data, r)));
        e.routes.put("tCustWordsController.do?getCustWordsBySubType", e.authed(r -> visitTalk(data, r)));
        // the talk tab of 撩客 and the project tools: the retailer's script types, then a type's scripts
        e.routes.put("tTemplateTypeController.do?getChatWordsList", e.authed(r -> ok("list", data.where("chatWordTypes", "retailerId", r.guide.get("retailerId")))));
        e.routes.put("tCustWordsController.do?getCustWordsListByThirdTypeId", e.authed(r -> ok("list", page(data.where("chatWords", "typeId", r.str("thirdTypeId")), r))));
        // greeting cards
        e.routes.put("GreetingCardTemplateController.do?getAllGreetingCardTypes", e.authed(r -> cardTypes(data)));
        e.routes.put("GreetingCardTemplateController.do?getGreetingCardTemplateList", e.authed(r -> ok("list", cards(data, r.str("type")))));
        e.routes.put("GreetingCardController.do?saveGreetingCard", e.authed(r -> saveCard(data, r)));
        e.routes.put("GreetingCardController.do?getGreetingCardList", e.authed(r -> cardHistory(data, r)));
        // coupons
        e.routes.put("ticketPackageController.do?getTicketCenter", e.authed(r -> ticketCenter(data, r)));
        e.routes.put("tTicketInfoController.do?getTicketsCountByStatus", e.authed(r -> ticketCounts(data, r)));
        e.routes.put("ticketPackageController.do?getTicketPackageListByType", e.authed(r -> packages(data, r)));
        e.routes.put("ticketPackageController.do?getTicketPackageCountByType", e.authed(r -> packageCounts(data, r)));
        e.routes.put("tTicketInfoController.do?getTicketsByStatus", e.authed(r -> ok("list", ticketsByStatus(data, store(r), r.str("status")))));
        e.routes.put("tFocusCustomerController.do?getCustomerCountWithTicket", e.authed(r -> ok("obj", String.valueOf(holders(data, r).size()))));
        e.routes.put("tFocusCustomerController.do?getCustomerWithTicket", e.authed(r -> holderList(data, r)));
        e.routes.put("tTicketInfoController.do?getCustomerTicketNum", e.authed(r -> customerTicketCount(data, r)));
        e.routes.put("tTicketInfoController.do?getCustomerTicketList", e.authed(r -> customerTicketList(data, r)));
        e.routes.put("tTicketInfoController.do?getTicketInfoById", e.authed(r -> ticketInfo(data, r)));
        e.routes.put("tTicketInfoController.do?getTmaCidCustomerListByPage", e.authed(r -> ticketCustomers(data, r)));
        e.routes.put("tWeixinUserController.do?getWxUserListByMobile", e.authed(r -> wxUsersByMobile(data, r)));
        e.routes.put("tFocusCustomerController.do?acquireCustomerByWxUser", e.authed(r -> customerByCid(data, r)));
        e.routes.put("tWeixinUserController.do?getWxUserBindVoByWxUserId", e.authed(r -> obj(data.first("wxUsers", "id", r.str("wxUserId")))));
        e.routes.put("tTicketInfoController.do?getTwoTicketListByCid", e.authed(r -> ticketsOfCustomer(data, r)));
        e.routes.put("tTicketInfoController.do?useTicket", e.authed(r -> useTicket(data, r)));
        e.routes.put("tTicketInfoController.do?usedTicketListByPage", e.authed(r -> useRecords(data, r)));
        // the older screens' coupon pick and send in chat
        e.routes.put("tTicketInfoController.do?getDiscounts", e.authed(r -> ok("list", discounts(data, r))));
        e.routes.put("tTicketInfoController.do?sendDiscounts", e.authed(r -> sendDiscount(data, r)));
        // target projects
        e.routes.put("stockActiveActivityController.do?activityList", e.authed(r -> projects(data, r)));
        e.routes.put("stockActiveActivityController.do?one", e.authed(r -> project(data, r)));
        e.routes.put("stockActiveActivityController.do?middleData", e.authed(r -> projectStats(data, r)));
        e.routes.put("stockActiveCustomerController.do?list", e.authed(r -> projectCustomers(data, r)));
        e.routes.put("stockActiveCustomerController.do?one", e.authed(r -> projectCustomer(data, r)));
        e.routes.put("stockActiveCustomerController.do?scheduleSelect", e.authed(r -> schedule(data, r)));
        e.routes.put("stockActiveCustomerController.do?scheduleChange", e.authed(r -> scheduleChange(data, r)));
        e.routes.put("stockActiveCustomerController.do?phoneHistList", e.authed(r -> phoneMarks(data, r)));
        e.routes.put("stockActiveCustomerController.do?phoneHistAdd", e.authed(r -> addPhoneMark(data, r)));
        e.routes.put("stockActiveCustomerController.do?edit", e.authed(r -> saveRemark(data, r)));
        e.routes.put("stockActiveCustomerController.do?claim", e.authed(r -> claimOrBack(data, r, true)));
        e.routes.put("stockActiveCustomerController.do?back", e.authed(r -> claimOrBack(data, r, false)));
        // the push step: the phone's customer, the WeChat users with no phone, merging one into the phone's customer
        e.routes.put("tCustomerController.do?getPhoneAndFileStatus", e.authed(r -> phoneAndFileStatus(data, r)));
        e.routes.put("tWeixinTraceController.do?getNoPhoneWeixinTraceListByPage", e.authed(r -> noPhoneTraces(data, r)));
        e.routes.put("tCustomerController.do?mergeCidByStockActive", e.authed(r -> mergeByPhone(data, r)));
    }

    // ---- shared helpers ----

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null || String.valueOf(v).isEmpty() ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String store(Endpoints.Request r) {
        return r.str("storeId").isEmpty() ? str(r.guide, "storeId") : r.str("storeId");
    }

    /** A customer by cid (a customer's cid is its own field, or its customerId when it has none). */
    private static Map<String, Object> customerByCid(Data data, String cid) {
        Map<String, Object> c = data.first("customers", "cid", cid);
        return c != null ? c : data.first("customers", "customerId", cid);
    }

    private static String cidOf(Map<String, Object> customer) {
        return str(customer, "cid").isEmpty() ? str(customer, "customerId") : str(customer, "cid");
    }

    private static Map<String, Object> wxUserOf(Data data, Map<String, Object> customer) {
        return data.first("wxUsers", "customerId", str(customer, "customerId"));
    }

    private static int[] dhm(long millis) {
        long m = Math.abs(millis) / 60000;
        return new int[]{(int) (m / (60 * 24)), (int) (m / 60 % 24), (int) (m % 60)};
    }

    // ---- upcoming birthdays and special days ----

    /** The next day (local midnight) the "yyyy-MM-dd" or "MM-dd" date falls on, today included. */
    private static Calendar nextOccurrence(String day, Calendar today) {
        String[] p = day.split("-");
        int month = Integer.parseInt(p[p.length - 2]) - 1, date = Integer.parseInt(p[p.length - 1]);
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, date);
        if (c.before(today)) c.add(Calendar.YEAR, 1);
        return c;
    }

    private static Map<String, Object> specialDays(Data data, Endpoints.Request r) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String dateType = r.str("dateType"), range = r.str("dateRange"), sent = r.str("isSent");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : data.where("specialDays", "guideId", r.guide.get("userId"))) {
            if (!dateType.isEmpty() && !dateType.equals(str(d, "dateType"))) continue;
            boolean isSent = "Y".equals(str(d, "sendCard"));
            if ("1".equals(sent) && !isSent || "0".equals(sent) && isSent) continue;
            Calendar next = nextOccurrence(str(d, "specialDay"), today);
            int days = (int) Math.round((next.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY);
            if (!range.isEmpty() && days > Integer.parseInt(range)) continue;
            Map<String, Object> c = data.first("customers", "customerId", d.get("customerId"));
            Map<String, Object> wx = wxUserOf(data, c);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", d.get("id"));
            row.put("customerId", d.get("customerId"));
            row.put("cid", cidOf(c));
            row.put("name", str(c, "name"));
            row.put("nickname", str(wx, "nickname"));
            row.put("headimgurl", str(wx, "headimgurl"));
            row.put("title", d.get("title"));
            row.put("specialDay", d.get("specialDay"));
            row.put("haveYear", num(d, "haveYear"));
            row.put("dateType", Integer.parseInt(str(d, "dateType")));
            row.put("dayType", str(d, "dateType"));
            row.put("sendCard", isSent ? "Y" : "N");
            row.put("days", days);
            row.put("specialSunDate", new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(m -> (Integer) m.get("days")));
        return ok("list", page(rows, r));
    }

    // ---- dormant customers: by the days since their last purchase ----

    private static Map<String, Object> dormant(Data data, Endpoints.Request r) {
        List<Map<String, Object>> l1 = new ArrayList<>(), l2 = new ArrayList<>(), l3 = new ArrayList<>();
        for (Map<String, Object> c : data.where("customers", "guideId", r.guide.get("userId"))) {
            long last = num(c, "lastBuyTime");
            for (Map<String, Object> o : data.where("orders", "customerId", c.get("customerId"))) {
                last = Math.max(last, Math.max(num(o, "payTime"), num(o, "createDate")));
            }
            if (last == 0) continue;
            int days = (int) ((now() - last) / DAY);
            if (days < 30) continue;
            Map<String, Object> wx = wxUserOf(data, c);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("customerId", c.get("customerId"));
            row.put("cid", cidOf(c));
            row.put("name", c.get("name"));
            row.put("nickname", str(wx, "nickname"));
            row.put("phoneNo", c.get("mobile"));
            row.put("photo", str(wx, "headimgurl"));
            row.put("days", days);
            (days < 60 ? l1 : days < 90 ? l2 : l3).add(row);
        }
        Map<String, Object> reply = ok();
        reply.put("voList1", l1);
        reply.put("voList2", l2);
        reply.put("voList3", l3);
        return reply;
    }

    // ---- after-sale visits: one saleVisits row a stage (visitStatus 1-5) of an order's visit ----
    // dealFlag: 1 in progress, 0 overdue, 2 not started, 4 lapsed, 3 done.

    private static Map<String, Object> visitCount(Data data, Endpoints.Request r) {
        Map<String, Object> counts = new LinkedHashMap<>();
        String[][] keys = {{"JXZ", "1"}, {"YYQ", "0"}, {"DKS", "2"}, {"YSX", "4"}, {"YWC", "3"}};
        for (String[] k : keys) counts.put(k[0], data.where("saleVisits", "guideId", r.guide.get("userId"), "dealFlag", k[1]).size());
        return ok("obj", counts);
    }

    private static Map<String, Object> visits(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : data.where("saleVisits", "guideId", r.guide.get("userId"))) {
            if (!r.str("visitStatus").isEmpty() && num(v, "visitStatus") != num(r.params, "visitStatus")) continue;
            String flag = str(v, "dealFlag");
            if (r.str("dealFlag").isEmpty() ? "3".equals(flag) : !r.str("dealFlag").equals(flag)) continue;
            Map<String, Object> o = data.first("orders", "orderId", v.get("orderId"));
            if (o == null) continue;
            Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
            Map<String, Object> wx = wxUserOf(data, c);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("saleVisitId", v.get("saleVisitId"));
            row.put("visitStatus", num(v, "visitStatus"));
            row.put("visitStatusTitle", VISIT_NAMES.get((int) num(v, "visitStatus") - 1));
            row.put("dealFlag", flag);
            int[] left = dhm(num(v, "deadline") - now());
            row.put("days", left[0]);
            row.put("hours", left[1]);
            row.put("minutes", left[2]);
            for (String k : new String[]{"orderId", "source", "orderType", "orderStatus", "customerId", "payTime", "orderTime", "payAmount", "fareAmount"}) row.put(k, o.get(k));
            row.put("customerName", str(c, "name"));
            row.put("custName", str(c, "name"));
            row.put("cid", cidOf(c));
            row.put("nickname", str(wx, "nickname"));
            row.put("userPhone", str(c, "mobile"));
            List<Map<String, Object>> goods = data.where("orderGoods", "orderId", o.get("orderId"));
            List<String> pics = new ArrayList<>();
            long count = 0;
            for (Map<String, Object> g : goods) {
                pics.add(str(g, "goodsPic"));
                count += num(g, "quantity");
            }
            row.put("goodsImages", String.join(",", pics));
            row.put("picUrl", pics.isEmpty() ? "" : pics.get(0));
            row.put("goodsName", goods.isEmpty() ? "" : goods.get(0).get("goodsName"));
            row.put("goodsCode", goods.isEmpty() ? "" : goods.get(0).get("goodsCode"));
            row.put("goodsNum", String.valueOf(count));
            row.put("quantityAmount", String.valueOf(count));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(m -> -num(m, "orderTime")));
        return ok("list", page(rows, r));
    }

    private static Map<String, Object> visitProgress(Data data, Endpoints.Request r) {
        List<Map<String, Object>> steps = new ArrayList<>(data.where("saleVisits", "saleVisitId", r.str("saleVisitId"), "guideId", r.guide.get("userId")));
        if (steps.isEmpty()) return fail("回访不存在");
        steps.sort(Comparator.comparingLong(m -> num(m, "visitStatus")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : steps) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("visitStatusName", VISIT_NAMES.get((int) num(v, "visitStatus") - 1));
            row.put("dealFlag", v.get("dealFlag"));
            int[] left = dhm(num(v, "deadline") - now());
            row.put("days", left[0]);
            row.put("hours", left[1]);
            row.put("minutes", left[2]);
            list.add(row);
        }
        return ok("list", list);
    }

    /**
     * The tool box's "已完成": records what was sent, and completes its business: bizType 1 the
     * after-sale visit stage (bizId saleVisitId, visitStatus) and 2 the special day's card (bizId).
     */
    private static Map<String, Object> confirmSend(Data data, Endpoints.Request r) {
        String bizType = r.str("bizType"), bizId = r.str("bizId");
        if ("1".equals(bizType)) {
            Map<String, Object> stage = data.first("saleVisits", "saleVisitId", bizId, "visitStatus", r.str("visitStatus"), "guideId", r.guide.get("userId"));
            if (stage == null) return fail("回访不存在");
            stage.put("dealFlag", "3");
        } else if ("2".equals(bizType)) {
            Map<String, Object> day = data.first("specialDays", "id", bizId, "guideId", r.guide.get("userId"));
            if (day == null) return fail("纪念日不存在");
            day.put("sendCard", "Y");
        }
        Map<String, Object> rec = new LinkedHashMap<>(r.params);
        rec.remove("token");
        rec.put("guideId", r.guide.get("userId"));
        rec.put("createDate", now());
        data.insert("contentSends", rec);
        return ok();
    }

    /** customerInfo: the JSON array of records the share left, one a customer; each is stored. */
    private static Map<String, Object> contactRecord(Data data, Endpoints.Request r) {
        if (r.str("customerInfo").isEmpty()) return fail("没有可记录的维护内容");
        List<Map<String, Object>> infos;
        try {
            infos = BackendServer.GSON.fromJson(r.str("customerInfo"), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            return fail("维护内容格式错误");
        }
        if (infos == null || infos.isEmpty()) return fail("没有可记录的维护内容");
        for (Map<String, Object> info : infos) {
            Map<String, Object> rec = new LinkedHashMap<>(info);
            rec.put("guideId", r.guide.get("userId"));
            rec.put("concatTime", now());
            data.insert("contactRecords", rec);
        }
        return ok();
    }

    /** The tool box's hot goods: the store's goods on sale, best sellers first. */
    private static Map<String, Object> hotGoods(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : data.where("goods", "storeId", store(r), "goodsStatus", "1")) {
            long all = 0, mine = 0;
            double money = 0;
            for (Map<String, Object> sale : data.where("goodsSales", "goodsId", g.get("id"), "storeId", store(r))) {
                all += num(sale, "quantity");
                money += sale.get("amount") instanceof Number ? ((Number) sale.get("amount")).doubleValue() : 0;
                if (String.valueOf(r.guide.get("userId")).equals(str(sale, "guideId"))) mine += num(sale, "quantity");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, Object> en : g.entrySet()) {
                if (!(en.getValue() instanceof List)) row.put(en.getKey(), en.getValue());
            }
            row.put("allSaledNum", String.valueOf(all));
            row.put("mySaledNum", String.valueOf(mine));
            row.put("allSaledMoney", String.valueOf(money));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(m -> -num(m, "allSaledNum")));
        return ok("list", page(rows, r));
    }

    /** Talk scripts for a maintain kind (subTypeId -1 visit, -3 birthday, -2 dormant), by visit stage. */
    private static Map<String, Object> visitTalk(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : data.where("visitTalkWords", "subTypeId", r.str("subTypeId"))) {
            String stage = str(w, "visitStatus");
            if (stage.isEmpty() || r.str("visitStatus").isEmpty() || stage.equals(r.str("visitStatus"))) rows.add(w);
        }
        return ok("list", page(rows, r));
    }

    /** A customer's maintenance records, newest first. */
    private static Map<String, Object> contactRecords(Data data, Endpoints.Request r) {
        if (r.str("customerId").isEmpty()) return fail("顾客不存在");
        List<Map<String, Object>> rows = new ArrayList<>(data.where("contactRecords", "customerId", r.str("customerId"), "guideId", r.guide.get("userId")));
        rows.sort(Comparator.comparingLong(m -> -num(m, "concatTime")));
        return ok("list", page(rows, r));
    }

    // ---- greeting cards: by category code ("0" birthday, "1" holiday, ...; none for all) ----

    private static List<Map<String, Object>> cards(Data data, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : data.table("greetingCards")) {
            if (!type.isEmpty() && !type.equals(card.get("type"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(card);
            if (str(row, "name").isEmpty()) row.put("name", card.get("title"));
            list.add(row);
        }
        return list;
    }

    private static Map<String, Object> cardTypes(Data data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> type : data.table("greetingCardTypes")) {
            Map<String, Object> row = new LinkedHashMap<>(type);
            row.put("cardList", cards(data, str(type, "type")));
            list.add(row);
        }
        return ok("list", list);
    }

    private static Map<String, Object> saveCard(Data data, Endpoints.Request r) {
        Map<String, Object> template = data.first("greetingCards", "id", r.str("templateId"));
        if (template == null) return fail("贺卡模板不存在");
        Map<String, Object> card = new LinkedHashMap<>();
        String id = "gr" + (data.table("greetingCardRecords").size() + 1) + "_" + (now() % 100000);
        card.put("id", id);
        card.put("templateId", template.get("id"));
        card.put("guideId", r.guide.get("userId"));
        card.put("customerId", r.str("customerId"));
        card.put("name", r.str("name").isEmpty() ? str(template, "name") : r.str("name"));
        card.put("type", template.get("type"));
        card.put("coverPic", template.get("coverPic"));
        card.put("innerPic", template.get("innerPic"));
        card.put("words", r.str("words").isEmpty() ? str(template, "words") : r.str("words"));
        card.put("pushTitle", r.str("pushTitle").isEmpty() ? str(template, "pushTitle") : r.str("pushTitle"));
        card.put("madeDate", now());
        data.insert("greetingCardRecords", card);
        return ok("id", id);
    }

    private static Map<String, Object> cardHistory(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> card : data.where("greetingCardRecords", "guideId", r.guide.get("userId"))) {
            String type = r.str("type");
            if (!type.isEmpty() && !type.equals(card.get("type"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(card);
            row.put("customerName", str(data.first("customers", "customerId", card.get("customerId")), "name"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(m -> -num(m, "madeDate")));
        return ok("list", page(rows, r));
    }

    // ---- coupons ----

    /** "1" usable, "2" all handed out, "3" expired, "4" voided. */
    private static String ticketStatus(Map<String, Object> t) {
        if ("Y".equals(str(t, "voided"))) return "4";
        if (num(t, "endTime") < now()) return "3";
        if (num(t, "sheetSent") >= num(t, "sheetTotal")) return "2";
        return "1";
    }

    private static Map<String, Object> ticketRow(Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>(t);
        // the scope lists go out only as counts (and as id text in the detail)
        for (String k : new String[]{"cids", "goodsIds", "brandIds", "storeIds"}) row.remove(k);
        row.put("ticketStatus", ticketStatus(t));
        row.put("sheetRemain", num(t, "sheetTotal") - num(t, "sheetSent"));
        row.put("receivedCustNum", String.valueOf(num(t, "sheetSent")));
        row.put("customerCount", String.valueOf(t.get("cids") instanceof List ? ((List<?>) t.get("cids")).size() : 0));
        return row;
    }

    private static List<Map<String, Object>> ticketsByStatus(Data data, String storeId, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : data.where("tickets", "storeId", storeId)) {
            if (status.isEmpty() || status.equals(ticketStatus(t))) list.add(ticketRow(t));
        }
        return list;
    }

    /**
     * The store's coupons for the older coupon screen: rule "1" those still usable, "0" the rest;
     * orderRule "1" / "0" sorts by end date, near or far first.
     */
    private static List<Map<String, Object>> discounts(Data data, Endpoints.Request r) {
        List<Map<String, Object>> tickets = new ArrayList<>();
        for (Map<String, Object> t : data.where("tickets", "storeId", store(r))) {
            if ("1".equals(ticketStatus(t)) == "1".equals(r.str("rule"))) tickets.add(t);
        }
        if (!r.str("orderRule").isEmpty()) {
            Comparator<Map<String, Object>> byEnd = Comparator.comparingLong(t -> num(t, "endTime"));
            tickets.sort("1".equals(r.str("orderRule")) ? byEnd : byEnd.reversed());
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tickets) {
            Map<String, Object> row = ticketRow(t);
            row.put("guideTicketId", t.get("ticketId"));
            row.put("discount", t.get("faceValue"));
            row.put("beginTime", day.format(num(t, "beginTime")));
            row.put("endTime", day.format(num(t, "endTime")));
            list.add(row);
        }
        return list;
    }

    /** A coupon given in chat: the customer (touserid) holds one more, the coupon has one sheet less. */
    private static Map<String, Object> sendDiscount(Data data, Endpoints.Request r) {
        Map<String, Object> t = data.first("tickets", "ticketId", r.str("ticketId"), "storeId", store(r));
        Map<String, Object> c = customerByCid(data, r.str("touserid"));
        if (t == null || c == null) return fail("优惠券或顾客不存在");
        if (!"1".equals(ticketStatus(t))) return fail("优惠券已不可发放");
        Map<String, Object> ct = new LinkedHashMap<>();
        ct.put("id", "ct" + (data.table("customerTickets").size() + 1) + "_" + (now() % 100000));
        ct.put("ticketId", t.get("ticketId"));
        ct.put("cid", cidOf(c));
        ct.put("customerId", c.get("customerId"));
        ct.put("num", 1);
        ct.put("status", "1");
        ct.put("beginTime", t.get("beginTime"));
        ct.put("endTime", t.get("endTime"));
        data.insert("customerTickets", ct);
        t.put("sheetSent", num(t, "sheetSent") + 1);
        return ok("result", "1");
    }

    private static List<Map<String, Object>> validPackages(Data data, String storeId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : data.where("ticketPackages", "storeId", storeId)) {
            if (num(p, "beginTime") <= now() && num(p, "endTime") >= now()) list.add(p);
        }
        return list;
    }

    private static Map<String, Object> ticketCenter(Data data, Endpoints.Request r) {
        List<Map<String, Object>> usable = ticketsByStatus(data, store(r), "1");
        List<Map<String, Object>> packages = validPackages(data, store(r));
        Map<String, Object> reply = ok("list", usable);
        reply.put("usable", String.valueOf(usable.size()));
        reply.put("tpList", packages);
        reply.put("tpValidCount", String.valueOf(packages.size()));
        return reply;
    }

    private static Map<String, Object> ticketCounts(Data data, Endpoints.Request r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("usable", String.valueOf(ticketsByStatus(data, store(r), "1").size()));
        obj.put("finished", String.valueOf(ticketsByStatus(data, store(r), "2").size()));
        obj.put("timeout", String.valueOf(ticketsByStatus(data, store(r), "3").size()));
        obj.put("invalid", String.valueOf(ticketsByStatus(data, store(r), "4").size()));
        return ok("obj", obj);
    }

    /** Gift packs: type "1" those on sale now, "2" the ended ones, "3" those not yet begun, as packageCounts counts them. */
    private static Map<String, Object> packages(Data data, Endpoints.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : data.where("ticketPackages", "storeId", store(r))) {
            String type = num(p, "beginTime") > now() ? "3" : num(p, "endTime") < now() ? "2" : "1";
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("purchaseNum", str(p, "totalSoldNum"));
            if (type.equals(r.str("type"))) list.add(row);
        }
        return ok("list", list);
    }

    private static Map<String, Object> packageCounts(Data data, Endpoints.Request r) {
        int valid = 0, off = 0, out = 0;
        for (Map<String, Object> p : data.where("ticketPackages", "storeId", store(r))) {
            if (num(p, "beginTime") > now()) off++;
            else if (num(p, "endTime") < now()) out++;
            else valid++;
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("validCount", String.valueOf(valid));
        obj.put("offCount", String.valueOf(off));
        obj.put("outCount", String.valueOf(out));
        return ok("obj", obj);
    }

    /** The guide's customers who hold an unused coupon. */
    private static Set<String> holders(Data data, Endpoints.Request r) {
        Set<String> cids = new LinkedHashSet<>();
        for (Map<String, Object> ct : data.where("customerTickets", "status", "1")) {
            Map<String, Object> c = customerByCid(data, str(ct, "cid"));
            if (c != null && String.valueOf(r.guide.get("userId")).equals(str(c, "guideId")) && num(ct, "num") > 0) cids.add(str(ct, "cid"));
        }
        return cids;
    }

    private static String join(List<?> ids) {
        List<String> out = new ArrayList<>();
        for (Object id : ids) out.add(String.valueOf(id));
        return String.join(",", out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> holderList(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String cid : holders(data, r)) {
            Map<String, Object> c = customerByCid(data, cid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cid", cid);
            row.put("customerName", str(c, "name"));
            row.put("headimgurl", str(wxUserOf(data, c), "headimgurl"));
            row.put("phoneNo", str(c, "mobile"));
            row.put("ticketNum", String.valueOf(unusedCount(data, cid)));
            rows.add(row);
        }
        return ok("list", page(rows, r));
    }

    /** "1" unused, "2" used, "3" expired (an unused one whose time has run out). */
    private static String holdingState(Map<String, Object> ct) {
        if ("2".equals(str(ct, "status"))) return "2";
        return "3".equals(str(ct, "status")) || num(ct, "endTime") < now() ? "3" : "1";
    }

    private static Map<String, Object> customerTicketCount(Data data, Endpoints.Request r) {
        if (customerByCid(data, r.str("cid")) == null) return fail("顾客不存在");
        long[] n = new long[4];
        for (Map<String, Object> ct : data.where("customerTickets", "cid", r.str("cid"))) {
            if (num(ct, "num") > 0) n[Integer.parseInt(holdingState(ct))] += num(ct, "num");
        }
        Map<String, Object> reply = ok();
        reply.put("available", n[1]);
        reply.put("used", n[2]);
        reply.put("expired", n[3]);
        return reply;
    }

    /** Adds a customer's holding of a coupon to that coupon's row (made on its first holding): its count and a detail line. */
    private static void addHolding(Data data, Map<String, Map<String, Object>> rows, Map<String, Object> ct) {
        Map<String, Object> row = rows.get(str(ct, "ticketId"));
        if (row == null) {
            row = ticketRow(data.first("tickets", "ticketId", ct.get("ticketId")));
            row.put("count", 0L);
            row.put("detailList", new ArrayList<Map<String, Object>>());
            rows.put(str(ct, "ticketId"), row);
        }
        row.put("count", (Long) row.get("count") + num(ct, "num"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("num", num(ct, "num"));
        detail.put("beginTime", num(ct, "beginTime"));
        detail.put("endTime", num(ct, "endTime"));
        @SuppressWarnings("unchecked") List<Map<String, Object>> details = (List<Map<String, Object>>) row.get("detailList");
        details.add(detail);
    }

    /** The customer's coupons in one state (type 1 unused, 2 used, 3 expired), one row a coupon. */
    private static Map<String, Object> customerTicketList(Data data, Endpoints.Request r) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> ct : data.where("customerTickets", "cid", r.str("cid"))) {
            if (num(ct, "num") <= 0 || !holdingState(ct).equals(r.str("type"))) continue;
            addHolding(data, rows, ct);
        }
        return ok("list", new ArrayList<>(rows.values()));
    }

    private static Map<String, Object> ticketInfo(Data data, Endpoints.Request r) {
        Map<String, Object> t = data.first("tickets", "ticketId", r.str("ticketId"));
        if (t == null) return fail("优惠券不存在");
        Map<String, Object> reply = ok("obj", ticketRow(t));
        List<?> stores = t.get("storeIds") instanceof List ? (List<?>) t.get("storeIds") : Collections.emptyList();
        List<?> goods = t.get("goodsIds") instanceof List ? (List<?>) t.get("goodsIds") : Collections.emptyList();
        List<?> brands = t.get("brandIds") instanceof List ? (List<?>) t.get("brandIds") : Collections.emptyList();
        List<String> brandNames = new ArrayList<>();
        for (Object b : brands) brandNames.add(str(data.first("goodsBrands", "brandId", b), "brandName"));
        reply.put("storeCount", String.valueOf(stores.size()));
        reply.put("goodsCount", String.valueOf(goods.size()));
        reply.put("brandCount", String.valueOf(brands.size()));
        reply.put("brandNames", String.join("、", brandNames));
        ((Map<String, Object>) reply.get("obj")).put("goodsIds", join(goods));
        ((Map<String, Object>) reply.get("obj")).put("storeIds", join(stores));
        return reply;
    }

    /** The customers a designated coupon (custType 2) is pushed to, with what each has received. */
    private static Map<String, Object> ticketCustomers(Data data, Endpoints.Request r) {
        Map<String, Object> t = data.first("tickets", "ticketId", r.str("ticketId"));
        if (t == null) return fail("优惠券不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (t.get("cids") instanceof List) {
            for (Object cid : (List<?>) t.get("cids")) {
                Map<String, Object> c = customerByCid(data, String.valueOf(cid));
                long got = 0;
                for (Map<String, Object> ct : data.where("customerTickets", "ticketId", t.get("ticketId"), "cid", cid)) got += num(ct, "num");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cid", cid);
                row.put("customerName", str(c, "name"));
                row.put("headimgurl", str(wxUserOf(data, c), "headimgurl"));
                row.put("receiveStatus", got > 0 ? "Y" : "N");
                row.put("receiveCount", String.valueOf(got));
                rows.add(row);
            }
        }
        return ok("list", page(rows, r));
    }

    private static long unusedCount(Data data, String cid) {
        long n = 0;
        for (Map<String, Object> ct : data.where("customerTickets", "cid", cid, "status", "1")) {
            if (num(ct, "endTime") >= now()) n += num(ct, "num");
        }
        return n;
    }

    private static Map<String, Object> wxUsersByMobile(Data data, Endpoints.Request r) {
        if (r.str("mobile").isEmpty()) return fail("请输入手机号");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> wx : data.where("wxUsers", "mobile", r.str("mobile"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", wx.get("id"));
            row.put("cid", wx.get("cid"));
            row.put("nickname", wx.get("nickname"));
            row.put("headimgurl", wx.get("headimgurl"));
            row.put("ticketNum", String.valueOf(unusedCount(data, str(wx, "cid"))));
            list.add(row);
        }
        if (list.isEmpty()) return fail("未找到该手机号的顾客");
        return ok("list", list);
    }

    private static Map<String, Object> customerByCid(Data data, Endpoints.Request r) {
        Map<String, Object> c = customerByCid(data, r.str("cid"));
        if (c == null) return fail("顾客不存在");
        Map<String, Object> wx = data.first("wxUsers", "id", r.str("wxUserId"));
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("customerId", c.get("customerId"));
        vo.put("cid", cidOf(c));
        vo.put("name", c.get("name"));
        vo.put("phoneNo", c.get("mobile"));
        vo.put("sex", c.get("sex"));
        vo.put("photo", str(wx, "headimgurl"));
        vo.put("guideId", c.get("guideId"));
        vo.put("wxUserId", str(wx, "id"));
        return ok("obj", vo);
    }

    /** The customer's unused coupons, one row a coupon with its count: list1 usable now, list2 not yet. */
    private static Map<String, Object> ticketsOfCustomer(Data data, Endpoints.Request r) {
        Map<String, Map<String, Object>> usableNow = new LinkedHashMap<>(), later = new LinkedHashMap<>();
        for (Map<String, Object> ct : data.where("customerTickets", "cid", r.str("cid"), "status", "1")) {
            if (num(ct, "endTime") < now() || num(ct, "num") <= 0) continue;
            Map<String, Map<String, Object>> group = num(ct, "beginTime") <= now() ? usableNow : later;
            addHolding(data, group, ct);
        }
        Map<String, Object> reply = ok();
        reply.put("list1", new ArrayList<>(usableNow.values()));
        reply.put("list2", new ArrayList<>(later.values()));
        reply.put("tolal1", String.valueOf(usableNow.size()));
        reply.put("tolal2", String.valueOf(later.size()));
        return reply;
    }

    /** Redeems ticketNum of the customer's usable coupons of one kind, earliest expiry first. */
    private static Map<String, Object> useTicket(Data data, Endpoints.Request r) {
        Map<String, Object> t = data.first("tickets", "ticketId", r.str("ticketId"));
        if (t == null) return fail("优惠券不存在");
        long want = r.str("ticketNum").isEmpty() ? 0 : (long) Double.parseDouble(r.str("ticketNum"));
        if (want <= 0) return fail("请选择核销数量");
        List<Map<String, Object>> usable = new ArrayList<>();
        long have = 0;
        for (Map<String, Object> ct : data.where("customerTickets", "cid", r.str("cid"), "ticketId", r.str("ticketId"), "status", "1")) {
            if (num(ct, "beginTime") <= now() && num(ct, "endTime") >= now() && num(ct, "num") > 0) {
                usable.add(ct);
                have += num(ct, "num");
            }
        }
        if (have < want) return fail("可核销的优惠券不足");
        usable.sort(Comparator.comparingLong(m -> num(m, "endTime")));
        long left = want;
        for (Map<String, Object> ct : usable) {
            long take = Math.min(left, num(ct, "num"));
            ct.put("num", num(ct, "num") - take);
            Map<String, Object> used = new LinkedHashMap<>(ct);
            used.put("id", ct.get("id") + "u" + now());
            used.put("num", take);
            used.put("status", "2");
            data.insert("customerTickets", used);
            left -= take;
            if (left == 0) break;
        }
        t.put("sheetUsed", num(t, "sheetUsed") + want);
        Map<String, Object> c = customerByCid(data, r.str("cid"));
        Map<String, Object> rec = new LinkedHashMap<>();
        String id = "tr" + (data.table("ticketUseRecords").size() + 1) + "_" + (now() % 100000);
        rec.put("id", id);
        rec.put("ticketId", t.get("ticketId"));
        rec.put("cid", r.str("cid"));
        rec.put("customerId", str(c, "customerId"));
        rec.put("guideId", r.guide.get("userId"));
        rec.put("storeId", r.guide.get("storeId"));
        rec.put("ticketNum", want);
        rec.put("orderId", "");
        rec.put("createDate", now());
        data.insert("ticketUseRecords", rec);
        return ok("ticketRecordId", id);
    }

    private static Map<String, Object> useRecords(Data data, Endpoints.Request r) {
        List<Map<String, Object>> recs = new ArrayList<>(data.where("ticketUseRecords", "guideId", r.guide.get("userId")));
        recs.sort(Comparator.comparingLong(m -> -num(m, "createDate")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : page(recs, r)) {
            Map<String, Object> c = customerByCid(data, str(rec, "cid"));
            Map<String, Object> wx = wxUserOf(data, c);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("customerId", str(c, "customerId"));
            info.put("cid", cidOf(c));
            info.put("name", str(c, "name"));
            info.put("phoneNo", str(c, "mobile"));
            info.put("sex", str(c, "sex"));
            info.put("headimgurl", str(wx, "headimgurl"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", rec.get("id"));
            row.put("createDate", num(rec, "createDate"));
            row.put("customerId", rec.get("customerId"));
            row.put("orderId", rec.get("orderId"));
            row.put("ticketNum", num(rec, "ticketNum"));
            row.put("customerInfoVO", info);
            row.put("ticketInfoVO", ticketRow(data.first("tickets", "ticketId", rec.get("ticketId"))));
            rows.add(row);
        }
        return ok("list", rows);
    }

    // ---- target projects ----

    /** "0" not started, "1" in progress, "2" ended, "3" closed; from the project's dates. */
    private static String projectStatus(Map<String, Object> p) {
        if ("Y".equals(str(p, "closed"))) return "3";
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now());
        if (today.compareTo(str(p, "beginDate")) < 0) return "0";
        if (today.compareTo(str(p, "endDate")) > 0) return "2";
        return "1";
    }

    private static boolean filed(Map<String, Object> pc) {
        return "1".equals(str(pc, "fileStatus"));
    }

    private static boolean rebought(Map<String, Object> pc) {
        return "1".equals(str(pc, "rebuyStatus"));
    }

    /** A stock-activation customer (type 1) is done once filed; the others once they buy again. */
    private static boolean finished(Map<String, Object> p, Map<String, Object> pc) {
        return "1".equals(str(p, "projectType")) ? filed(pc) : rebought(pc);
    }

    private static double rate(long part, long whole) {
        return whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0;
    }

    /** The project with its rates worked out from its customers; dates as "yyyy.MM.dd" or millis. */
    private static Map<String, Object> projectRow(Data data, Map<String, Object> p, boolean millis) {
        List<Map<String, Object>> customers = data.where("projectCustomers", "projectId", p.get("id"));
        long total = customers.size(), unassigned = 0, nFiled = 0, nRebuy = 0, nFiledRebuy = 0, nDone = 0;
        for (Map<String, Object> pc : customers) {
            if (str(pc, "guideId").isEmpty()) unassigned++;
            if (filed(pc)) nFiled++;
            if (rebought(pc)) nRebuy++;
            if (filed(pc) && rebought(pc)) nFiledRebuy++;
            if (finished(p, pc)) nDone++;
        }
        Map<String, Object> row = new LinkedHashMap<>(p);
        row.put("projectStatus", projectStatus(p));
        row.put("customerCount", String.valueOf(total));
        row.put("unassignedCount", unassigned);
        row.put("currentRate", rate(nDone, total));
        row.put("filedRate", String.valueOf(rate(nFiled, total)));
        row.put("filedRebuyRate", String.valueOf(rate(nFiledRebuy, total)));
        double totalTarget = 0;
        List<Map<String, Object>> targets = new ArrayList<>();
        if (p.get("targetList") instanceof List) {
            for (Object o : (List<?>) p.get("targetList")) {
                @SuppressWarnings("unchecked") Map<String, Object> target = new LinkedHashMap<>((Map<String, Object>) o);
                String type = str(target, "targetType");
                target.put("currentRate", rate("1".equals(type) ? nFiled : "2".equals(type) ? nFiledRebuy : nRebuy, total));
                totalTarget = Math.max(totalTarget, num(target, "targetRate"));
                targets.add(target);
            }
        }
        row.put("targetList", targets);
        row.put("targetRate", totalTarget);
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd"), out = new SimpleDateFormat("yyyy.MM.dd");
            row.put("beginDate", millis ? in.parse(str(p, "beginDate")).getTime() : out.format(in.parse(str(p, "beginDate"))));
            row.put("endDate", millis ? in.parse(str(p, "endDate")).getTime() : out.format(in.parse(str(p, "endDate"))));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private static Map<String, Object> totalAndList(List<Map<String, Object>> rows, Endpoints.Request r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", page(rows, r));
        return ok("obj", obj);
    }

    private static Map<String, Object> projects(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : data.where("projects", "storeId", store(r))) {
            String status = projectStatus(p);
            // the tab 已结束 ("2") also holds the closed ones
            if (!r.str("projectStatus").isEmpty() && !r.str("projectStatus").equals(status) && !("2".equals(r.str("projectStatus")) && "3".equals(status))) continue;
            rows.add(projectRow(data, p, false));
        }
        return totalAndList(rows, r);
    }

    private static Map<String, Object> project(Data data, Endpoints.Request r) {
        Map<String, Object> p = data.first("projects", "id", r.str("projectId"));
        return p == null ? fail("项目不存在") : ok("obj", projectRow(data, p, true));
    }

    private static Map<String, Object> projectStats(Data data, Endpoints.Request r) {
        Map<String, Object> p = data.first("projects", "id", r.str("projectId"));
        if (p == null) return fail("项目不存在");
        List<Map<String, Object>> all = data.where("projectCustomers", "projectId", p.get("id"));
        long claim = 0, notClaim = 0, nFiled = 0, nNotFiled = 0, nFiledRebuy = 0, nDone = 0, nUndone = 0;
        Object me = r.guide.get("userId");
        for (Map<String, Object> pc : all) {
            if (str(pc, "guideId").isEmpty()) {
                notClaim++;
                continue;
            }
            if (!String.valueOf(me).equals(str(pc, "guideId"))) continue;
            claim++;
            if (filed(pc)) nFiled++; else nNotFiled++;
            if (filed(pc) && rebought(pc)) nFiledRebuy++;
            if (finished(p, pc)) nDone++; else nUndone++;
        }
        boolean stock = "1".equals(str(p, "projectType"));
        Map<String, Object> obj = new LinkedHashMap<>();
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd").parse(str(p, "endDate")).getTime() + DAY;
            obj.put("remainTime", String.valueOf(Math.max(0, (end - now()) / DAY)));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        obj.put("customerCount", all.size());
        obj.put("claim", claim);
        obj.put("notClaim", notClaim);
        obj.put("notActive", nNotFiled);
        obj.put("activated", nFiled);
        obj.put("filed", nFiled);
        obj.put("file", nFiled);
        // the screen shows 未完成(rebuy) / 已完成(filedRebuy) for the repurchase projects
        obj.put("rebuy", stock ? nFiled - nFiledRebuy : nUndone);
        obj.put("filedRebuy", stock ? nFiledRebuy : nDone);
        obj.put("suggestAverage", all.isEmpty() ? 0 : Math.round(all.size() / (double) Math.max(1, data.where("guides", "storeId", p.get("storeId"), "status", "1").size())));
        return ok("obj", obj);
    }

    /** The guide's customer in the project, by projectId and cid. */
    private static Map<String, Object> myProjectCustomer(Data data, Endpoints.Request r) {
        return data.first("projectCustomers", "projectId", r.str("projectId"), "cid", r.str("cid"), "guideId", r.guide.get("userId"));
    }

    private static Map<String, Object> projectCustomer(Data data, Endpoints.Request r) {
        Map<String, Object> pc = myProjectCustomer(data, r);
        Map<String, Object> p = data.first("projects", "id", r.str("projectId"));
        if (pc == null || p == null) return fail("该顾客不是您认领的项目顾客");
        Map<String, Object> row = new LinkedHashMap<>(pc);
        row.remove("guideId");
        row.put("assignStatus", "1");
        row.put("finishStatus", finished(p, pc) ? "1" : "0");
        row.put("filedRebuyStatus", filed(pc) && rebought(pc) ? "1" : "0");
        row.put("canBackStatus", finished(p, pc) ? "0" : "1");
        return ok("obj", row);
    }

    /**
     * The follow-up steps: 1 add on WeChat, 2 push content, 3 file the customer, 4 follow the
     * purchase; "1" done, "0" to do. A step set by scheduleChange counts as it was set; otherwise
     * 1 is done with a WeChat user, 3 once filed, 4 once bought again.
     */
    private static Map<String, Object> schedule(Data data, Endpoints.Request r) {
        Map<String, Object> pc = myProjectCustomer(data, r);
        if (pc == null) return fail("该顾客不是您认领的项目顾客");
        boolean[] done = {false, !str(pc, "wxUserId").isEmpty(), false, filed(pc), rebought(pc)};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int node = 1; node <= 4; node++) {
            String set = str(pc, "node" + node);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("node", String.valueOf(node));
            row.put("nodeStatus", set.isEmpty() ? (done[node] ? "1" : "0") : set);
            list.add(row);
        }
        return ok("list", list);
    }

    private static Map<String, Object> scheduleChange(Data data, Endpoints.Request r) {
        Map<String, Object> pc = myProjectCustomer(data, r);
        if (pc == null) return fail("该顾客不是您认领的项目顾客");
        if (!r.str("node").matches("[1-4]") || !r.str("nodeStatus").matches("[0-2]")) return fail("进度参数错误");
        pc.put("node" + r.str("node"), r.str("nodeStatus"));
        return ok();
    }

    private static Map<String, Object> phoneMarks(Data data, Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>(data.where("projectPhoneMarks", "projectId", r.str("projectId"), "cid", r.str("cid")));
        rows.sort(Comparator.comparingLong(m -> -num(m, "createTime")));
        return ok("list", rows);
    }

    /** Records a call's outcome (mark 1 not answered, 2 answered, 3 invalid number) as the customer's last mark. */
    private static Map<String, Object> addPhoneMark(Data data, Endpoints.Request r) {
        Map<String, Object> pc = myProjectCustomer(data, r);
        if (pc == null) return fail("该顾客不是您认领的项目顾客");
        if (!r.str("mark").matches("[1-3]")) return fail("请选择电话标记");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("projectId", r.str("projectId"));
        rec.put("cid", r.str("cid"));
        rec.put("guideId", r.guide.get("userId"));
        rec.put("mark", r.str("mark"));
        rec.put("createTime", now());
        data.insert("projectPhoneMarks", rec);
        pc.put("lastMark", r.str("mark"));
        return ok();
    }

    private static Map<String, Object> saveRemark(Data data, Endpoints.Request r) {
        Map<String, Object> pc = data.first("projectCustomers", "id", r.str("id"), "guideId", r.guide.get("userId"));
        if (pc == null) return fail("该顾客不是您认领的项目顾客");
        pc.put("remark", r.str("remark"));
        return ok();
    }

    /** Claims unclaimed customers for the guide, or sends the guide's unfinished ones back (cid comma lists). */
    private static Map<String, Object> claimOrBack(Data data, Endpoints.Request r, boolean claim) {
        Map<String, Object> p = data.first("projects", "id", r.str("projectId"));
        if (p == null) return fail("项目不存在");
        if (r.str("cid").isEmpty()) return fail("请选择顾客");
        String me = String.valueOf(r.guide.get("userId"));
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String cid : r.str("cid").split(",")) {
            Map<String, Object> pc = data.first("projectCustomers", "projectId", p.get("id"), "cid", cid);
            if (pc == null) return fail("顾客不在该项目中");
            if (claim ? !str(pc, "guideId").isEmpty() : !me.equals(str(pc, "guideId")) || finished(p, pc)) {
                return fail(claim ? pc.get("customerName") + "已被认领" : pc.get("customerName") + "不能退回");
            }
            picked.add(pc);
        }
        for (Map<String, Object> pc : picked) pc.put("guideId", claim ? me : "");
        return claim ? ok("obj", "认领成功" + picked.size() + "位顾客") : ok();
    }

    /**
     * The project's customers for a tab (scheduleStatus): before the start, or while some are
     * unclaimed, "0" the unclaimed, "1" the guide's; afterwards the guide's, for stock activation "0" not filed, "1" filed, "2" filed
     * and bought, for the others "0" unfinished, "1" finished. searchText and the filter keys narrow it.
     */
    private static Map<String, Object> projectCustomers(Data data, Endpoints.Request r) {
        Map<String, Object> p = data.first("projects", "id", r.str("projectId"));
        if (p == null) return fail("项目不存在");
        String tab = r.str("scheduleStatus"), text = r.str("searchText");
        boolean claiming = "0".equals(projectStatus(p)) || "1".equals(projectStatus(p)) && num(projectRow(data, p, false), "unassignedCount") > 0;
        boolean started = !claiming, stock = "1".equals(str(p, "projectType"));
        String me = String.valueOf(r.guide.get("userId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pc : data.where("projectCustomers", "projectId", p.get("id"))) {
            boolean mine = me.equals(str(pc, "guideId")), unclaimed = str(pc, "guideId").isEmpty();
            boolean in;
            if (!text.isEmpty()) in = mine || unclaimed;
            else if (!started) in = "1".equals(tab) ? mine : unclaimed;
            else if (!mine) in = false;
            else if (stock) in = "2".equals(tab) ? filed(pc) && rebought(pc) : "1".equals(tab) == filed(pc);
            else in = "1".equals(tab) == finished(p, pc);
            if (!in) continue;
            if (!text.isEmpty() && !(str(pc, "customerName").contains(text) || str(pc, "phoneNo").contains(text) || str(pc, "nickname").contains(text))) continue;
            boolean match = true;
            for (String key : new String[]{"lastMark", "fileStatus", "rebuyStatus"}) {
                if (!r.str(key).isEmpty() && !r.str(key).equals(str(pc, key))) match = false;
            }
            if (!match) continue;
            Map<String, Object> row = new LinkedHashMap<>(pc);
            row.remove("guideId");
            row.put("assignStatus", unclaimed ? "0" : "1");
            row.put("finishStatus", finished(p, pc) ? "1" : "0");
            row.put("filedRebuyStatus", filed(pc) && rebought(pc) ? "1" : "0");
            row.put("canBackStatus", mine && !finished(p, pc) ? "1" : "0");
            rows.add(row);
        }
        return totalAndList(rows, r);
    }

    /** The store's customer holding the phone: phoneStatus Y when there is one, with its WeChat user, cid and file status. */
    private static Map<String, Object> phoneAndFileStatus(Data data, Endpoints.Request r) {
        if (r.str("phoneNo").isEmpty()) return fail("手机号不能为空");
        Map<String, Object> c = data.first("customers", "storeId", store(r), "mobile", r.str("phoneNo"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("phoneStatus", c == null ? "N" : "Y");
        obj.put("fileStatus", c != null && "1".equals(str(c, "fileStatus")) ? "Y" : "N");
        obj.put("wxUserId", str(c, "wxUserId"));
        obj.put("cid", c == null ? "" : cidOf(c));
        return ok("obj", obj);
    }

    /** The store's customer of a WeChat user, or null. */
    private static Map<String, Object> customerOfWx(Data data, Endpoints.Request r, Object wxUserId) {
        return data.first("customers", "storeId", store(r), "wxUserId", wxUserId);
    }

    /** The guide's WeChat visitors with no phone on record, one row each (the latest visit), with their cid and file status. */
    private static Map<String, Object> noPhoneTraces(Data data, Endpoints.Request r) {
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> t : data.where("weixinTraces", "guideId", r.guide.get("userId"))) {
            Map<String, Object> c = customerOfWx(data, r, t.get("wxUserId"));
            if (!str(c, "mobile").isEmpty() || !str(data.first("wxUsers", "wxUserId", t.get("wxUserId")), "mobile").isEmpty()) continue;
            Map<String, Object> seen = latest.get(str(t, "wxUserId"));
            if (seen != null && num(seen, "createDate") >= num(t, "createDate")) continue;
            Map<String, Object> row = new LinkedHashMap<>(t);
            row.put("cid", c == null ? "" : cidOf(c));
            row.put("fileStatus", "1".equals(str(c, "fileStatus")) ? "1" : "0");
            latest.put(str(t, "wxUserId"), row);
        }
        List<Map<String, Object>> rows = new ArrayList<>(latest.values());
        rows.sort(Comparator.comparingLong(m -> -num(m, "createDate")));
        return ok("list", page(rows, r));
    }

    /**
     * The filed WeChat customer (cid) is the phone's customer: the phone's customer takes its WeChat
     * user and the WeChat-only record goes; the guide's project customers with the phone are now on
     * WeChat and filed, their push step done.
     */
    private static Map<String, Object> mergeByPhone(Data data, Endpoints.Request r) {
        Map<String, Object> wxCustomer = customerByCid(data, r.str("cid"));
        if (wxCustomer == null || !store(r).equals(str(wxCustomer, "storeId")) || str(wxCustomer, "wxUserId").isEmpty()) return fail("微信顾客不存在");
        if (!"1".equals(str(wxCustomer, "fileStatus"))) return fail("该微信顾客尚未建档");
        if (r.str("phoneNo").isEmpty()) return fail("手机号不能为空");
        Map<String, Object> phoneCustomer = data.first("customers", "storeId", store(r), "mobile", r.str("phoneNo"));
        Map<String, Object> merged = phoneCustomer == null ? wxCustomer : phoneCustomer;
        if (phoneCustomer != null && phoneCustomer != wxCustomer) {
            for (String k : new String[]{"wxUserId", "wxUserBindId", "nickname", "avatar"}) merged.put(k, wxCustomer.get(k));
            merged.put("wxBind", "Y");
            merged.put("fileStatus", "1");
            data.table("customers").remove(wxCustomer);
        }
        merged.put("mobile", r.str("phoneNo"));
        Map<String, Object> wxUser = data.first("wxUsers", "wxUserId", merged.get("wxUserId"));
        if (wxUser != null) {
            wxUser.put("mobile", r.str("phoneNo"));
            wxUser.put("cid", cidOf(merged));
            wxUser.put("customerId", merged.get("customerId"));
            wxUser.put("fileStatus", "1");
        }
        for (Map<String, Object> pc : data.where("projectCustomers", "phoneNo", r.str("phoneNo"), "guideId", r.guide.get("userId"))) {
            pc.put("wxUserId", merged.get("wxUserId"));
            pc.put("nickname", str(merged, "nickname"));
            pc.put("headimgurl", str(merged, "avatar"));
            pc.put("fileStatus", "1");
            pc.put("node2", "1");
        }
        return ok();
    }
}
