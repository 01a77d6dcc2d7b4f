/*
 * Part of the backend stand-in (see BackendServer): the customer part's methods. Customers live in
 * "customers" (one row a customer of a store: the basics under the app's file keys, "mobile" for the
 * phone, the other file sections' keys on the same row; "fileStatus" "0" a WeChat user not filed
 * yet); their deals are the paid orders in "orders". Also "customerAddresses", "customerRemarks"
 * (描述), "customerDays" (重要日子), "weixinTraces" (the WeChat browsing feed), "inviteRecords" with
 * "inviteRules" (each store's invite rule), "vipLevels" (member levels), "vipCards" (member cards
 * with their grades; a customer holds the "vipCardId" at "vipCardLevelId"), "customerTags" with
 * "customerTagAnswers" (custom tags), "customerTickets" and "mobileAreas" (phone number segments).
 * A guide sees the customers of the store the guide works in; "exclusive" ones are the guide's own.
 */
package stub.backend;

import java.math.BigDecimal;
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
import java.util.function.Function;

import static stub.backend.Endpoints.fail;
import static stub.backend.Endpoints.field;
import static stub.backend.Endpoints.ok;
import static stub.backend.Endpoints.page;

final class CustomerApi {

    /** The file sections' keys (the basics are the customer's own columns). */
    static final List<String> BASICS = Arrays.asList("nickname", "name", "realName", "sex", "phoneNo", "sparePhoneNo", "weChatNo",
            "birthday", "birthdayRank", "zodiac", "constellation", "vipLevel");
    static final List<String> PERSONAL = Arrays.asList("profession", "job", "education", "workUnit", "relationCondition", "childrenCondition",
            "character", "housingSituation", "vehicleSituation", "vehicleBrand", "vehicleType", "vehicleNumber", "healthCondition", "religion", "nation");
    static final List<String> FIGURE = Arrays.asList("height", "weight", "bodyShape", "skinColor", "clothesSize", "shoeSize", "figureFeature");
    static final List<String> CONSUME = Arrays.asList("priceRange", "buyFrequency", "shoppingTime", "payType", "preferStyle", "preferColor", "remind");
    static final List<String> FAVORITE = Arrays.asList("sport", "entertainment", "food");
    /** A customer with this much paid in two or more deals is a high repurchaser ("F"). */
    private static final BigDecimal HIGH_REPURCHASE = new BigDecimal("2000");
    private static final long DAY = 24L * 3600 * 1000;
    /** The ends of the age filter's generation scale. */
    private static final String OLDEST = "50后", YOUNGEST = "00后";

    private Data data;

    private CustomerApi() {
    }

    static void register(Endpoints e) {
        CustomerApi api = new CustomerApi();
        api.data = e.data;
        // the customer tab
        e.routes.put("tRegimentController.do?getRegiment", e.authed(api::regiment));
        e.routes.put("tWeixinTraceController.do?getWeixinTrace", e.authed(api::traces));
        e.routes.put("tFocusCustomerController.do?getCustomerByWxUserBindId", e.authed(api::byWxUserBind));
        // lists, search, filters
        e.routes.put("tFocusCustomerController.do?customerList", e.authed(api::customerList));
        // deleting several WeChat cards at once (the card list's multi-delete), as one card is deleted
        e.routes.put("tWeixinUserBindController.do?batchDelWxUserBindRecords", e.authed(r -> MyApi.deleteWxCards(api.data, r, r.str("ids"))));
        e.routes.put("tFocusCustomerController.do?findCustomerListByPhoneNo", e.authed(api::companySearch));
        e.routes.put("tFocusCustomerController.do?getIncompleteCustomerList", e.authed(r -> ok("list", page(api.incomplete(r), r))));
        e.routes.put("tFocusCustomerController.do?getIncompleteCustomerCount", e.authed(r -> api.incompleteCount(r)));
        e.routes.put("vipCard.do?getVipCardListAll", e.authed(r -> ok("obj", api.data.where("vipCards", "retailerId", r.guide.get("retailerId")))));
        // detail
        e.routes.put("tCustomerController.do?getCustomerHomeInfo", e.authed(r -> api.withCustomer(r, api::homeInfo)));
        e.routes.put("tCustomerController.do?getCustomerHomeInfoByCid", e.authed(r -> api.withCustomer(r, api::homeInfo)));
        e.routes.put("tCustomerController.do?getConsumeromepage", e.authed(r -> api.withCustomer(r, api::dealInfo)));
        e.routes.put("wallet.do?getCardQuantityAndAmount", e.authed(r -> api.withCustomer(r, api::cardInfo)));
        e.routes.put("vipCard.do?getCustomerVipCardNumber", e.authed(r -> api.withCustomer(r, c -> ok("obj", blank(str(c, "vipCardId")) ? "0" : "1"))));
        e.routes.put("vipCard.do?listByCid", e.authed(r -> api.withCustomer(r, c -> ok("list", api.memberCards(c)))));
        e.routes.put("vipCard.do?detailByCid", e.authed(r -> api.withCustomer(r, c -> {
            for (Map<String, Object> card : api.memberCards(c)) {
                if (r.str("vipCardId").equals(card.get("vipCardId"))) return ok("obj", card);
            }
            return fail("会员卡不存在");
        })));
        // the file: read, save
        e.routes.put("tCustomerController.do?getProfileBase", e.authed(r -> api.withCustomer(r, api::profileBase)));
        e.routes.put("tCustomerController.do?reviewProfilePersonal", e.authed(r -> api.withCustomer(r, c -> section(c, PERSONAL))));
        e.routes.put("tCustomerController.do?displayProfilePersonal", e.authed(r -> api.withCustomer(r, c -> section(c, PERSONAL))));
        e.routes.put("tCustomerController.do?reviewProfileFigure", e.authed(r -> api.withCustomer(r, c -> section(c, FIGURE))));
        e.routes.put("tCustomerController.do?displayProfileFigure", e.authed(r -> api.withCustomer(r, c -> section(c, FIGURE))));
        e.routes.put("tCustomerController.do?reviewProfileConsume", e.authed(r -> api.withCustomer(r, c -> section(c, CONSUME))));
        e.routes.put("tCustomerController.do?displayProfileConsume", e.authed(r -> api.withCustomer(r, c -> section(c, CONSUME))));
        e.routes.put("tCustomerController.do?reviewProfileFavorite", e.authed(r -> api.withCustomer(r, c -> section(c, FAVORITE))));
        e.routes.put("tCustomerController.do?displayProfileFavorite", e.authed(r -> api.withCustomer(r, c -> section(c, FAVORITE))));
        e.routes.put("tCustomerController.do?updateProfileBase", e.authed(r -> api.withCustomer(r, c -> api.saveBasics(r, c))));
        e.routes.put("tCustomerController.do?updateProfilePersonal", e.authed(r -> api.withCustomer(r, c -> saveSection(r, c, PERSONAL))));
        e.routes.put("tCustomerController.do?updateProfileFigure", e.authed(r -> api.withCustomer(r, c -> saveSection(r, c, FIGURE))));
        e.routes.put("tCustomerController.do?updateProfileConsume", e.authed(r -> api.withCustomer(r, c -> saveSection(r, c, CONSUME))));
        e.routes.put("tCustomerController.do?updateProfileFavorite", e.authed(r -> api.withCustomer(r, c -> saveSection(r, c, FAVORITE))));
        e.routes.put("tCustomerController.do?getLastUpdateTime", e.authed(r -> api.withCustomer(r, CustomerApi::lastUpdate)));
        e.routes.put("tPersonAnswersController.do?custRetailerTagsPage", e.authed(r -> api.withCustomer(r, c -> api.customTags(r, c))));
        e.routes.put("tPersonAnswersController.do?updateCustomCustomerTag", e.authed(r -> api.withCustomer(r, c -> api.saveCustomTags(r, c))));
        e.routes.put("tCustomerController.do?getVipList", e.authed(r -> ok("list", api.data.where("vipLevels", "retailerId", r.guide.get("retailerId")))));
        e.routes.put("tCustomerController.do?getMobileArea", e.authed(api::mobileArea));
        // filing a WeChat user ("建档")
        e.routes.put("tCustomerController.do?structureProfile", e.authed(r -> api.withCustomer(r, c -> api.buildFile(r, c))));
        // a new customer
        e.routes.put("tFocusCustomerController.do?addCustomer", e.authed(api::addCustomer));
        // contacts imported from the phone
        e.routes.put("tFocusCustomerController.do?batchSave", e.authed(api::importContacts));
        // addresses
        e.routes.put("tAddressController.do?getCustomerAddressList", e.authed(r -> api.withCustomer(r, c -> ok("list", api.data.where("customerAddresses", "customerId", c.get("customerId"))))));
        e.routes.put("tAddressController.do?saveCustomerAddress", e.authed(r -> api.saveAddress(r, false)));
        e.routes.put("tAddressController.do?updateCustomerAddress", e.authed(r -> api.saveAddress(r, true)));
        e.routes.put("tAddressController.do?deleteCustomerAddress", e.authed(r -> api.findAddress(r) == null ? fail("地址不存在") : api.delete("customerAddresses", r.str("id"), "地址不存在")));
        // descriptions (memos)
        e.routes.put("cscCustomerRemarkController.do?getCustomerRemarkList", e.authed(r -> api.withCustomer(r, api::remarks)));
        e.routes.put("cscCustomerRemarkController.do?saveCustomerRemark", e.authed(r -> api.withCustomer(r, c -> api.saveRemark(r, c, null))));
        e.routes.put("cscCustomerRemarkController.do?updateCustomerRemark", e.authed(r -> api.withRemark(r, m -> api.saveRemark(r, null, m))));
        e.routes.put("cscCustomerRemarkController.do?getCustomerRemark", e.authed(r -> api.withRemark(r, m -> ok("obj", m))));
        e.routes.put("cscCustomerRemarkController.do?deleteCustomerRemark", e.authed(r -> api.withRemark(r, m -> api.delete("customerRemarks", str(m, "id"), ""))));
        // important days
        e.routes.put("tCustomerController.do?getCustomerSpecialDayList", e.authed(r -> api.withCustomer(r, api::specialDays)));
        e.routes.put("tCustomerController.do?saveOrUpdateCustomerSpecialDay", e.authed(api::saveSpecialDay));
        e.routes.put("tCustomerController.do?getCustomerSpecialDay", e.authed(r -> api.withDay(r, d -> ok("obj", dayRow(d)))));
        e.routes.put("tCustomerController.do?deleteCustomerSpecialDay", e.authed(r -> api.withDay(r, api::deleteSpecialDay)));
        e.routes.put("tCustomerController.do?getCustomerSelfBirthday", e.authed(r -> api.withCustomer(r, c -> {
            Map<String, Object> day = api.data.first("customerDays", "customerId", c.get("customerId"), "dayType", "1");
            return day == null ? ok() : ok("obj", dayRow(day));
        })));
        // invite history (a GET: its fields come in the query)
        e.routes.put("customerInvite.do?getInvitationRecordList", e.authed(api::inviteRecords));
        // inviting a member: the store's invite rule, the member fields its form asks, the new members
        e.routes.put("customerInvite.do?getRuleDetails", e.authed(api::inviteRule));
        e.routes.put("customerInvite.do?getInviteDataItem", e.authed(r -> {
            Map<String, Object> rule = api.data.first("inviteRules", "storeId", r.guide.get("storeId"));
            return ok("data", rule == null ? new ArrayList<>() : rule.get("dataItems"));
        }));
        e.routes.put("customerInvite.do?getInviteSuccess", e.authed(api::inviteSuccess));
    }

    // ---- customers ----

    /** Runs the work on the customer named by customerId (or else cid) in the guide's store. */
    private Map<String, Object> withCustomer(Endpoints.Request r, Function<Map<String, Object>, Map<String, Object>> work) {
        Map<String, Object> c = find(r);
        return c == null ? fail("顾客不存在") : work.apply(c);
    }

    /** The customer named by customerId (or else cid), if the guide's store has it. */
    private Map<String, Object> find(Endpoints.Request r) {
        Map<String, Object> c = null;
        if (!blank(r.str("customerId"))) c = data.first("customers", "customerId", r.str("customerId"));
        else if (!blank(r.str("cid"))) c = data.first("customers", "cid", r.str("cid"));
        return c != null && String.valueOf(r.guide.get("storeId")).equals(str(c, "storeId")) ? c : null;
    }

    /** The store's customers. */
    private List<Map<String, Object>> customers(Endpoints.Request r) {
        return data.where("customers", "storeId", r.guide.get("storeId"));
    }

    /** The customer's paid orders, the latest first. */
    private List<Map<String, Object>> deals(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : data.where("orders", "customerId", c.get("customerId"))) {
            String status = str(o, "orderStatus");
            if (o.get("payTime") instanceof Number && !status.equals("8") && !status.equals("9")) out.add(o);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> o) -> ((Number) o.get("payTime")).longValue()).reversed());
        return out;
    }

    private BigDecimal money(List<Map<String, Object>> deals) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : deals) sum = sum.add(num(o.get("payAmount")));
        return sum;
    }

    /** U not filed; P filed, no deal; N one deal; R repurchased; F repurchased for HIGH_REPURCHASE or more. */
    private String status(Map<String, Object> c) {
        if ("0".equals(str(c, "fileStatus"))) return "U";
        List<Map<String, Object>> deals = deals(c);
        if (deals.isEmpty()) return "P";
        if (deals.size() == 1) return "N";
        return money(deals).compareTo(HIGH_REPURCHASE) >= 0 ? "F" : "R";
    }

    private String guideName(Object guideId) {
        return str(data.first("guides", "userId", guideId), "name");
    }

    /** A list row (CenturieCustomerEntity). */
    private Map<String, Object> listRow(Map<String, Object> c, Endpoints.Request r) {
        List<Map<String, Object>> deals = deals(c);
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"customerId", "cid", "wxUserId", "wxUserBindId", "name", "nickname", "realName", "mobile",
                "avatar", "vipLevel", "guideId", "fileDate"}) {
            row.put(k, str(c, k));
        }
        row.put("regimentStatus", status(c));
        row.put("fileStatus", "0".equals(str(c, "fileStatus")) ? "0" : "1");
        row.put("isTrade", deals.isEmpty() ? "N" : "Y");
        row.put("exclusive", String.valueOf(r.guide.get("userId")).equals(str(c, "guideId")) ? "1" : "0");
        row.put("guideName", guideName(c.get("guideId")));
        row.put("money", money(deals).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        row.put("totalAmount", money(deals));
        row.put("buyCount", String.valueOf(deals.size()));
        row.put("consumptionTimes", deals.size());
        row.put("lastTime", deals.isEmpty() ? "" : date(deals.get(0).get("payTime"), "yyyy-MM-dd"));
        row.put("ownCard", data.where("customerCards", "customerId", c.get("customerId")).isEmpty() ? "N" : "Y");
        row.put("createDate", date(c.get("createDate"), "yyyy-MM-dd"));
        row.put("fileByMe", String.valueOf(r.guide.get("userId")).equals(str(c, "fileGuideId")) ? "Y" : "N");
        return row;
    }

    /**
     * The store's customers by the filters sent: status (comma list of N/R/F/P/U/C), exclusive
     * (1 the guide's own, 0 the others'), sex (1 女, 2 男), ageStart-ageEnd, vipCardIds and
     * vipCardLevelIds (comma lists), searchText (称呼, 昵称, 姓名 or phone), orderType (1/2 money,
     * 3/4 deals, 5/6 last deal; odd is descending); a page of them, or all of them for sign "Y".
     * channelCode "4" (the traded customers' lists) takes only the guide's own by default;
     * channelCode "2" lists the guide's WeChat cards (the guide's customers bound to a WeChat user
     * whose card exists).
     */
    private Map<String, Object> customerList(Endpoints.Request r) {
        List<String> statuses = list(r.str("status"));
        String exclusive = r.str("exclusive");
        String sex = r.str("sex").equals("1") ? "1" : r.str("sex").equals("2") ? "0" : "";
        List<String> cards = list(r.str("vipCardIds"));
        List<String> grades = list(r.str("vipCardLevelIds"));
        String search = r.str("searchText").trim();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : customers(r)) {
            if ("2".equals(r.str("channelCode")) && !("Y".equals(str(c, "wxBind")) && String.valueOf(r.guide.get("userId")).equals(str(c, "guideId"))
                    && data.first("wxUsers", "wxUserId", c.get("wxUserId")) != null)) continue;
            Map<String, Object> row = listRow(c, r);
            if (!statuses.isEmpty() && !statuses.contains(str(row, "regimentStatus"))) continue;
            if (!blank(exclusive) && !exclusive.equals(row.get("exclusive"))) continue;
            if (!sex.isEmpty() && !sex.equals(str(c, "sex"))) continue;
            if (!cards.isEmpty() && !cards.contains(str(c, "vipCardId"))) continue;
            if (!grades.isEmpty() && !grades.contains(str(c, "vipCardLevelId"))) continue;
            String ageStart = r.str("ageStart").equals(OLDEST) ? "" : r.str("ageStart");
            String ageEnd = r.str("ageEnd").equals(YOUNGEST) ? "" : r.str("ageEnd");
            if (!blank(ageStart) || !blank(ageEnd)) {
                String birthday = str(c, "birthday");
                if (birthday.length() < 10) continue;
                int born = Integer.parseInt(birthday.substring(0, 4));
                if (!inAgeRange(born, ageStart, ageEnd, thisYear)) continue;
            }
            if (!search.isEmpty() && !(str(c, "name").contains(search) || str(c, "nickname").contains(search)
                    || str(c, "realName").contains(search) || str(c, "mobile").contains(search))) continue;
            rows.add(row);
        }
        Comparator<Map<String, Object>> order;
        switch (r.str("orderType")) {
            case "3":
            case "4":
                order = Comparator.comparingInt(m -> (Integer) m.get("consumptionTimes"));
                break;
            case "5":
            case "6":
                order = Comparator.comparing(m -> str(m, "lastTime"));
                break;
            default:
                order = Comparator.comparing(m -> (BigDecimal) m.get("totalAmount"));
        }
        boolean ascending = !r.str("orderType").isEmpty() && Integer.parseInt(r.str("orderType")) % 2 == 0;
        rows.sort(ascending ? order : order.reversed());
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", "Y".equals(r.str("sign")) ? rows : page(rows, r));
        return ok("obj", obj);
    }

    /** The company's customers (every store of the guide's retailer) whose phone holds the number sent; paged by pageNum. */
    private Map<String, Object> companySearch(Endpoints.Request r) {
        String phone = r.str("phoneNo").trim();
        if (phone.isEmpty()) return fail("请输入手机号");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> store : data.where("stores", "retailerId", r.guide.get("retailerId"))) {
            for (Map<String, Object> c : data.where("customers", "storeId", store.get("storeId"))) {
                if (!str(c, "mobile").contains(phone)) continue;
                Map<String, Object> row = listRow(c, r);
                row.put("fileStoreName", str(store, "storeName"));
                row.put("fileGuideName", guideName(blank(str(c, "fileGuideId")) ? c.get("guideId") : c.get("fileGuideId")));
                row.put("heavenlyNumber", 0);
                row.put("ticketWithFullReducedNum", data.where("customerTickets", "customerId", c.get("customerId"), "status", "1").size());
                row.put("ticketWithRedEnvelopeNum", 0);
                rows.add(row);
            }
        }
        Map<String, Object> paging = new LinkedHashMap<>(r.params);
        paging.put("curPage", r.str("pageNum"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", page(rows, new Endpoints.Request(paging)));
        return ok("obj", obj);
    }

    /** The guide's own filed customers whose file lacks a phone, a birthday or a sex, as TFocusCustomerVO rows. */
    private List<Map<String, Object>> incomplete(Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : data.where("customers", "storeId", r.guide.get("storeId"), "guideId", r.guide.get("userId"))) {
            if ("0".equals(str(c, "fileStatus"))) continue;
            if (!blank(str(c, "mobile")) && !blank(str(c, "birthday")) && !blank(str(c, "sex"))) continue;
            Map<String, Object> vo = new LinkedHashMap<>();
            for (String k : new String[]{"name", "sex", "customerId", "cid", "guideId", "vipLevel", "wxUserId", "wxUserBindId"}) vo.put(k, str(c, k));
            vo.put("phoneNo", str(c, "mobile"));
            vo.put("photo", str(c, "avatar"));
            vo.put("regimentStatus", status(c));
            List<Map<String, Object>> deals = deals(c);
            vo.put("isTrade", deals.isEmpty() ? "N" : "Y");
            vo.put("money", money(deals).toPlainString());
            vo.put("consumNum", String.valueOf(deals.size()));
            if (c.get("createDate") instanceof Number) vo.put("createDate", c.get("createDate"));
            rows.add(vo);
        }
        return rows;
    }

    private Map<String, Object> incompleteCount(Endpoints.Request r) {
        Map<String, Object> reply = ok();
        reply.put("count", String.valueOf(incomplete(r).size()));
        return reply;
    }

    /** The custom tags' answers sent as JSON [{retailerTagId, tagValue}]: a single-choice answer must be one of the tag's values. */
    private Map<String, Object> saveCustomTags(Endpoints.Request r, Map<String, Object> c) {
        List<Map<String, Object>> answers;
        try {
            answers = BackendServer.GSON.fromJson(r.str("customTagAnswers"), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException ex) {
            return fail("标签内容格式错误");
        }
        if (answers == null) return fail("没有要保存的标签");
        for (Map<String, Object> a : answers) {
            Map<String, Object> tag = data.first("customerTags", "id", a.get("retailerTagId"), "retailerId", r.guide.get("retailerId"));
            if (tag == null) return fail("标签不存在");
            String value = str(a, "tagValue");
            if ("1".equals(str(tag, "tagType")) && !value.isEmpty() && !list(str(tag, "tagValues")).contains(value)) return fail("标签选项不存在");
        }
        for (Map<String, Object> a : answers) {
            Map<String, Object> row = data.first("customerTagAnswers", "customerId", c.get("customerId"), "retailerTagId", a.get("retailerTagId"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("customerId", c.get("customerId"));
                row.put("retailerTagId", a.get("retailerTagId"));
                data.insert("customerTagAnswers", row);
            }
            row.put("tagValue", str(a, "tagValue"));
        }
        touch(c, r);
        return ok();
    }

    /**
     * The age filter: two generations ("50后" born in the 1950s … "00后" in the 2000s; the scale's
     * ends, the defaults, are open) or two ages in years (the slider's numbers).
     */
    private static boolean inAgeRange(int born, String start, String end, int thisYear) {
        if (start.endsWith("后") || end.endsWith("后")) {
            return (blank(start) || born >= decade(start, thisYear)) && (blank(end) || born <= decade(end, thisYear) + 9);
        }
        int age = thisYear - born;
        return (blank(start) || age >= (int) Double.parseDouble(start)) && (blank(end) || age <= (int) Double.parseDouble(end));
    }

    private static int decade(String generation, int thisYear) {
        int yy = Integer.parseInt(generation.substring(0, generation.length() - 1));
        return (yy <= thisYear % 100 ? 2000 : 1900) + yy;
    }

    /** The tab header: percentages of WeChat-bound, filed, traded (of filed) and repurchasing (of traded) customers; the F customers. */
    private Map<String, Object> regiment(Endpoints.Request r) {
        List<Map<String, Object>> all = customers(r);
        int wx = 0, filed = 0, traded = 0, repeat = 0;
        List<String> heads = new ArrayList<>();
        for (Map<String, Object> c : all) {
            String s = status(c);
            if ("Y".equals(str(c, "wxBind"))) wx++;
            if (!s.equals("U")) filed++;
            if (s.equals("N") || s.equals("R") || s.equals("F")) traded++;
            if (s.equals("R") || s.equals("F")) repeat++;
            if (s.equals("F")) heads.add(str(c, "avatar"));
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("weixinCardNum", percent(wx, all.size()));
        obj.put("fileNum", percent(filed, all.size()));
        obj.put("tradeCustomerNum", percent(traded, filed));
        obj.put("repeatCustomerNum", percent(repeat, traded));
        obj.put("frequentCustomerNum", String.valueOf(heads.size()));
        Map<String, Object> reply = ok("obj", obj);
        reply.put("list", heads);
        return reply;
    }

    /** The guide's WeChat browsing feed, the latest first, 10 (pageSize) a page; each row says whether its WeChat user is filed. */
    private Map<String, Object> traces(Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : data.where("weixinTraces", "guideId", r.guide.get("userId"))) {
            if (!blank(r.str("searchText")) && !str(t, "wxNickname").contains(r.str("searchText"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(t);
            Map<String, Object> c = data.first("customers", "wxUserId", t.get("wxUserId"));
            row.put("fileStatus", c != null && !"0".equals(str(c, "fileStatus")) ? "1" : "0");
            row.put("cid", str(c, "cid"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("createDate")).longValue()).reversed());
        return ok("wxTrace", page(rows, r));
    }

    private Map<String, Object> byWxUserBind(Endpoints.Request r) {
        Map<String, Object> c = data.first("customers", "wxUserBindId", r.str("wxUserBindId"));
        return c == null ? ok() : ok("obj", listRow(c, r));
    }

    // ---- detail ----

    private Map<String, Object> homeInfo(Map<String, Object> c) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("name", blank(str(c, "name")) ? str(c, "nickname") : str(c, "name"));
        obj.put("headimgurl", str(c, "avatar"));
        obj.put("vipLevel", str(c, "vipLevel"));
        obj.put("sex", str(c, "sex"));
        obj.put("phoneNo", str(c, "mobile"));
        obj.put("regimentStatus", status(c));
        obj.put("guideName", guideName(c.get("guideId")));
        obj.put("bizType", str(data.first("stores", "storeId", c.get("storeId")), "bizType"));
        for (String k : new String[]{"customerId", "wxUserId", "wxUserBindId", "cid"}) obj.put(k, str(c, k));
        return ok("obj", obj);
    }

    /** Deals: count and total, the latest deal's amount, time, goods count and pictures; the offline orders (orderType 3). */
    private Map<String, Object> dealInfo(Map<String, Object> c) {
        List<Map<String, Object>> deals = deals(c);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("consumptionTimes", String.valueOf(deals.size()));
        obj.put("totalAmount", money(deals).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        List<String> pics = new ArrayList<>();
        if (!deals.isEmpty()) {
            Map<String, Object> last = deals.get(0);
            int count = 0;
            for (Map<String, Object> g : data.where("orderGoods", "orderId", last.get("orderId"))) {
                pics.add(str(g, "goodsPic"));
                count += num(g.get("quantity")).intValue();
            }
            obj.put("recentApendingAmount", num(last.get("payAmount")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            obj.put("recentTime", date(last.get("payTime"), "yyyy-MM-dd HH:mm"));
            obj.put("numberConsumption", String.valueOf(count));
            obj.put("orderId", last.get("orderId"));
            obj.put("dealType", "3".equals(str(last, "orderType")) ? "线下备账" : "微信下单");
        }
        obj.put("pics", pics);
        obj.put("numberOrdersPlaced", String.valueOf(data.where("orders", "customerId", c.get("customerId"), "orderType", "3").size()));
        return ok("obj", obj);
    }

    private Map<String, Object> cardInfo(Map<String, Object> c) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("cardQuantity", String.valueOf(data.where("customerCards", "customerId", c.get("customerId")).size()));
        obj.put("ticketNum", String.valueOf(data.where("customerTickets", "customerId", c.get("customerId"), "status", "1").size()));
        return ok("obj", obj);
    }

    // ---- the file ----

    private Map<String, Object> profileBase(Map<String, Object> c) {
        Map<String, Object> obj = new LinkedHashMap<>();
        for (String k : BASICS) obj.put(k, k.equals("phoneNo") ? str(c, "mobile") : str(c, k));
        obj.put("birthdayType", blank(str(c, "birthdayType")) ? "1" : str(c, "birthdayType"));
        obj.put("birthdayHaveYear", blank(str(c, "birthdayHaveYear")) ? "1" : str(c, "birthdayHaveYear"));
        obj.put("phoneValidate", str(c, "phoneValidate"));
        obj.put("addressNum", String.valueOf(data.where("customerAddresses", "customerId", c.get("customerId")).size()));
        return ok("object", obj);
    }

    private static Map<String, Object> section(Map<String, Object> c, List<String> keys) {
        Map<String, Object> obj = new LinkedHashMap<>();
        for (String k : keys) obj.put(k, str(c, k));
        return ok("object", obj);
    }

    /** Saves the basics sent; a verified phone stays; a birthday becomes the customer's 顾客生日 day. */
    private Map<String, Object> saveBasics(Endpoints.Request r, Map<String, Object> c) {
        if (blank(r.str("name"))) return fail("请填写顾客称呼");
        String phone = r.str("phoneNo");
        if ("1".equals(str(c, "phoneValidate")) && !phone.equals(str(c, "mobile"))) return fail("手机号码已验证,不可修改");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) return fail("手机号码错误");
        Map<String, Object> other = phone.isEmpty() ? null : data.first("customers", "storeId", c.get("storeId"), "mobile", phone);
        if (other != null && other != c) return fail("该手机号已是其他顾客的号码");
        for (String k : BASICS) {
            if (k.equals("nickname") || !r.params.containsKey(k)) continue;
            if (k.equals("vipLevel")) {
                Map<String, Object> level = data.first("vipLevels", "id", r.str("vipLevelId"));
                if (level != null) c.put("vipLevel", level.get("vipName"));
            } else {
                c.put(k.equals("phoneNo") ? "mobile" : k, r.str(k));
            }
        }
        if (r.params.containsKey("birthdayType")) c.put("birthdayType", r.str("birthdayType"));
        if (r.params.containsKey("birthdayHaveYear")) c.put("birthdayHaveYear", r.str("birthdayHaveYear"));
        if (!blank(str(c, "birthday"))) birthdayDay(r, c);
        c.put("fileStatus", "1");
        touch(c, r);
        return ok();
    }

    /** Files a WeChat user: the basics sent (a name, sex and age group needed), and the guide who filed. */
    private Map<String, Object> buildFile(Endpoints.Request r, Map<String, Object> c) {
        if (!"0".equals(str(c, "fileStatus"))) return fail("该顾客已建档");
        if (blank(r.str("sex"))) return fail("请选择性别");
        if (blank(r.str("birthdayRank"))) return fail("请选择年龄段");
        Map<String, Object> saved = saveBasics(r, c);
        if (!"200".equals(saved.get("mag"))) return saved;
        c.put("fileGuideId", r.guide.get("userId"));
        c.put("fileDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("cid", str(c, "cid"));
        obj.put("customerId", c.get("customerId"));
        return ok("obj", obj);
    }

    private static Map<String, Object> saveSection(Endpoints.Request r, Map<String, Object> c, List<String> keys) {
        int changed = 0;
        for (String k : keys) {
            if (!r.params.containsKey(k)) continue;
            c.put(k, r.str(k));
            changed++;
        }
        if (changed == 0) return fail("没有要保存的内容");
        touch(c, r);
        return ok();
    }

    private static void touch(Map<String, Object> c, Endpoints.Request r) {
        c.put("lastUpdateTime", System.currentTimeMillis());
        if (blank(str(c, "fileGuideId"))) c.put("fileGuideId", r.guide.get("userId"));
    }

    private static Map<String, Object> lastUpdate(Map<String, Object> c) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("lastUpdateTime", c.get("lastUpdateTime") instanceof Number ? c.get("lastUpdateTime") : 0);
        return ok("obj", obj);
    }

    /** The retailer's custom tags, each with this customer's answer. */
    private Map<String, Object> customTags(Endpoints.Request r, Map<String, Object> c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tag : data.where("customerTags", "retailerId", r.guide.get("retailerId"))) {
            Map<String, Object> row = new LinkedHashMap<>(tag);
            row.put("answers", str(data.first("customerTagAnswers", "customerId", c.get("customerId"), "retailerTagId", tag.get("id")), "tagValue"));
            list.add(row);
        }
        return ok("list", list);
    }

    /** The province and city of the phone's number segment (its first seven digits). */
    private Map<String, Object> mobileArea(Endpoints.Request r) {
        String phone = r.str("phoneNo");
        Map<String, Object> area = phone.length() < 7 ? null : data.first("mobileAreas", "segment", phone.substring(0, 7));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("mobileArea1", str(area, "province"));
        obj.put("mobileArea2", str(area, "city"));
        return ok("object", obj);
    }

    /** A new customer of the guide's store (the guide's own), from the create rows; answers a TFocusCustomerVO. */
    private Map<String, Object> addCustomer(Endpoints.Request r) {
        String phone = r.str("phoneNo");
        if (blank(phone) && (blank(r.str("name")) || blank(r.str("sex")))) return fail("请填写顾客称呼和性别，或手机号");
        if (!blank(phone) && !phone.matches("1\\d{10}")) return fail("手机号码错误");
        String storeId = blank(r.str("storeId")) ? String.valueOf(r.guide.get("storeId")) : r.str("storeId");
        if (!blank(phone) && data.first("customers", "storeId", storeId, "mobile", phone) != null) return fail("该手机号的顾客已存在");
        Map<String, Object> c = newCustomer(r, storeId);
        for (String k : BASICS) {
            if (r.params.containsKey(k) && !k.equals("vipLevel")) c.put(k.equals("phoneNo") ? "mobile" : k, r.str(k));
        }
        c.put("birthdayType", blank(r.str("birthdayType")) ? "1" : r.str("birthdayType"));
        c.put("birthdayHaveYear", blank(r.str("birthdayHaveYear")) ? "1" : r.str("birthdayHaveYear"));
        touch(c, r);
        data.insert("customers", c);
        if (!blank(str(c, "birthday"))) birthdayDay(r, c);
        Map<String, Object> vo = new LinkedHashMap<>();
        for (String k : new String[]{"name", "sex", "customerId", "cid", "guideId", "vipLevel"}) vo.put(k, str(c, k));
        vo.put("phoneNo", str(c, "mobile"));
        vo.put("userId", r.guide.get("userId"));
        vo.put("regimentStatus", status(c));
        vo.put("isTrade", "N");
        vo.put("money", "0");
        vo.put("createDate", c.get("createDate"));
        return ok("obj", vo);
    }

    /** A new filed customer of the store, the guide's own, not in the table yet. */
    private Map<String, Object> newCustomer(Endpoints.Request r, String storeId) {
        Map<String, Object> c = new LinkedHashMap<>();
        String id = "c" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        c.put("customerId", id);
        c.put("cid", id);
        c.put("guideId", r.guide.get("userId"));
        c.put("storeId", storeId);
        c.put("wxBind", "N");
        c.put("fileStatus", "1");
        c.put("createDate", System.currentTimeMillis());
        c.put("fileDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return c;
    }

    /**
     * Contacts of the guide's phone (arrObj, JSON [{name, phoneNo}]) saved as the guide's own
     * customers; a number that isn't a mobile, or that the store already holds, is refused.
     * Answers how many were saved.
     */
    private Map<String, Object> importContacts(Endpoints.Request r) {
        List<Map<String, Object>> contacts;
        try {
            contacts = BackendServer.GSON.fromJson(r.str("arrObj"), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException ex) {
            return fail("联系人格式错误");
        }
        if (contacts == null || contacts.isEmpty()) return fail("请选择联系人");
        String storeId = String.valueOf(r.guide.get("storeId"));
        int saved = 0;
        for (Map<String, Object> p : contacts) {
            String phone = str(p, "phoneNo");
            if (!phone.matches("1\\d{10}") || data.first("customers", "storeId", storeId, "mobile", phone) != null) continue;
            Map<String, Object> c = newCustomer(r, storeId);
            c.put("name", str(p, "name"));
            c.put("mobile", phone);
            touch(c, r);
            data.insert("customers", c);
            saved++;
        }
        if (saved == 0) return fail("所选联系人已是本店顾客或不是手机号");
        Map<String, Object> reply = ok();
        reply.put("size", saved);
        return reply;
    }

    /** The member cards customer c holds (the card at its grade, with the grade's discount), as the file's 会员卡 lists them. */
    private List<Map<String, Object>> memberCards(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> card = blank(str(c, "vipCardId")) ? null : data.first("vipCards", "id", c.get("vipCardId"));
        if (card == null) return out;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vipCardId", card.get("id"));
        for (String k : new String[]{"vipCardName", "vipCardStyle", "brandName", "vipCardDesc"}) row.put(k, str(card, k));
        row.put("vipCardLevelName", "");
        row.put("vipCardDiscount", 10);
        for (Object o : (List<?>) card.get("vipCardLevels")) {
            Map<?, ?> level = (Map<?, ?>) o;
            if (!String.valueOf(level.get("id")).equals(str(c, "vipCardLevelId"))) continue;
            row.put("vipCardLevelName", level.get("vipCardLevelName"));
            if (level.get("discount") != null) row.put("vipCardDiscount", level.get("discount"));
        }
        out.add(row);
        return out;
    }

    // ---- addresses ----

    private Map<String, Object> saveAddress(Endpoints.Request r, boolean update) {
        Map<String, Object> a;
        if (update) {
            a = findAddress(r);
            if (a == null) return fail("地址不存在");
        } else {
            Map<String, Object> c = find(r);
            if (c == null) return fail("顾客不存在");
            a = new LinkedHashMap<>();
            a.put("id", "ca" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            a.put("customerId", c.get("customerId"));
            a.put("cid", str(c, "cid"));
        }
        if (blank(r.str("name"))) return fail("请填写收货人");
        if (!r.str("phoneNo").matches("1\\d{10}")) return fail("手机号码错误");
        if (blank(r.str("address"))) return fail("请填写详细地址");
        for (String k : new String[]{"name", "phoneNo", "provinceId", "cityId", "area", "address"}) a.put(k, r.str(k));
        if (!update) data.insert("customerAddresses", a);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", a.get("id"));
        return ok("obj", obj);
    }

    /** The address named by id, of a customer in the guide's store. */
    private Map<String, Object> findAddress(Endpoints.Request r) {
        Map<String, Object> a = data.first("customerAddresses", "id", r.str("id"));
        Map<String, Object> c = a == null ? null : data.first("customers", "customerId", a.get("customerId"));
        return c != null && String.valueOf(r.guide.get("storeId")).equals(str(c, "storeId")) ? a : null;
    }

    private Map<String, Object> delete(String table, String id, String missing) {
        List<Map<String, Object>> rows = data.where(table, "id", id);
        if (rows.isEmpty() || blank(id)) return fail(missing.isEmpty() ? "记录不存在" : missing);
        data.table(table).removeAll(rows);
        return ok();
    }

    // ---- descriptions ----

    private Map<String, Object> remarks(Map<String, Object> c) {
        List<Map<String, Object>> rows = new ArrayList<>(data.where("customerRemarks", "customerId", c.get("customerId")));
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("updateDate")).longValue()).reversed());
        return ok("list", rows);
    }

    /** The remark named by remarkId, of a customer in the guide's store. */
    private Map<String, Object> withRemark(Endpoints.Request r, Function<Map<String, Object>, Map<String, Object>> work) {
        Map<String, Object> m = data.first("customerRemarks", "id", r.str("remarkId"));
        if (m == null) return fail("描述不存在");
        Map<String, Object> c = data.first("customers", "customerId", m.get("customerId"));
        if (c == null || !String.valueOf(r.guide.get("storeId")).equals(str(c, "storeId"))) return fail("描述不存在");
        return work.apply(m);
    }

    /** A new remark for customer c, or the changed remark m: text up to 140 characters and up to 9 pictures. */
    private Map<String, Object> saveRemark(Endpoints.Request r, Map<String, Object> c, Map<String, Object> m) {
        String remark = r.str("remark").trim();
        List<String> media = list(r.str("mediaUrls"));
        if (remark.isEmpty() && media.isEmpty()) return fail("请输入描述内容");
        if (remark.length() > 140) return fail("描述不能超过140字");
        if (media.size() > 9) return fail("最多9张图片");
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("id", "m" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            m.put("customerId", c.get("customerId"));
            m.put("cid", str(c, "cid"));
            m.put("guideId", r.guide.get("userId"));
            data.insert("customerRemarks", m);
        }
        m.put("remark", remark);
        m.put("mediaUrls", media);
        m.put("updateDate", System.currentTimeMillis());
        return ok("obj", m.get("id"));
    }

    // ---- important days ----

    private Map<String, Object> specialDays(Map<String, Object> c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : data.where("customerDays", "customerId", c.get("customerId"))) rows.add(dayRow(d));
        rows.sort(Comparator.comparingInt(m -> Integer.parseInt(str(m, "days"))));
        return ok("list", rows);
    }

    /** A day with its days to go (the next time its month and day come round) and its editor's names. */
    static Map<String, Object> dayRow(Map<String, Object> d) {
        Map<String, Object> row = new LinkedHashMap<>(d);
        row.put("days", String.valueOf(daysTo(str(d, "specialDay"))));
        return row;
    }

    static int daysTo(String specialDay) {
        if (specialDay.length() < 5) return 0;
        String md = specialDay.substring(specialDay.length() - 5);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar next = (Calendar) today.clone();
        next.set(Calendar.MONTH, Integer.parseInt(md.substring(0, 2)) - 1);
        next.set(Calendar.DAY_OF_MONTH, Integer.parseInt(md.substring(3, 5)));
        if (next.before(today)) next.add(Calendar.YEAR, 1);
        return (int) Math.round((next.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY);
    }

    private Map<String, Object> withDay(Endpoints.Request r, Function<Map<String, Object>, Map<String, Object>> work) {
        Map<String, Object> d = findDay(r);
        return d == null ? fail("该日子不存在") : work.apply(d);
    }

    /** The day named by id, of a customer in the guide's store. */
    private Map<String, Object> findDay(Endpoints.Request r) {
        Map<String, Object> d = data.first("customerDays", "id", r.str("id"));
        Map<String, Object> c = d == null ? null : data.first("customers", "customerId", d.get("customerId"));
        return c != null && String.valueOf(r.guide.get("storeId")).equals(str(c, "storeId")) ? d : null;
    }

    /** A new day (no id) or the change of day id; a customer has one 顾客生日, which only the file's birthday changes. */
    private Map<String, Object> saveSpecialDay(Endpoints.Request r) {
        if (blank(r.str("title"))) return fail("请填写标题");
        if (blank(r.str("dayType"))) return fail("请选择类型");
        if (blank(r.str("specialDay"))) return fail("请选择日期");
        Map<String, Object> d;
        if (!blank(r.str("id"))) {
            d = findDay(r);
            if (d == null) return fail("该日子不存在");
            if ("1".equals(str(d, "dayType"))) return fail("顾客生日不可编辑");
        } else {
            Map<String, Object> c = find(r);
            if (c == null) return fail("顾客不存在");
            if ("1".equals(r.str("dayType")) && data.first("customerDays", "customerId", c.get("customerId"), "dayType", "1") != null) {
                return fail("顾客生日已存在");
            }
            d = new LinkedHashMap<>();
            d.put("id", "sd" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            d.put("customerId", c.get("customerId"));
            d.put("cid", str(c, "cid"));
            data.insert("customerDays", d);
        }
        d.put("title", r.str("title"));
        d.put("dayType", r.str("dayType"));
        d.put("specialDay", r.str("specialDay"));
        d.put("dateType", blank(r.str("dateType")) ? "1" : r.str("dateType"));
        d.put("haveYear", blank(r.str("haveYear")) ? (r.str("specialDay").length() > 5 ? "1" : "0") : r.str("haveYear"));
        editedBy(d, r, "G".equals(r.str("operatorType")) ? "G" : "C");
        return ok();
    }

    private Map<String, Object> deleteSpecialDay(Map<String, Object> d) {
        if ("1".equals(str(d, "dayType"))) return fail("顾客生日不可删除");
        data.table("customerDays").remove(d);
        return ok();
    }

    /** The customer's 顾客生日 day follows the file's birthday. */
    private void birthdayDay(Endpoints.Request r, Map<String, Object> c) {
        Map<String, Object> d = data.first("customerDays", "customerId", c.get("customerId"), "dayType", "1");
        if (d == null) {
            d = new LinkedHashMap<>();
            d.put("id", "sd" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            d.put("customerId", c.get("customerId"));
            d.put("cid", str(c, "cid"));
            d.put("dayType", "1");
            d.put("title", (blank(str(c, "name")) ? str(c, "nickname") : str(c, "name")) + "的生日");
            data.insert("customerDays", d);
        }
        d.put("specialDay", str(c, "birthday"));
        d.put("dateType", blank(str(c, "birthdayType")) ? "1" : str(c, "birthdayType"));
        d.put("haveYear", blank(str(c, "birthdayHaveYear")) ? "1" : str(c, "birthdayHaveYear"));
        editedBy(d, r, "G");
    }

    private void editedBy(Map<String, Object> d, Endpoints.Request r, String operatorType) {
        d.put("operatorType", operatorType);
        d.put("guideId", r.guide.get("userId"));
        d.put("guideName", r.guide.get("name"));
        d.put("storeName", str(data.first("stores", "storeId", r.guide.get("storeId")), "storeName"));
        d.put("operateTime", System.currentTimeMillis());
    }

    // ---- invites ----

    /**
     * The guide's invite records, the latest first, by receiveStatus (1 browsed, 2 received),
     * fileStatus (0 not filed, 1 filed), startTime/endTime (yyyy-MM-dd) and searchText; paged.
     */
    private Map<String, Object> inviteRecords(Endpoints.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String start = r.str("startTime"), end = r.str("endTime"), search = r.str("searchText").trim();
        for (Map<String, Object> rec : data.where("inviteRecords", "guideId", r.guide.get("userId"))) {
            Map<String, Object> row = inviteRow(rec);
            boolean filed = !"0".equals(row.get("regimentStatus"));
            String day = str(rec, "updateDate").length() >= 10 ? str(rec, "updateDate").substring(0, 10) : "";
            if (!blank(r.str("receiveStatus")) && !r.str("receiveStatus").equals(str(rec, "inviteType"))) continue;
            if (!blank(r.str("fileStatus")) && filed != "1".equals(r.str("fileStatus"))) continue;
            if (!blank(start) && day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0) continue;
            if (!blank(end) && day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0) continue;
            if (!search.isEmpty() && !(str(row, "name").contains(search) || str(row, "nickname").contains(search) || str(row, "phoneNo").contains(search))) continue;
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m, "updateDate")).reversed());
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", page(rows, r));
        return ok("obj", obj);
    }

    /** An invite record with the invited member's customer, when filed: regimentStatus "0" while not. */
    private Map<String, Object> inviteRow(Map<String, Object> rec) {
        Map<String, Object> row = new LinkedHashMap<>(rec);
        Map<String, Object> c = data.first("customers", "wxUserId", rec.get("wxUserId"));
        boolean filed = c != null && !"0".equals(str(c, "fileStatus"));
        row.put("regimentStatus", filed ? status(c) : "0");
        if (filed) {
            row.put("customerId", c.get("customerId"));
            row.put("name", str(c, "name"));
            row.put("phoneNo", str(c, "mobile"));
        }
        return row;
    }

    /**
     * The invite rule of the guide's store ("inviteRules"): its background, and the coupons a new
     * member receives (bizNum sheets each), flagged "Y" when no longer to be had (past their end or
     * all sheets sent). A store with no rule answers none.
     */
    private Map<String, Object> inviteRule(Endpoints.Request r) {
        Map<String, Object> rule = data.first("inviteRules", "storeId", r.guide.get("storeId"));
        if (rule == null) return ok();
        List<Map<String, Object>> tickets = new ArrayList<>();
        for (Object o : (List<?>) rule.get("tickets")) {
            Map<?, ?> gift = (Map<?, ?>) o;
            Map<String, Object> t = data.first("tickets", "ticketId", gift.get("ticketId"));
            if (t == null) continue;
            boolean gone = num(t.get("endTime")).longValue() < System.currentTimeMillis() || num(t.get("sheetSent")).compareTo(num(t.get("sheetTotal"))) >= 0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ticketId", t.get("ticketId"));
            row.put("ticketName", t.get("ticketName"));
            row.put("bizNum", gift.get("sheets"));
            row.put("flag", gone ? "Y" : "N");
            tickets.add(row);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("ruleBg", str(rule, "ruleBg"));
        obj.put("ticketList", tickets);
        return ok("obj", obj);
    }

    /**
     * A member who registered through the guide's invitation (an invite record of inviteType "2"):
     * the one named by inviteId, or else the first the guide hasn't been told of yet; no obj while
     * none is new. A member told of is marked "noticed".
     */
    private Map<String, Object> inviteSuccess(Endpoints.Request r) {
        String id = r.str("inviteId");
        for (Map<String, Object> rec : data.where("inviteRecords", "guideId", r.guide.get("userId"), "inviteType", "2")) {
            if (blank(id) ? "Y".equals(str(rec, "noticed")) : !id.equals(str(rec, "id"))) continue;
            rec.put("noticed", "Y");
            return ok("obj", inviteRow(rec));
        }
        return blank(id) ? ok() : fail("邀请记录不存在");
    }

    // ---- values ----

    private static List<String> list(String commaList) {
        List<String> out = new ArrayList<>();
        for (String s : commaList.split(",")) {
            if (!blank(s)) out.add(s.trim());
        }
        return out;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(part * 100 / whole);
    }

    private static String date(Object millis, String pattern) {
        return millis instanceof Number ? new SimpleDateFormat(pattern).format(new Date(((Number) millis).longValue())) : "";
    }

    private static BigDecimal num(Object v) {
        if (v == null || String.valueOf(v).trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(String.valueOf(v));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static String str(Map<String, Object> row, String name) {
        Object v = field(row, name);
        return v == null ? "" : String.valueOf(v);
    }
}
