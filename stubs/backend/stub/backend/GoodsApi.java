/*
 * Part of the backend stand-in (see BackendServer): the goods methods. Goods rows (goods.json) hold
 * the store, brand, categories, prices, status ("1" on shelf, "3" waiting to go on shelf, "5" off
 * shelf) and tags the filters match; stock per spec (goodsStocks), pictures and videos (goodsPics),
 * brands, categories, spec titles and values, the guide's favourites and sales (goodsSales) live
 * in tables of their own; the guide's reviews are MyApi's guideRecommends. Stock, sold out,
 * favourite, sales and "can publish" are worked out per request from those tables.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.backend.Endpoints.fail;
import static stub.backend.Endpoints.field;
import static stub.backend.Endpoints.ok;
import static stub.backend.Endpoints.page;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(Endpoints e) {
        Data d = e.data;
        // lists, filters, search
        e.routes.put("tGoodsController.do?getFilterConditionByGoodsModelCode", e.authed(r -> filters(d, r)));
        e.routes.put("tGoodsController.do?getGoodsListByFilterNew", e.authed(r -> ok("list", page(views(d, r, goodsList(d, r)), r))));
        e.routes.put("tGoodsController.do?getSearchGoodsList", e.authed(r -> ok("list", page(views(d, r, search(d, r)), r))));
        e.routes.put("categoryController.do?getGoodsThirdCategoryList", e.authed(r -> ok("list", categories(d, r, r.str("subCategoryId")))));
        // one goods: detail header, favourites, edit data
        e.routes.put("tGoodsController.do?getGoodsDetailListForOrder", e.authed(r -> detailForOrder(d, r)));
        e.routes.put("tUserGoodsCartController.do?addCart", e.authed(r -> favourite(d, r, r.str("goodsIdStr"), true)));
        e.routes.put("tUserGoodsCartController.do?delCart", e.authed(r -> favourite(d, r, r.str("cartId"), false)));
        e.routes.put("tGoodsController.do?editPre", e.authed(r -> editPre(d, r)));
        // saving, shelf state, delete
        e.routes.put("tGoodsController.do?addGoods", e.authed(r -> save(d, r, false)));
        e.routes.put("tGoodsController.do?editGoods", e.authed(r -> save(d, r, true)));
        e.routes.put("tGoodsController.do?doBatchOn", e.authed(r -> putOnShelf(d, r)));
        e.routes.put("tGoodsController.do?doBatchDown", e.authed(r -> takeOffShelf(d, r)));
        e.routes.put("tGoodsController.do?doBatchDel", e.authed(r -> delete(d, r)));
        // brands
        e.routes.put("baseBrandController.do?getBrandList", e.authed(r -> ok("list", page(d.where("goodsBrands", "retailerId", r.guide.get("retailerId")), r))));
        e.routes.put("baseBrandController.do?createBrand", e.authed(r -> saveBrand(d, r, false)));
        e.routes.put("baseBrandController.do?updateBrand", e.authed(r -> saveBrand(d, r, true)));
        e.routes.put("baseBrandController.do?deleteBrand", e.authed(r -> deleteBrand(d, r)));
        // categories for a goods item
        e.routes.put("categoryController.do?list", e.authed(r -> categoryChoice(d, r)));
        // specs
        e.routes.put("tGoodsController.do?getDefaultSpecTitleByRetailerId", e.authed(r -> ok("list", specTitles(d, r, true, null))));
        e.routes.put("tGoodsController.do?getSpecTitleListByRetailerId", e.authed(r -> ok("list", specTitles(d, r, false, null))));
        e.routes.put("tGoodsController.do?getGoodsSpecVO", e.authed(r -> ok("list", specTitles(d, r, false, Arrays.asList(r.str("ids").split(","))))));
        e.routes.put("tGoodsController.do?addGoodsSpecTitle", e.authed(r -> addSpecTitle(d, r)));
        e.routes.put("tGoodsController.do?updateSpecTitleName", e.authed(r -> renameSpecTitle(d, r)));
        e.routes.put("tGoodsController.do?delGoodsSpecTitle", e.authed(r -> deleteSpecTitle(d, r)));
        e.routes.put("tGoodsController.do?addGoodsSpec", e.authed(r -> addSpecValue(d, r)));
        e.routes.put("tGoodsController.do?updateGoodsSpecTemplateIndex", e.authed(r -> sortSpecValues(d, r)));
        e.routes.put("tGoodsController.do?doDelGoodsSpec", e.authed(r -> removed(d, "goodsSpecValues", d.where("goodsSpecValues", "id", r.str("id")), "规格不存在")));
        // reviews (点评)
        e.routes.put("tGoodsController.do?getUnRecommandGoodsList", e.authed(r -> ok("list", page(views(d, r, toReview(d, r, false)), r))));
        e.routes.put("tGoodsController.do?getProposedGoodsList", e.authed(r -> ok("list", page(views(d, r, toReview(d, r, true)), r))));
        e.routes.put("tGoodsController.do?getProposedGoodsCount", e.authed(r -> ok("count", String.valueOf(toReview(d, r, true).size()))));
        e.routes.put("tGoodsController.do?uploadGoods", e.authed(r -> review(d, r)));
        // pictures
        e.routes.put("tSysParameterController.do?getPicMinNumber", e.authed(r -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("paraValue", minPics(d, r));
            return ok("obj", obj);
        }));
        e.routes.put("uploadController.do?getUptoken", e.authed(r -> e.uploadToken()));
        e.routes.put("tGoodsController.do?getGoodsPicVideoList", e.authed(r -> ok("list", pics(d, r.str("goodsId"), r.str("type").isEmpty() ? "1" : r.str("type")))));
        e.routes.put("tGoodsController.do?getAllGoodsPicsByGoodsId", e.authed(r -> picsToAdd(d, r)));
        e.routes.put("tGoodsController.do?uploadGoodsByPics", e.authed(r -> uploadPics(d, r)));
        // sharing: one poster code per goods, the guide's shares counted
        e.routes.put("core.do?encryptCodeBatch", e.authed(r -> codesPerGoods(e, r)));
        e.routes.put("guideCountController.do?shareCount", e.authed(r -> countShares(d, r)));
    }

    // ---- sharing ----

    /** A mini-program code (as core.do?encrypt makes it) for each goods of params (a JSON list), under "obj" by goodsId. */
    private static Map<String, Object> codesPerGoods(Endpoints e, Endpoints.Request r) {
        List<Map<String, Object>> in = jsonList(r.str("params"));
        if (in.isEmpty()) return fail("请选择商品");
        Map<String, Object> codes = new LinkedHashMap<>();
        for (Map<String, Object> goods : in) {
            Map<String, Object> one = new LinkedHashMap<>(r.params);
            one.put("params", BackendServer.GSON.toJson(goods));
            Map<String, Object> code = e.call("core.do?encrypt", one);
            if (!"200".equals(code.get("mag"))) return code;
            codes.put(String.valueOf(goods.get("goodsId")), code.get("images"));
        }
        return ok("obj", codes);
    }

    /** arrObj: the shares just made ([{id, type, pushType, title, pushTimeStamp}]); each adds one to the guide's count for that content. */
    private static Map<String, Object> countShares(Data d, Endpoints.Request r) {
        List<Map<String, Object>> in = r.str("arrObj").isEmpty() ? new ArrayList<>() : jsonList(r.str("arrObj"));
        if (in.isEmpty()) return fail("没有分享记录");
        synchronized (d) {
            for (Map<String, Object> share : in) {
                Map<String, Object> row = d.first("shareCounts", "userId", r.guide.get("userId"), "type", share.get("type"), "id", share.get("id"));
                if (row == null) {
                    row = new LinkedHashMap<>(share);
                    row.put("userId", r.guide.get("userId"));
                    row.put("count", 0L);
                    d.insert("shareCounts", row);
                }
                row.put("count", (long) num(row.get("count")) + 1);
                row.put("pushType", share.get("pushType"));
                row.put("pushTimeStamp", share.get("pushTimeStamp"));
            }
        }
        return ok();
    }

    // ---- lists ----

    /** The filter chips, brands, level-2 categories and sort rules of the goods list screen. */
    private static Map<String, Object> filters(Data d, Endpoints.Request r) {
        Map<String, Object> reply = ok();
        reply.put("categoryFilterList", chips(d, "category"));
        reply.put("quickFilterList", chips(d, "quick"));
        reply.put("lifehallFilterList", chips(d, "lifehall"));
        List<Map<String, Object>> brands = new ArrayList<>();
        for (Map<String, Object> b : d.where("goodsBrands", "retailerId", r.guide.get("retailerId"))) {
            Map<String, Object> chip = new LinkedHashMap<>();
            chip.put("brandId", b.get("brandId"));
            chip.put("name", b.get("brandName"));
            brands.add(chip);
        }
        reply.put("brandList", brands);
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> c : categories(d, r, "")) {
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("subCategoryId", c.get("id"));
            sub.put("name", c.get("name"));
            subs.add(sub);
        }
        reply.put("categoryList", subs);
        List<Map<String, Object>> rules = new ArrayList<>();
        for (Map<String, Object> s : d.where("goodsFilters", "group", "sort")) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put(String.valueOf(s.get("name")), s.get("type"));
            rules.add(rule);
        }
        Map<String, Object> sortRule = new LinkedHashMap<>();
        sortRule.put("sortRule", rules);
        reply.put("sortRuleList", rules.isEmpty() ? new ArrayList<>() : Arrays.asList(sortRule));
        Map<String, Object> first = d.first("goodsFilters", "group", "sort");
        if (first != null) {
            Map<String, Object> def = new LinkedHashMap<>();
            def.put("ruleName", first.get("name"));
            def.put("ruleValue", first.get("type"));
            reply.put("defaultRule", def);
        }
        return reply;
    }

    private static List<Map<String, Object>> chips(Data d, String group) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : d.where("goodsFilters", "group", group)) {
            Map<String, Object> chip = new LinkedHashMap<>();
            chip.put("type", f.get("type"));
            chip.put("name", f.get("name"));
            out.add(chip);
        }
        return out;
    }

    /** Visible categories under parentId ("" = level 2), by sort. */
    private static List<Map<String, Object>> categories(Data d, Endpoints.Request r, String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : d.where("goodsCategories", "retailerId", r.guide.get("retailerId"), "parentId", parentId)) {
            if ("1".equals(c.get("isHide"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.get("id"));
            row.put("name", c.get("name"));
            out.add(row);
        }
        return out;
    }

    /** The store's goods of one list mode, narrowed by every filter sent, in the sort asked for. */
    private static List<Map<String, Object>> goodsList(Data d, Endpoints.Request r) {
        String mode = r.str("goodsModelCode").isEmpty() ? "ALL" : r.str("goodsModelCode");
        String store = r.str("storeId").isEmpty() ? String.valueOf(r.guide.get("storeId")) : r.str("storeId");
        List<Map<String, Object>> rows = "PUB".equals(mode) ? d.where("goods", "retailerId", r.guide.get("retailerId")) : d.where("goods", "storeId", store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            String status = String.valueOf(g.get("goodsStatus"));
            boolean keep;
            switch (mode) {
                case "ATR": keep = favourite(d, r, g) && "1".equals(status); break;
                case "OFF_PUB": keep = "3".equals(status); break;
                case "OFF": keep = "5".equals(status); break;
                case "OUT": keep = "1".equals(status) && soldOut(d, g); break;
                case "HOT": keep = "1".equals(status) && tags(g).contains("HOT"); break;
                case "NEW": keep = "1".equals(status) && tags(g).contains("NEW"); break;
                case "SAL": keep = "1".equals(status) && sold(d, g, r.guide.get("userId")) > 0; break;
                case "PRO": keep = "1".equals(status) && !tagList(g.get("goodsActIds")).isEmpty(); break;
                default: keep = "1".equals(status);
            }
            if (!keep) continue;
            if (!r.str("goodsActId").isEmpty() && !tagList(g.get("goodsActIds")).contains(r.str("goodsActId"))) continue;
            if (!r.str("searchText").isEmpty() && !matches(d, g, r.str("searchText"))) continue;
            if (!r.str("brandIds").isEmpty() && !Arrays.asList(r.str("brandIds").split(",")).contains(String.valueOf(g.get("brandId")))) continue;
            if (!r.str("subCategoryId").isEmpty() && !r.str("subCategoryId").equals(g.get("subCategoryId"))) continue;
            if (!r.str("thridCategoryId").isEmpty() && !r.str("thridCategoryId").equals(g.get("thridCategoryId"))) continue;
            if (!anyTag(g, r.str("categoryFilter")) || !anyTag(g, r.str("quickFilter")) || !anyTag(g, r.str("lifehallFilter"))) continue;
            double price = price(g);
            if (!r.str("lowestPrice").isEmpty() && price < Double.parseDouble(r.str("lowestPrice"))) continue;
            if (!r.str("highestPrice").isEmpty() && price > Double.parseDouble(r.str("highestPrice"))) continue;
            String created = day(String.valueOf(g.get("createDate")));
            if (!r.str("dateBegin").isEmpty() && created.compareTo(day(r.str("dateBegin"))) < 0) continue;
            if (!r.str("dateEnd").isEmpty() && created.compareTo(day(r.str("dateEnd"))) > 0) continue;
            out.add(g);
        }
        Comparator<Map<String, Object>> newest = Comparator.comparing(g -> String.valueOf(g.get("createDate")));
        switch (r.str("sortRule")) {
            case "1": out.sort(Comparator.comparingLong((Map<String, Object> g) -> sold(d, g, null)).reversed()); break;
            case "2": out.sort(Comparator.comparingDouble(GoodsApi::price)); break;
            case "3": out.sort(Comparator.comparingDouble(GoodsApi::price).reversed()); break;
            case "4": out.sort(newest.reversed()); break;
            default:
                out.sort(Comparator.comparing((Map<String, Object> g) -> "Y".equals(g.get("isTop")) ? 0 : 1)
                        .thenComparing(Comparator.comparing((Map<String, Object> g) -> String.valueOf(g.get("goodsUpdateTime"))).reversed()));
        }
        return out;
    }

    /** The home search: on-shelf goods of the guide's store whose name, code or brand holds the text. */
    private static List<Map<String, Object>> search(Data d, Endpoints.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : d.where("goods", "storeId", r.guide.get("storeId"), "goodsStatus", "1")) {
            if (matches(d, g, r.str("searchText"))) out.add(g);
        }
        return out;
    }

    private static boolean matches(Data d, Map<String, Object> g, String text) {
        return String.valueOf(g.get("goodsName")).contains(text) || String.valueOf(g.get("goodsCode")).contains(text)
                || String.valueOf(field(brand(d, g), "brandName")).contains(text);
    }

    /** A csv of filter types matches goods carrying any of them; an empty one matches all. */
    private static boolean anyTag(Map<String, Object> g, String csv) {
        if (csv.isEmpty()) return true;
        for (String t : csv.split(",")) if (tags(g).contains(t)) return true;
        return false;
    }

    private static List<String> tags(Map<String, Object> g) {
        return tagList(g.get("tags"));
    }

    private static List<String> tagList(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) out.add(String.valueOf(o));
        return out;
    }

    /** "2025-1-5" or "2025-01-05 10:00" as "2025-01-05", for comparing. */
    private static String day(String date) {
        String[] p = date.split("[- ]");
        if (p.length < 3) return date;
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    // ---- one goods' figures ----

    private static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        String s = v == null ? "" : String.valueOf(v).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The price the goods sells at: its activity price when it has one. */
    private static double price(Map<String, Object> g) {
        return num(g.get("actPrice")) > 0 ? num(g.get("actPrice")) : num(g.get("currentPrice"));
    }

    private static List<Map<String, Object>> stocks(Data d, Object goodsId) {
        return d.where("goodsStocks", "goodsId", goodsId);
    }

    private static long stock(Data d, Map<String, Object> g) {
        long n = 0;
        for (Map<String, Object> s : stocks(d, g.get("id"))) n += (long) num(s.get("store"));
        return n;
    }

    /** Sold out: it has spec rows and none is left. */
    private static boolean soldOut(Data d, Map<String, Object> g) {
        return !stocks(d, g.get("id")).isEmpty() && stock(d, g) == 0;
    }

    /** Units sold, by one guide or (guideId null) by all. */
    private static long sold(Data d, Map<String, Object> g, Object guideId) {
        long n = 0;
        for (Map<String, Object> s : d.where("goodsSales", "goodsId", g.get("id"))) {
            if (guideId == null || String.valueOf(guideId).equals(String.valueOf(s.get("guideId")))) n += (long) num(s.get("quantity"));
        }
        return n;
    }

    private static boolean favourite(Data d, Endpoints.Request r, Map<String, Object> g) {
        return d.first("goodsFavourites", "guideId", r.guide.get("userId"), "goodsId", g.get("id")) != null;
    }

    private static Map<String, Object> brand(Data d, Map<String, Object> g) {
        return d.first("goodsBrands", "brandId", g.get("brandId"));
    }

    private static int minPics(Data d, Endpoints.Request r) {
        Map<String, Object> p = d.first("goodsParams", "retailerId", r.guide.get("retailerId"), "paraCode", "goodsPicMinNumber");
        return p == null ? 5 : (int) num(p.get("paraValue"));
    }

    private static List<Map<String, Object>> pics(Data d, Object goodsId, String type) {
        List<Map<String, Object>> out = new ArrayList<>(d.where("goodsPics", "goodsId", goodsId, "type", type));
        out.sort(Comparator.comparingDouble(p -> num(p.get("idx"))));
        return out;
    }

    private static String discount(Map<String, Object> g) {
        double act = num(g.get("actPrice")), current = num(g.get("currentPrice"));
        return act > 0 && current > 0 ? String.format("%.1f", act * 10 / current) : "10";
    }

    /** A goods row as the lists show it (GoodsVO). */
    private static List<Map<String, Object>> views(Data d, Endpoints.Request r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            Map<String, Object> v = new LinkedHashMap<>(g);
            boolean hasStock = !stocks(d, g.get("id")).isEmpty();
            int missing = Math.max(0, minPics(d, r) - pics(d, g.get("id"), "1").size());
            v.put("brandName", field(brand(d, g), "brandName"));
            v.put("originalPrice", g.get("currentPrice"));
            v.put("discount", discount(g));
            v.put("goodsStock", hasStock ? String.valueOf(stock(d, g)) : "");
            v.put("isInvalid", soldOut(d, g) ? "Y" : "N");
            v.put("isMyself", favourite(d, r, g) ? "Y" : "N");
            v.put("allSaledNum", String.valueOf(sold(d, g, null)));
            v.put("mySaledNum", String.valueOf(sold(d, g, r.guide.get("userId"))));
            v.put("canPublish", missing == 0 ? "Y" : "N");
            v.put("needPicNum", missing);
            out.add(v);
        }
        return out;
    }

    // ---- one goods ----

    /** The goods (goodsId or barCode = its code) and/or the goods of goodsIds, each with its specs (CreateOrderEntity). */
    private static Map<String, Object> detailForOrder(Data d, Endpoints.Request r) {
        Map<String, Object> reply = ok();
        if (!r.str("goodsIds").isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.str("goodsIds").split(",")) {
                Map<String, Object> g = d.first("goods", "id", id);
                if (g != null) list.add(orderGoods(d, r, g));
            }
            reply.put("goodsList", list);
        }
        if (!r.str("goodsId").isEmpty() || !r.str("barCode").isEmpty()) {
            Map<String, Object> g = !r.str("goodsId").isEmpty() ? d.first("goods", "id", r.str("goodsId"))
                    : d.first("goods", "retailerId", r.guide.get("retailerId"), "goodsCode", r.str("barCode"));
            if (g == null) return fail("商品不存在");
            reply.put("goods", orderGoods(d, r, g));
        }
        return reply;
    }

    private static Map<String, Object> orderGoods(Data d, Endpoints.Request r, Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("goodsId", g.get("id"));
        for (String f : new String[]{"goodsName", "goodsCode", "smallPic", "brandId", "currentPrice", "actPrice", "lowestPrice", "goodsStatus", "retailerId"}) {
            v.put(f, g.get(f));
        }
        v.put("brandName", field(brand(d, g), "brandName"));
        v.put("originalPrice", g.get("currentPrice"));
        v.put("discount", discount(g));
        v.put("isInvalid", soldOut(d, g) ? "Y" : "N");
        v.put("isMyself", favourite(d, r, g) ? "Y" : "N");
        List<String> header = new ArrayList<>();
        for (String h : new String[]{"headerOneName", "headerTwoName"}) {
            if (!String.valueOf(field(g, h)).isEmpty() && g.get(h) != null) header.add(String.valueOf(g.get(h)));
        }
        v.put("specHeader", header);
        List<Map<String, Object>> inventory = new ArrayList<>();
        java.util.Set<String> ones = new java.util.LinkedHashSet<>(), twos = new java.util.LinkedHashSet<>();
        for (Map<String, Object> s : stocks(d, g.get("id"))) {
            Map<String, Object> i = new LinkedHashMap<>();
            String one = String.valueOf(s.get("specificationOne")), two = String.valueOf(field(s, "specificationTwo"));
            i.put("specId", s.get("specId"));
            i.put("num", String.valueOf((long) num(s.get("store"))));
            i.put("specificationGroup", two.isEmpty() ? one : one + "/" + two);
            i.put("specOne", one);
            i.put("specTwo", two);
            i.put("specInfo", two.isEmpty() ? one : one + "," + two);
            i.put("quantity", 0);
            inventory.add(i);
            ones.add(one);
            if (!two.isEmpty()) twos.add(two);
        }
        v.put("inventoryList", inventory);
        v.put("specOneList", new ArrayList<>(ones));
        v.put("specTwoList", new ArrayList<>(twos));
        return v;
    }

    /** Adds or removes the guide's favourites (a csv of goods ids). */
    private static Map<String, Object> favourite(Data d, Endpoints.Request r, String ids, boolean add) {
        if (ids.isEmpty()) return fail("请选择商品");
        Object guideId = r.guide.get("userId");
        for (String id : ids.split(",")) {
            if (d.first("goods", "id", id) == null) return fail("商品不存在");
            Map<String, Object> fav = d.first("goodsFavourites", "guideId", guideId, "goodsId", id);
            if (add && fav == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("guideId", guideId);
                row.put("goodsId", id);
                row.put("createDate", java.time.LocalDate.now().toString());
                d.insert("goodsFavourites", row);
            } else if (!add && fav != null) {
                synchronized (d) {
                    d.table("goodsFavourites").remove(fav);
                }
            }
        }
        return ok();
    }

    /** The goods as the edit screen loads it (goodsEditVO = PutawayGoodsVO). */
    private static Map<String, Object> editPre(Data d, Endpoints.Request r) {
        Map<String, Object> g = d.first("goods", "id", r.str("goodsId"));
        if (g == null) return fail("商品不存在");
        Map<String, Object> vo = new LinkedHashMap<>();
        List<String> ones = new ArrayList<>(), twos = new ArrayList<>();
        List<Map<String, Object>> stockRows = new ArrayList<>();
        for (Map<String, Object> s : stocks(d, g.get("id"))) {
            String one = String.valueOf(s.get("specificationOne")), two = String.valueOf(field(s, "specificationTwo"));
            if (!ones.contains(one)) ones.add(one);
            if (!two.isEmpty() && !twos.contains(two)) twos.add(two);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("specificationOne", one);
            row.put("specificationTwo", two);
            row.put("store", s.get("store"));
            stockRows.add(row);
        }
        vo.put("specificationOneStr", String.join("/", ones));
        vo.put("specificationTwoStr", String.join("/", twos));
        Map<String, Object> headers = new LinkedHashMap<>();
        for (String h : new String[]{"headerOne", "headerOneName", "headerTwo", "headerTwoName"}) headers.put(h, field(g, h));
        vo.put("specHeadersJson", headers);
        Map<String, Object> goods = new LinkedHashMap<>();
        for (String f : new String[]{"id", "goodsCode", "goodsName", "brandId", "topCategoryId", "subCategoryId", "thridCategoryId",
                "currentPrice", "lowestPrice", "lowestPriceDiscount", "goodsStatus"}) {
            goods.put(f, g.get(f));
        }
        goods.put("brandName", field(brand(d, g), "brandName"));
        goods.put("subCategoryName", field(d.first("goodsCategories", "id", g.get("subCategoryId")), "name"));
        goods.put("thridCategoryName", field(d.first("goodsCategories", "id", g.get("thridCategoryId")), "name"));
        goods.put("goodsStock", stock(d, g));
        vo.put("goodsJson", goods);
        vo.put("goodsStockJsonArray", stockRows);
        List<Map<String, Object>> picRows = new ArrayList<>();
        for (Map<String, Object> p : pics(d, g.get("id"), "1")) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : new String[]{"id", "detailId", "url", "idx"}) row.put(f, p.get(f));
            picRows.add(row);
        }
        vo.put("picJsonArray", picRows);
        return ok("goodsEditVO", vo);
    }

    // ---- saving ----

    private static Map<String, Object> json(String text) {
        Map<String, Object> m = BackendServer.GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    private static List<Map<String, Object>> jsonList(String text) {
        List<Map<String, Object>> l = BackendServer.GSON.fromJson(text, new TypeToken<List<Map<String, Object>>>() {}.getType());
        return l == null ? new ArrayList<>() : l;
    }

    /** addGoods / editGoods: the goods fields, spec headers, stock per spec and pictures, posted as JSON text. */
    private static Map<String, Object> save(Data d, Endpoints.Request r, boolean edit) {
        Map<String, Object> in = json(r.str("goodsJson"));
        List<Map<String, Object>> stockRows = jsonList(r.str("goodsStockJsonArray"));
        List<Map<String, Object>> picRows = jsonList(r.str("picJsonArray"));
        String name = String.valueOf(field(in, "goodsName")), code = String.valueOf(field(in, "goodsCode"));
        if (in.get("goodsName") == null || name.trim().isEmpty()) return fail("商品名称不能为空");
        if (stockRows.isEmpty()) return fail("规格参数不能为空");
        if (picRows.size() < minPics(d, r)) return fail("图片不可少于" + minPics(d, r) + "张");
        if (d.first("goodsCategories", "id", in.get("thridCategoryId")) == null) return fail("商品类目不存在");
        if (d.first("goodsBrands", "brandId", in.get("brandId")) == null && d.first("goodsBrands", "retailerId", r.guide.get("retailerId"), "brandName", in.get("brandName")) == null) {
            return fail("品牌不存在");
        }
        Map<String, Object> g;
        if (edit) {
            g = d.first("goods", "id", in.get("id"));
            if (g == null) return fail("商品不存在");
        } else {
            if (in.get("goodsCode") == null || code.trim().isEmpty()) return fail("商品款号不能为空");
            if (d.first("goods", "retailerId", r.guide.get("retailerId"), "goodsCode", code) != null) return fail("商品款号已存在");
            g = new LinkedHashMap<>();
            g.put("id", "g" + UUID.randomUUID().toString().substring(0, 8));
            g.put("retailerId", r.guide.get("retailerId"));
            g.put("storeId", r.guide.get("storeId"));
            g.put("goodsCode", code);
            g.put("actPrice", 0);
            g.put("goodsActIds", new ArrayList<>());
            g.put("goodsType", "1");
            g.put("goodsStatus", "1");
            g.put("isTop", "N");
            g.put("tags", new ArrayList<>(Arrays.asList("NEW")));
            g.put("createDate", java.time.LocalDate.now().toString());
        }
        Map<String, Object> brand = d.first("goodsBrands", "brandId", in.get("brandId"));
        if (brand == null) brand = d.first("goodsBrands", "retailerId", r.guide.get("retailerId"), "brandName", in.get("brandName"));
        g.put("goodsName", name.trim());
        g.put("brandId", brand.get("brandId"));
        g.put("topCategoryId", field(in, "topCategoryId"));
        g.put("subCategoryId", field(in, "subCategoryId"));
        g.put("thridCategoryId", field(in, "thridCategoryId"));
        for (String f : new String[]{"currentPrice", "lowestPrice", "lowestPriceDiscount"}) g.put(f, num(in.get(f)));
        Map<String, Object> headers = json(r.str("specHeadersJson"));
        for (String h : new String[]{"headerOne", "headerOneName", "headerTwo", "headerTwoName"}) {
            g.put(h, headers.get(h) == null ? "" : headers.get(h));
        }
        g.put("goodsUpdateTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 16));
        Object id = g.get("id");
        List<Map<String, Object>> oldStocks = stocks(d, id);
        List<Map<String, Object>> newStocks = new ArrayList<>();
        for (Map<String, Object> s : stockRows) {
            String one = String.valueOf(field(s, "specificationOne")), two = s.get("specificationTwo") == null ? "" : String.valueOf(s.get("specificationTwo"));
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> old = d.first("goodsStocks", "goodsId", id, "specificationOne", one, "specificationTwo", two);
            row.put("specId", old != null ? old.get("specId") : "k" + UUID.randomUUID().toString().substring(0, 8));
            row.put("goodsId", id);
            row.put("specificationOne", one);
            row.put("specificationTwo", two);
            row.put("store", (long) num(s.get("store")));
            newStocks.add(row);
        }
        List<Map<String, Object>> oldPics = pics(d, id, "1");
        List<Map<String, Object>> newPics = new ArrayList<>();
        for (int i = 0; i < picRows.size(); i++) {
            Map<String, Object> p = picRows.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            String picId = p.get("id") == null || String.valueOf(p.get("id")).isEmpty() ? "p" + UUID.randomUUID().toString().substring(0, 8) : String.valueOf(p.get("id"));
            row.put("id", picId);
            row.put("goodsId", id);
            row.put("type", "1");
            row.put("detailId", p.get("detailId") == null ? "d" + picId : p.get("detailId"));
            row.put("url", field(p, "url"));
            row.put("idx", String.valueOf(i));
            newPics.add(row);
        }
        synchronized (d) {
            d.table("goodsStocks").removeAll(oldStocks);
            d.table("goodsStocks").addAll(newStocks);
            d.table("goodsPics").removeAll(oldPics);
            d.table("goodsPics").addAll(newPics);
            g.put("smallPic", newPics.get(0).get("url"));
            g.put("picOne", newPics.get(0).get("url"));
            if (!edit) d.insert("goods", g);
        }
        Map<String, Object> reply = ok();
        reply.put("msg", edit ? "编辑成功" : "添加成功");
        return reply;
    }

    /** The store's goods named by goodsIdList (a JSON list) or goodsIds (csv). */
    private static List<Map<String, Object>> chosen(Data d, Endpoints.Request r) {
        List<String> ids = new ArrayList<>();
        Object list = r.params.get("goodsIdList");
        if (list instanceof List) for (Object o : (List<?>) list) ids.add(String.valueOf(o));
        else if (!r.str("goodsIds").isEmpty()) ids.addAll(Arrays.asList(r.str("goodsIds").split(",")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> g = d.first("goods", "id", id, "storeId", r.guide.get("storeId"));
            if (g == null) return null;
            out.add(g);
        }
        return out;
    }

    private static Map<String, Object> putOnShelf(Data d, Endpoints.Request r) {
        List<Map<String, Object>> goods = chosen(d, r);
        if (goods == null || goods.isEmpty()) return fail("商品不存在");
        for (Map<String, Object> g : goods) {
            int missing = minPics(d, r) - pics(d, g.get("id"), "1").size();
            if (missing > 0) return fail(g.get("goodsName") + "还需上传" + missing + "张图片才可上架");
        }
        for (Map<String, Object> g : goods) g.put("goodsStatus", "1");
        return ok();
    }

    private static Map<String, Object> takeOffShelf(Data d, Endpoints.Request r) {
        List<Map<String, Object>> goods = chosen(d, r);
        if (goods == null || goods.isEmpty()) return fail("商品不存在");
        for (Map<String, Object> g : goods) g.put("goodsStatus", "5");
        return ok();
    }

    /** Deletes the goods with their specs, pictures and favourites. */
    private static Map<String, Object> delete(Data d, Endpoints.Request r) {
        List<Map<String, Object>> goods = chosen(d, r);
        if (goods == null || goods.isEmpty()) return fail("商品不存在");
        synchronized (d) {
            for (Map<String, Object> g : goods) {
                d.table("goodsStocks").removeAll(d.where("goodsStocks", "goodsId", g.get("id")));
                d.table("goodsPics").removeAll(d.where("goodsPics", "goodsId", g.get("id")));
                d.table("goodsFavourites").removeAll(d.where("goodsFavourites", "goodsId", g.get("id")));
                d.table("goods").remove(g);
            }
        }
        return ok();
    }

    /** The goods' name, code and picture URLs, for adding pictures (ReplenishGoodsPicEntity). */
    private static Map<String, Object> picsToAdd(Data d, Endpoints.Request r) {
        Map<String, Object> g = d.first("goods", "id", r.str("goodsId"));
        if (g == null) return fail("商品不存在");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("goodsName", g.get("goodsName"));
        obj.put("goodsCode", g.get("goodsCode"));
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> p : pics(d, g.get("id"), "1")) urls.add(p.get("url"));
        obj.put("list", urls);
        return ok("obj", obj);
    }

    /** The goods' pictures replaced by listJson (CommodityFileVO, by index); with enough of them it goes on shelf. */
    private static Map<String, Object> uploadPics(Data d, Endpoints.Request r) {
        Map<String, Object> g = d.first("goods", "id", r.str("goodsId"), "storeId", r.guide.get("storeId"));
        if (g == null) return fail("商品不存在");
        List<Map<String, Object>> in = jsonList(r.str("listJson"));
        if (in.size() < minPics(d, r)) return fail("图片不可少于" + minPics(d, r) + "张");
        in.sort(Comparator.comparingDouble(p -> num(p.get("index"))));
        List<Map<String, Object>> newPics = new ArrayList<>();
        for (int i = 0; i < in.size(); i++) {
            Map<String, Object> old = d.first("goodsPics", "goodsId", g.get("id"), "type", "1", "url", in.get(i).get("url"));
            Map<String, Object> row = new LinkedHashMap<>();
            String picId = old != null ? String.valueOf(old.get("id")) : "p" + UUID.randomUUID().toString().substring(0, 8);
            row.put("id", picId);
            row.put("goodsId", g.get("id"));
            row.put("type", "1");
            row.put("detailId", old != null ? old.get("detailId") : "d" + picId);
            row.put("url", field(in.get(i), "url"));
            row.put("idx", String.valueOf(i));
            newPics.add(row);
        }
        synchronized (d) {
            d.table("goodsPics").removeAll(pics(d, g.get("id"), "1"));
            d.table("goodsPics").addAll(newPics);
            g.put("smallPic", newPics.get(0).get("url"));
            g.put("picOne", newPics.get(0).get("url"));
            g.put("goodsStatus", "1");
        }
        return ok();
    }

    // ---- reviews ----

    /**
     * On-shelf goods of the guide's store the guide has not reviewed yet (no row in guideRecommends,
     * the guide's reviews, whose count MyApi answers); proposed: only those the store proposes for review.
     */
    private static List<Map<String, Object>> toReview(Data d, Endpoints.Request r, boolean proposed) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : d.where("goods", "storeId", r.guide.get("storeId"), "goodsStatus", "1")) {
            if (proposed && !"Y".equals(g.get("proposed"))) continue;
            if (d.first("guideRecommends", "goodsId", g.get("id"), "userId", r.guide.get("userId")) == null) out.add(g);
        }
        return out;
    }

    /** A guide's review of a goods: text, tags (classifyList) and pictures or a video (listJson); recommendId edits one. */
    private static Map<String, Object> review(Data d, Endpoints.Request r) {
        Map<String, Object> g = d.first("goods", "id", r.str("goodsId"));
        if (g == null) return fail("商品不存在");
        List<Map<String, Object>> files = r.str("listJson").isEmpty() ? new ArrayList<>() : jsonList(r.str("listJson"));
        String text = r.str("description").trim();
        if (text.isEmpty() && files.isEmpty()) return fail("请填写点评内容或上传图片、视频");
        Map<String, Object> rv;
        if (!r.str("recommendId").isEmpty()) {
            rv = d.first("guideRecommends", "recommendId", r.str("recommendId"), "userId", r.guide.get("userId"));
            if (rv == null) return fail("该点评不存在");
        } else {
            rv = new LinkedHashMap<>();
            rv.put("recommendId", "gr" + UUID.randomUUID().toString().substring(0, 8));
            rv.put("userId", r.guide.get("userId"));
            rv.put("goodsId", g.get("id"));
            d.insert("guideRecommends", rv);
        }
        rv.put("description", text);
        rv.put("classifyList", r.str("classifyList").isEmpty() ? new ArrayList<>() : jsonList(r.str("classifyList")));
        rv.put("list", files);
        rv.put("addTime", System.currentTimeMillis());
        return ok();
    }

    // ---- brands ----

    private static Map<String, Object> saveBrand(Data d, Endpoints.Request r, boolean update) {
        String name = r.str("brandName").trim();
        if (name.isEmpty()) return fail("请输入品牌名称");
        Map<String, Object> same = d.first("goodsBrands", "retailerId", r.guide.get("retailerId"), "brandName", name);
        Map<String, Object> b;
        if (update) {
            b = d.first("goodsBrands", "brandId", r.str("id"), "retailerId", r.guide.get("retailerId"));
            if (b == null) return fail("品牌不存在");
            if (same != null && same != b) return fail("品牌名称已存在");
        } else {
            if (same != null) return fail("品牌名称已存在");
            b = new LinkedHashMap<>();
            b.put("brandId", "b" + UUID.randomUUID().toString().substring(0, 8));
            b.put("retailerId", r.guide.get("retailerId"));
            d.insert("goodsBrands", b);
        }
        b.put("brandName", name);
        b.put("brandPic", r.str("brandPic"));
        b.put("brandAdvert", r.str("brandAdvert"));
        b.put("brandSummary", r.str("brandSummary"));
        return ok();
    }

    private static Map<String, Object> deleteBrand(Data d, Endpoints.Request r) {
        Map<String, Object> b = d.first("goodsBrands", "brandId", r.str("id"), "retailerId", r.guide.get("retailerId"));
        if (b == null) return fail("品牌不存在");
        if (d.first("goods", "brandId", b.get("brandId")) != null) return fail("该品牌下还有商品，不能删除");
        return removed(d, "goodsBrands", Arrays.asList(b), "品牌不存在");
    }

    // ---- categories and specs ----

    /** Children of categoryId ("" = level 2): shown ones in "choose", hidden ones in "noChoose". */
    private static Map<String, Object> categoryChoice(Data d, Endpoints.Request r) {
        List<Map<String, Object>> choose = new ArrayList<>(), hidden = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>(d.where("goodsCategories", "retailerId", r.guide.get("retailerId"), "parentId", r.str("categoryId")));
        rows.sort(Comparator.comparingDouble(c -> num(c.get("sort"))));
        for (Map<String, Object> c : rows) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : new String[]{"id", "name", "sort", "isHide"}) row.put(f, c.get(f));
            ("1".equals(c.get("isHide")) ? hidden : choose).add(row);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("choose", choose);
        list.put("noChoose", hidden);
        return ok("list", list);
    }

    /** The retailer's spec titles (only the default ones, or only those of ids), each with its values by idx. */
    private static List<Map<String, Object>> specTitles(Data d, Endpoints.Request r, boolean defaults, List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : d.where("goodsSpecTitles", "retailerId", r.guide.get("retailerId"))) {
            if (defaults && !"Y".equals(t.get("isDefault"))) continue;
            if (ids != null && !ids.contains(String.valueOf(t.get("titleId")))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("titleId", t.get("titleId"));
            row.put("titleName", t.get("titleName"));
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> v : d.where("goodsSpecValues", "titleId", t.get("titleId"))) {
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("id", v.get("id"));
                value.put("attribute", v.get("attribute"));
                value.put("idx", (long) num(v.get("idx")));
                values.add(value);
            }
            values.sort(Comparator.comparingLong(v -> (Long) v.get("idx")));
            row.put("specVos", values);
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> addSpecTitle(Data d, Endpoints.Request r) {
        String name = r.str("titleName").trim();
        if (name.isEmpty()) return fail("请输入规格名称");
        if (d.first("goodsSpecTitles", "retailerId", r.guide.get("retailerId"), "titleName", name) != null) return fail("规格名称已存在");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("titleId", "t" + UUID.randomUUID().toString().substring(0, 8));
        t.put("retailerId", r.guide.get("retailerId"));
        t.put("titleName", name);
        t.put("isDefault", "N");
        d.insert("goodsSpecTitles", t);
        return ok();
    }

    private static Map<String, Object> renameSpecTitle(Data d, Endpoints.Request r) {
        Map<String, Object> t = d.first("goodsSpecTitles", "titleId", r.str("titleId"), "retailerId", r.guide.get("retailerId"));
        if (t == null) return fail("规格不存在");
        if (r.str("newTitleName").trim().isEmpty()) return fail("请输入规格名称");
        t.put("titleName", r.str("newTitleName").trim());
        return ok();
    }

    private static Map<String, Object> deleteSpecTitle(Data d, Endpoints.Request r) {
        Map<String, Object> t = d.first("goodsSpecTitles", "titleId", r.str("titleId"), "retailerId", r.guide.get("retailerId"));
        if (t == null) return fail("规格不存在");
        synchronized (d) {
            d.table("goodsSpecValues").removeAll(d.where("goodsSpecValues", "titleId", t.get("titleId")));
        }
        return removed(d, "goodsSpecTitles", Arrays.asList(t), "规格不存在");
    }

    private static Map<String, Object> addSpecValue(Data d, Endpoints.Request r) {
        String attribute = r.str("attribute").trim();
        if (d.first("goodsSpecTitles", "titleId", r.str("titleId"), "retailerId", r.guide.get("retailerId")) == null) return fail("规格不存在");
        if (attribute.isEmpty()) return fail("请输入规格值");
        if (d.first("goodsSpecValues", "titleId", r.str("titleId"), "attribute", attribute) != null) return fail("规格值已存在");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", "v" + UUID.randomUUID().toString().substring(0, 8));
        v.put("titleId", r.str("titleId"));
        v.put("attribute", attribute);
        v.put("idx", r.str("idx").isEmpty() ? d.where("goodsSpecValues", "titleId", r.str("titleId")).size() : (long) num(r.str("idx")));
        d.insert("goodsSpecValues", v);
        return ok();
    }

    /** New order of spec values: list = [{id, idx}]. */
    private static Map<String, Object> sortSpecValues(Data d, Endpoints.Request r) {
        List<Map<String, Object>> in = jsonList(r.str("list"));
        if (in.isEmpty()) return fail("请选择规格");
        for (Map<String, Object> v : in) {
            if (d.first("goodsSpecValues", "id", v.get("id")) == null) return fail("规格不存在");
        }
        for (Map<String, Object> v : in) d.first("goodsSpecValues", "id", v.get("id")).put("idx", (long) num(v.get("idx")));
        return ok();
    }

    private static Map<String, Object> removed(Data d, String table, List<Map<String, Object>> rows, String missing) {
        if (rows.isEmpty()) return fail(missing);
        synchronized (d) {
            d.table(table).removeAll(rows);
        }
        return ok();
    }
}
