/*
 * Part of the backend stand-in (see BackendServer): the order and card part's methods.
 * Orders live in "orders" (one row an order, times as epoch ms, money as numbers), their goods
 * lines in "orderGoods", courier traces in "logisticsTraces", couriers in "deliveryCompanies",
 * the guide's address book in "addresses", stored-value cards in "cards", "cardConfigs" (recharge
 * amounts) and "customerCards" (a customer's balance on a card). A guide sees the orders of the
 * store the guide works in.
 */
package stub.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static stub.backend.Endpoints.fail;
import static stub.backend.Endpoints.field;
import static stub.backend.Endpoints.ok;

final class OrderApi {

    private OrderApi() {
    }

    static void register(Endpoints e) {
        OrderApi api = new OrderApi();
        api.data = e.data;
        // order tab: month summary, lists, details
        e.routes.put("tOrderInfoController.do?getMonthOrderSummayPlus", e.authed(api::monthSummary));
        e.routes.put("order.do?orderList", e.authed(api::orderList));
        e.routes.put("tOrderInfoController.do?getNewOrderByIdPlus", e.authed(api::orderDetail));
        e.routes.put("tOrderInfoController.do?getOrderInfoByOrderId", e.authed(api::olderOrderDetail));
        e.routes.put("tStoreOrderInfoController.do?getQuickOrderInfo", e.authed(api::offlineOrderDetail));
        // opening an order (开单) and opening it again (重新开单)
        e.routes.put("tSysParameterController.do?getPermitDeliveryType", e.authed(r -> api.setting(r, "deliveryTypes")));
        e.routes.put("tSysParameterController.do?getPermitPayType", e.authed(r -> api.setting(r, "payTypes")));
        e.routes.put("tGoodsController.do?getFareTemplate", e.authed(api::fareTemplate));
        e.routes.put("tOrderInfoController.do?getReorderDetail", e.authed(r -> api.withOrder(r, api::reorderDetail)));
        e.routes.put("tOrderInfoController.do?saveOrder", e.authed(api::saveOrder));
        e.routes.put("vipCard.do?getVipCardInfoListByOpenOrderAndCID", e.authed(api::memberDiscounts));
        e.routes.put("tAddressController.do?addressExist", e.authed(r -> {
            Map<String, Object> c = api.customer(r.str("customerId"), r.str("cid"));
            return ok("flag", c != null && api.data.first("customerAddresses", "customerId", c.get("customerId")) != null ? "Y" : "N");
        }));
        // changing a paid order before it ships (修改订单)
        e.routes.put("order.do?getOrderDetailInfo", e.authed(r -> api.withOrder(r, api::modifiableGoods)));
        e.routes.put("tOrderInfoController.do?updateCustomerToOrder", e.authed(api::modifyOrderInfo));
        e.routes.put("order.do?updateOrderSpecification", e.authed(api::modifyOrderSpecs));
        // a customer's orders: the header of deals
        e.routes.put("tCustomerController.do?getConsumerDetails", e.authed(api::consumerDetails));
        // order actions
        e.routes.put("order.do?getOrderPayUrl", e.authed(r -> api.withOrder(r, o -> "1".equals(o.get("orderStatus")) ? ok("obj", payUrl(o)) : fail("订单不是待付款状态"))));
        e.routes.put("tOrderInfoController.do?orderCancel", e.authed(r -> api.changeStatus(r, "1", "9", "closeTime", "只有待付款的订单可以取消")));
        e.routes.put("tOrderInfoController.do?orderDelivery", e.authed(r -> api.changeStatus(r, "3", "4", "receiveTime", "只有运输中的订单可以确认收货")));
        e.routes.put("tOrderInfoController.do?saveOfflineOrder", e.authed(api::payOffline));
        // refunds (售后)
        e.routes.put("tOrderInfoController.do?applyReturn", e.authed(api::applyRefund));
        e.routes.put("order.do?getRefundOrderList", e.authed(api::refundList));
        e.routes.put("tOrderInfoController.do?getNewOrderById", e.authed(api::refundDetail));
        e.routes.put("tOrderInfoController.do?listRefundReturnOrder", e.authed(api::olderRefundList));
        // shipping and logistics
        e.routes.put("order.do?getOrderAddressInfo", e.authed(r -> api.withOrder(r, api::addressInfo)));
        e.routes.put("order.do?getOrderDelivery", e.authed(r -> api.withOrder(r, OrderApi::deliveryInfo)));
        e.routes.put("order.do?getOrderLogisticsInfo", e.authed(api::logisticsTrace));
        e.routes.put("postOrderController.do?listBaseDelivery", e.authed(r -> ok("list", api.data.table("deliveryCompanies"))));
        e.routes.put("tOrderInfoController.do?newOrderFahuo", e.authed(api::ship));
        e.routes.put("postOrderController.do?updateLogisticNo", e.authed(api::updateLogisticNo));
        e.routes.put("postOrderController.do?queryDelivery", e.authed(api::queryDelivery));
        // address book
        e.routes.put("tAddressController.do?listFixedAddress", e.authed(api::addressList));
        e.routes.put("tAddressController.do?saveOrderAddress", e.authed(r -> api.saveAddress(r, false)));
        e.routes.put("tAddressController.do?updateAddress", e.authed(r -> api.saveAddress(r, true)));
        e.routes.put("tAddressController.do?deleteAddress", e.authed(api::deleteAddress));
        // quick order (极速开单)
        e.routes.put("tStoreOrderInfoController.do?saveQuickOrder", e.authed(api::saveQuickOrder));
        e.routes.put("tStoreOrderInfoController.do?getPaidQuickOrderList", e.authed(api::quickOrderList));
        e.routes.put("tStoreOrderInfoController.do?newCompleteQuickOrder", e.authed(api::completeQuickOrder));
        // offline order recorded after the sale (录线下单)
        e.routes.put("tStoreOrderInfoController.do?newSaveStoreOrder", e.authed(api::recordOfflineOrder));
        e.routes.put("tStoreOrderInfoController.do?getStoreOrderPayStatus", e.authed(r -> api.withOrder(r, o -> ok("obj", "1".equals(o.get("orderStatus")) ? "1" : "2"))));
        // stored-value cards
        e.routes.put("wallet.do?getCardList", e.authed(api::storeCards));
        e.routes.put("wallet.do?getCardListByCid", e.authed(api::customerCards));
        e.routes.put("wallet.do?getCardDetail", e.authed(api::cardDetail));
        e.routes.put("wallet.do?getCardConfigList", e.authed(r -> ok("list", api.data.where("cardConfigs", "cardId", r.str("cardId")))));
        e.routes.put("wallet.do?getRetailerCardNumber", e.authed(r -> ok("obj", api.data.where("cards", "retailerId", r.guide.get("retailerId")).isEmpty() ? "N" : "Y")));
        e.routes.put("wallet.do?createCardOrder", e.authed(api::createCardOrder));
        e.routes.put("core.do?encrypt", e.authed(OrderApi::miniProgramCode));
        e.routes.put("wallet.do?checkOrderStatusNew", e.authed(api::cardOrderStatus));
        e.routes.put("wallet.do?getCardOrderListByGuideId", e.authed(api::cardOrderList));
        e.routes.put("wallet.do?getCardOrderInfo", e.authed(api::cardOrderDetail));
        e.routes.put("wallet.do?getCardOrderListByCid", e.authed(api::cardDeals));
    }

    private Data data;

    // ---- order tab ----

    /** This month's paid orders of the guide (money, orders, pieces) and the guide's counts by status. */
    private Map<String, Object> monthSummary(Endpoints.Request r) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal pieces = BigDecimal.ZERO;
        int deals = 0;
        int[] byStatus = new int[10];
        for (Map<String, Object> o : data.where("orders", "guideId", r.guide.get("userId"))) {
            String status = str(o, "orderStatus");
            if (status.matches("[0-9]")) byStatus[Integer.parseInt(status)]++;
            if ((status.equals("2") || status.equals("3") || status.equals("4")) && num(o.get("orderTime")).longValue() >= start.getTimeInMillis()) {
                deals++;
                money = money.add(num(o.get("payAmount")));
                pieces = pieces.add(quantity(o));
            }
        }
        int refunding = 0;
        for (Map<String, Object> refund : data.where("refunds", "guideId", r.guide.get("userId"))) {
            if (str(refund, "refundStatus").matches("[123]")) refunding++;
        }
        Map<String, Object> reply = ok();
        reply.put("totalMoney", money(money));
        reply.put("totalDealNum", String.valueOf(deals));
        reply.put("totalSaleNum", pieces.stripTrailingZeros().toPlainString());
        reply.put("od1", String.valueOf(byStatus[1]));
        reply.put("od2", String.valueOf(byStatus[2]));
        reply.put("od3", String.valueOf(byStatus[3]));
        reply.put("tk", String.valueOf(refunding));
        return reply;
    }

    /**
     * A page of orders, newest first. Without a customer: the guide's own orders; with one (customerId
     * or cid): that customer's orders in the store, customerType "1" those a guide opened, "0" those the
     * customer bought alone. orderStatus "" is every status ("9" also takes "8", both cancelled); search
     * matches the order no., customer name or mobile, or a goods name.
     */
    private Map<String, Object> orderList(Endpoints.Request r) {
        Map<String, Object> customer = customer(r.str("customerId"), r.str("cid"));
        if (customer == null && (!r.str("customerId").isEmpty() || !r.str("cid").isEmpty())) return fail("顾客不存在");
        String status = r.str("orderStatus");
        String search = r.str("search").equals("null") ? "" : r.str("search").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : storeOrders(r)) {
            if (customer == null) {
                if (!str(o, "guideId").equals(str(r.guide, "userId"))) continue;
            } else {
                if (!str(o, "customerId").equals(str(customer, "customerId"))) continue;
                if ("1".equals(r.str("customerType")) && str(o, "guideId").isEmpty()) continue;
                if ("0".equals(r.str("customerType")) && !str(o, "guideId").isEmpty()) continue;
            }
            String s = str(o, "orderStatus");
            if (!status.isEmpty() && !s.equals(status) && !(status.equals("9") && s.equals("8"))) continue;
            if (!search.isEmpty() && !matches(o, search)) continue;
            rows.add(o);
        }
        rows.sort(Comparator.comparing((Map<String, Object> o) -> num(o.get("orderTime")).longValue()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : paged(rows, r)) list.add(listRow(o));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", list);
        return ok("obj", obj);
    }

    private boolean matches(Map<String, Object> o, String search) {
        Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
        if (str(o, "orderNo").contains(search) || str(c, "name").contains(search) || str(c, "mobile").contains(search)) return true;
        for (Map<String, Object> line : lines(o)) {
            if (str(line, "goodsName").contains(search) || str(line, "goodsCode").contains(search)) return true;
        }
        return false;
    }

    private Map<String, Object> listRow(Map<String, Object> o) {
        Map<String, Object> row = new LinkedHashMap<>();
        List<Map<String, Object>> lines = lines(o);
        List<String> pics = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            if (!str(line, "goodsPic").isEmpty()) pics.add(str(line, "goodsPic"));
        }
        Map<String, Object> first = lines.isEmpty() ? null : lines.get(0);
        row.put("orderId", o.get("orderId"));
        row.put("source", o.get("source"));
        row.put("orderType", o.get("orderType"));
        row.put("orderStatus", o.get("orderStatus"));
        row.put("deliveryType", str(o, "deliveryType"));
        row.put("goodsImages", String.join(",", pics));
        row.put("goodsName", first != null ? str(first, "goodsName") : goodsDescs(o));
        row.put("goodsCode", str(first, "goodsCode"));
        row.put("goodsNum", quantity(o).stripTrailingZeros().toPlainString());
        BigDecimal tickets = BigDecimal.ZERO;
        for (Map<String, Object> line : lines) tickets = tickets.add(num(line.get("ticketQuantity")).multiply(num(line.get("quantity"))));
        row.put("ticketQuantity", tickets.stripTrailingZeros().toPlainString());
        row.put("refundQuantity", str(o, "refundQuantity").isEmpty() ? "0" : str(o, "refundQuantity"));
        row.put("orderTime", num(o.get("orderTime")).longValue());
        row.put("payAmount", money(num(o.get("payAmount"))));
        row.put("fareAmount", money(num(o.get("fareAmount"))));
        row.put("refundAmount", money(num(o.get("refundAmount"))));
        putCustomer(row, o);
        row.put("guideId", str(o, "guideId"));
        row.put("guideName", str(data.first("guides", "userId", o.get("guideId")), "name"));
        row.put("storeName", str(data.first("stores", "storeId", o.get("storeId")), "storeName"));
        row.put("canRefundAll", str(o, "canRefundAll"));
        row.put("completeFlag", str(o, "completeFlag"));
        return row;
    }

    /** The older screens' order detail: the same order under "object", each goods line with the order's courier. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> olderOrderDetail(Endpoints.Request r) {
        Map<String, Object> reply = orderDetail(r);
        Map<String, Object> obj = (Map<String, Object>) reply.remove("obj");
        if (obj == null) return reply;
        Map<String, Object> o = data.first("orders", "orderId", r.str("orderId"));
        for (Map<String, Object> vo : (List<Map<String, Object>>) obj.get("voList")) {
            for (String k : new String[]{"deliveryType", "deliveryCode", "deliveryNo", "deliveryName"}) vo.put(k, str(o, k));
            vo.put("fare", money(num(vo.get("fare"))));
        }
        for (String k : new String[]{"postCode", "isFind", "isGive"}) obj.put(k, str(o, k));
        reply.put("object", obj);
        return reply;
    }

    /** An online order (goods or gift package) with its goods lines. */
    private Map<String, Object> orderDetail(Endpoints.Request r) {
        return withOrder(r, o -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", o.get("orderId"));
            for (String k : new String[]{"orderNo", "orderStatus", "deliveryType", "payMethod", "reciverName", "reciverPhone", "reciverProvince",
                    "reciverCity", "reciverRegion", "reciverDetailInfo", "vipCode", "orderMessage", "canRefundAll"}) {
                obj.put(k, str(o, k));
            }
            for (String k : new String[]{"orderTime", "payTime", "sendTime", "closeTime"}) obj.put(k, time(o.get(k)));
            putCustomer(obj, o);
            obj.put("customerMobile", str(data.first("customers", "customerId", o.get("customerId")), "mobile"));
            for (String k : new String[]{"orderAmount", "guidePrivilege", "ticketPreferential", "fareAmount", "payAmount"}) obj.put(k, money(num(o.get(k))));
            List<Map<String, Object>> voList = new ArrayList<>();
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> vo = new LinkedHashMap<>(line);
                vo.remove("orderId");
                vo.put("priceNow", money(num(line.get("priceNow"))));
                vo.put("originalPrice", money(num(line.get("originalPrice"))));
                vo.put("ticketPreferential", money(num(line.get("ticketPreferential"))));
                BigDecimal returned = BigDecimal.ZERO;
                BigDecimal refunded = BigDecimal.ZERO;
                List<Map<String, Object>> refundList = new ArrayList<>();
                for (Map<String, Object> refund : data.where("refunds", "detailId", line.get("id"))) {
                    if (!"4".equals(refund.get("refundStatus"))) returned = returned.add(num(refund.get("returnNum")));
                    if ("5".equals(refund.get("refundStatus"))) refunded = refunded.add(num(refund.get("refundAmount")));
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("id", refund.get("refundId"));
                    sub.put("refundStatus", refund.get("refundStatus"));
                    sub.put("returnNum", num(refund.get("returnNum")));
                    sub.put("refundAmount", money(num(refund.get("refundAmount"))));
                    refundList.add(sub);
                }
                vo.put("returnNum", returned);
                vo.put("refundAmount", money(refunded));
                vo.put("refundList", refundList);
                voList.add(vo);
            }
            obj.put("goodsCodeAmount", voList.size());
            obj.put("quantityAmount", quantity(o).stripTrailingZeros().toPlainString());
            obj.put("guideName", str(data.first("guides", "userId", o.get("guideId")), "name"));
            obj.put("storeName", str(data.first("stores", "storeId", o.get("storeId")), "storeName"));
            obj.put("toGuideId", str(o, "guideId"));
            obj.put("voList", voList);
            return ok("obj", obj);
        });
    }

    /** An offline or quick order (source "2"): the customer, the goods as described, pictures, pay info. */
    private Map<String, Object> offlineOrderDetail(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"2".equals(o.get("source"))) return fail("不是线下订单");
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", o.get("orderId"));
            obj.put("orderNo", str(o, "orderNo"));
            obj.put("storeName", str(data.first("stores", "storeId", o.get("storeId")), "storeName"));
            obj.put("guideName", str(data.first("guides", "userId", o.get("guideId")), "name"));
            obj.put("toGuideId", str(o, "guideId"));
            obj.put("ticketPreferential", money(num(o.get("ticketPreferential"))));
            obj.put("payAmount", money(num(o.get("payAmount"))));
            obj.put("quantityAmount", num(o.get("quantityAmount")));
            obj.put("payTime", num(o.get("payTime")).longValue());
            obj.put("orderTime", time(o.get("orderTime")));
            obj.put("payMethod", str(o, "payMethod"));
            obj.put("payStatus", str(o, "payStatus"));
            obj.put("guideRemark", str(o, "guideRemark"));
            obj.put("picList", o.get("picList") == null ? new ArrayList<>() : o.get("picList"));
            obj.put("goodsDescList", o.get("goodsDescList") == null ? new ArrayList<>() : o.get("goodsDescList"));
            Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
            if (c != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("cid", cidOf(c));
                info.put("customerId", c.get("customerId"));
                info.put("name", str(c, "name"));
                info.put("phoneNo", str(c, "mobile"));
                info.put("headimgurl", avatar(c));
                info.put("regimentStatus", str(c, "regimentStatus"));
                info.put("wxUserId", str(c, "wxUserId"));
                info.put("wxUserBindId", str(c, "wxUserBindId"));
                obj.put("customerHomeInfoRespVO", info);
            }
            obj.put("customerId", str(o, "customerId"));
            obj.put("completeFlag", num(o.get("completeFlag")).intValue());
            return ok("obj", obj);
        });
    }

    // ---- opening an order ----

    /** A company setting as {"obj":{"paraValue"}}: deliveryTypes ("0" both, "1" pick-up only, "2" delivery only), payTypes. */
    private Map<String, Object> setting(Endpoints.Request r, String name) {
        Map<String, Object> settings = data.first("orderSettings", "retailerId", r.guide.get("retailerId"));
        if (settings == null) return fail("未设置开单参数");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("paraValue", str(settings, name));
        return ok("obj", obj);
    }

    /** The company's fare rule: fareType "0" free, "1" free from fareCondition yuan, "2" free from fareCondition pieces, "3" always fareFee. */
    private Map<String, Object> fareTemplate(Endpoints.Request r) {
        Map<String, Object> settings = data.first("orderSettings", "retailerId", r.guide.get("retailerId"));
        if (settings == null) return fail("未设置运费模板");
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("fareType", str(settings, "fareType"));
        fare.put("fareFee", money(num(settings.get("fareFee"))));
        fare.put("fareCondition", money(num(settings.get("fareCondition"))));
        return ok("fareTemplate", fare);
    }

    private static BigDecimal fare(Map<String, Object> settings, BigDecimal amount, BigDecimal pieces) {
        if (settings == null) return BigDecimal.ZERO;
        BigDecimal fee = num(settings.get("fareFee"));
        BigDecimal condition = num(settings.get("fareCondition"));
        switch (str(settings, "fareType")) {
            case "1":
                return amount.compareTo(condition) >= 0 ? BigDecimal.ZERO : fee;
            case "2":
                return pieces.compareTo(condition) >= 0 ? BigDecimal.ZERO : fee;
            case "3":
                return fee;
            default:
                return BigDecimal.ZERO;
        }
    }

    /** An unpaid order as the opening screen takes it again: customer, address, goods with their specs, remark. */
    private Map<String, Object> reorderDetail(Map<String, Object> o) {
        if (!"1".equals(o.get("orderStatus"))) return fail("只有待付款的订单可以重新开单");
        Map<String, Object> reply = ok();
        Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
        if (c != null) {
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("customerId", c.get("customerId"));
            customer.put("cid", str(c, "cid"));
            customer.put("name", str(c, "name"));
            customer.put("phoneNo", str(c, "mobile"));
            customer.put("photo", avatar(c));
            reply.put("customer", customer);
        }
        if (!"0".equals(o.get("deliveryType")) && !str(o, "reciverName").isEmpty()) {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("id", str(o, "addressId").isEmpty() ? o.get("orderId") : o.get("addressId"));
            address.put("customerId", str(o, "customerId"));
            address.put("name", str(o, "reciverName"));
            address.put("phoneNo", str(o, "reciverPhone"));
            address.put("provinceId", str(o, "reciverProvince"));
            address.put("cityId", str(o, "reciverCity"));
            address.put("area", str(o, "reciverRegion"));
            address.put("address", str(o, "reciverDetailInfo"));
            reply.put("address", address);
        }
        Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Map<String, Object> line : lines(o)) {
            Map<String, Object> g = goods.get(str(line, "goodsId"));
            if (g == null) {
                g = new LinkedHashMap<>();
                Map<String, Object> item = data.first("goods", "id", line.get("goodsId"));
                g.put("goodsId", line.get("goodsId"));
                g.put("goodsName", str(line, "goodsName"));
                g.put("goodsCode", str(line, "goodsCode"));
                g.put("brandId", str(item, "brandId"));
                g.put("smallPic", str(line, "goodsPic"));
                g.put("originalPrice", money(num(line.get("originalPrice"))));
                g.put("currentPrice", money(num(line.get("priceNow"))));
                g.put("lowestPrice", money(item == null ? num(line.get("priceNow")) : num(item.get("lowestPrice"))));
                g.put("quantity", BigDecimal.ZERO);
                g.put("specHeader", new String[]{"颜色", "尺码"});
                g.put("inventoryList", new ArrayList<Map<String, Object>>());
                goods.put(str(line, "goodsId"), g);
            }
            g.put("quantity", ((BigDecimal) g.get("quantity")).add(num(line.get("quantity"))));
            String[] spec = str(line, "specInfo").trim().split("\\s+");
            Map<String, Object> inventory = new LinkedHashMap<>();
            inventory.put("specId", str(line, "specId"));
            inventory.put("specOne", spec.length > 0 ? spec[0] : "");
            inventory.put("specTwo", spec.length > 1 ? spec[1] : "");
            inventory.put("specInfo", str(line, "specInfo"));
            inventory.put("quantity", num(line.get("quantity")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> inventories = (List<Map<String, Object>>) g.get("inventoryList");
            inventories.add(inventory);
        }
        reply.put("goodsList", new ArrayList<>(goods.values()));
        reply.put("guideRemark", str(o, "orderMessage"));
        reply.put("vipCode", str(o, "vipCode"));
        reply.put("orderId", o.get("orderId"));
        return reply;
    }

    private static Map<String, Object> refused(String msg) {
        Map<String, Object> reply = fail(msg);
        reply.put("result", "0");
        return reply;
    }

    /**
     * 开单: the goods (orderDetailJson, one line a spec), the customer (customerJson; a new one is filed when
     * it has no id), pick-up ("0") or delivery ("1", to addressJson, with the company's fare). payType "1"
     * leaves it waiting for the customer's payment (result "1"), "2" 线下收银 makes it paid (result "2").
     * An unpaid order's id (orderId) is opened again in place.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> saveOrder(Endpoints.Request r) {
        Map<String, Object> existing = null;
        if (!blank(r.str("orderId"))) {
            existing = data.first("orders", "orderId", r.str("orderId"), "storeId", r.guide.get("storeId"));
            if (existing == null) return refused("订单不存在");
            if (!"1".equals(existing.get("orderStatus"))) return refused("只有待付款的订单可以重新开单");
        }
        Object parsed = blank(r.str("orderDetailJson")) ? null : BackendServer.GSON.fromJson(r.str("orderDetailJson"), Object.class);
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) return refused("请选择商品");
        String orderId = existing != null ? str(existing, "orderId") : "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        List<Map<String, Object>> newLines = new ArrayList<>();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal pieces = BigDecimal.ZERO;
        for (Object o : (List<?>) parsed) {
            Map<String, Object> g = (Map<String, Object>) o;
            Map<String, Object> item = data.first("goods", "id", g.get("goodsId"));
            if (item == null || !str(item, "retailerId").equals(str(r.guide, "retailerId"))) return refused("商品不存在：" + str(g, "goodsName"));
            BigDecimal price = num(g.get("currentPrice"));
            if (price.compareTo(num(item.get("lowestPrice"))) < 0) return refused(str(item, "goodsName") + "的价格低于最低限价");
            BigDecimal originalPrice = g.get("originalPrice") == null ? num(item.get("currentPrice")) : num(g.get("originalPrice"));
            List<Map<String, Object>> specs = new ArrayList<>();
            if (g.get("specInfoVoList") instanceof List) {
                for (Object spec : (List<?>) g.get("specInfoVoList")) {
                    if (num(((Map<String, Object>) spec).get("quantity")).signum() > 0) specs.add((Map<String, Object>) spec);
                }
            }
            if (specs.isEmpty() && num(g.get("quantity")).signum() > 0) {
                Map<String, Object> whole = new LinkedHashMap<>();
                whole.put("quantity", g.get("quantity"));
                specs.add(whole);
            }
            for (Map<String, Object> spec : specs) {
                BigDecimal n = num(spec.get("quantity"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("id", "d" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
                line.put("orderId", orderId);
                line.put("goodsId", item.get("id"));
                line.put("goodsName", str(item, "goodsName"));
                line.put("goodsPic", str(item, "smallPic"));
                line.put("goodsCode", str(item, "goodsCode"));
                line.put("specId", str(spec, "specId"));
                line.put("specInfo", str(spec, "specInfo").replace(',', ' '));   // the spec sheet's key "one,two", stored as shown
                line.put("priceNow", price.doubleValue());
                line.put("originalPrice", originalPrice.doubleValue());
                line.put("quantity", n.longValue());
                line.put("discount", "");
                line.put("discountType", blank(str(g, "discountType")) ? "0" : str(g, "discountType"));
                line.put("goodsStatus", "0");
                newLines.add(line);
                amount = amount.add(price.multiply(n));
                original = original.add(originalPrice.multiply(n));
                pieces = pieces.add(n);
            }
        }
        if (pieces.signum() <= 0) return refused("订单中商品数量不能为0");
        boolean delivery = "1".equals(r.str("deliveryType"));
        Map<String, Object> address = json(r.str("addressJson"));
        if (delivery && (address == null || blank(str(address, "address")))) return refused("请选择收货地址");
        Map<String, Object> customerVo = json(r.str("customerJson"));
        Map<String, Object> customer = null;
        if (customerVo != null && !blank(str(customerVo, "customerId"))) {
            customer = data.first("customers", "customerId", customerVo.get("customerId"));
            if (customer == null) return refused("顾客不存在");
        } else if (customerVo != null && !blank(str(customerVo, "phoneNo"))) {
            customer = data.first("customers", "mobile", customerVo.get("phoneNo"));
            if (customer == null) {
                customer = new LinkedHashMap<>();
                customer.put("customerId", "c" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
                customer.put("guideId", r.guide.get("userId"));
                customer.put("storeId", r.guide.get("storeId"));
                customer.put("name", str(customerVo, "name"));
                customer.put("mobile", str(customerVo, "phoneNo"));
                data.insert("customers", customer);
            }
        }
        BigDecimal fareAmount = delivery ? fare(data.first("orderSettings", "retailerId", r.guide.get("retailerId")), amount, pieces) : BigDecimal.ZERO;
        boolean paidAtTill = "2".equals(r.str("payType"));
        long now = System.currentTimeMillis();
        Map<String, Object> order = existing != null ? existing : new LinkedHashMap<>();
        synchronized (order) {
            if (existing == null) {
                order.put("orderId", orderId);
                order.put("orderNo", "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
                order.put("guideId", r.guide.get("userId"));
                order.put("storeId", r.guide.get("storeId"));
                order.put("source", "1");
                order.put("orderType", "1");
                order.put("canRefundAll", "Y");
            }
            order.put("customerId", customer == null ? "" : customer.get("customerId"));
            order.put("orderStatus", paidAtTill ? "2" : "1");
            order.put("deliveryType", delivery ? "2" : "0");
            order.put("orderTime", now);
            order.put("createDate", now);
            order.put("orderAmount", original.doubleValue());
            order.put("guidePrivilege", original.subtract(amount).doubleValue());
            order.put("ticketPreferential", 0);
            order.put("fareAmount", fareAmount.doubleValue());
            order.put("payAmount", amount.add(fareAmount).doubleValue());
            order.put("totalPrice", money(amount.add(fareAmount)));
            order.put("orderMessage", r.str("guideRemark").equals("null") ? "" : r.str("guideRemark").trim());
            order.put("vipCardLevelIds", r.str("vipCardLevelIds"));
            if (paidAtTill) {
                order.put("payTime", now);
                order.put("payMethod", "线下收银");
            }
            for (String k : new String[]{"reciverName", "reciverPhone", "reciverProvince", "reciverCity", "reciverRegion", "reciverDetailInfo", "addressId"}) order.remove(k);
            if (delivery) {
                order.put("reciverName", str(address, "name"));
                order.put("reciverPhone", str(address, "phoneNo"));
                order.put("reciverProvince", str(address, "provinceId"));
                order.put("reciverCity", str(address, "cityId"));
                order.put("reciverRegion", str(address, "area"));
                order.put("reciverDetailInfo", str(address, "address"));
                order.put("addressId", str(address, "id"));
            }
        }
        synchronized (data) {
            data.table("orderGoods").removeAll(data.where("orderGoods", "orderId", orderId));
            data.table("orderGoods").addAll(newLines);
        }
        if (existing == null) data.insert("orders", order);
        Map<String, Object> reply = ok();
        reply.put("result", paidAtTill ? "2" : "1");
        reply.put("orderId", orderId);
        reply.put("msg", paidAtTill ? "订单已支付完成" : "下单成功");
        return reply;
    }

    /** The member discounts of the customer's (cid) card level, for the brands the card covers (MemberOrderEntity). */
    private Map<String, Object> memberDiscounts(Endpoints.Request r) {
        Map<String, Object> c = customer("", r.str("cid"));
        if (c == null) return fail("顾客不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> card = data.first("vipCards", "id", c.get("vipCardId"), "retailerId", r.guide.get("retailerId"));
        if (card != null && card.get("vipCardLevels") instanceof List) {
            for (Object o : (List<?>) card.get("vipCardLevels")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> level = (Map<String, Object>) o;
                if (!str(level, "id").equals(str(c, "vipCardLevelId"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("vipCardId", card.get("id"));
                m.put("brandIds", str(card, "brandIds"));
                m.put("vipCardLevelId", level.get("id"));
                m.put("hasVipDiscount", level.get("discount") == null ? "N" : "Y");
                m.put("vipDiscount", level.get("discount"));
                list.add(m);
            }
        }
        return ok("obj", list);
    }

    // ---- changing an order before it ships ----

    /** The goods of an order waiting to ship, one entry a goods item with its specs and pieces. */
    private Map<String, Object> modifiableGoods(Map<String, Object> o) {
        if (!"2".equals(o.get("orderStatus"))) return fail("只有待发货的订单可以修改");
        Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Map<String, Object> line : lines(o)) {
            Map<String, Object> g = goods.get(str(line, "goodsId"));
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("goodsId", line.get("goodsId"));
                g.put("goodsName", str(line, "goodsName"));
                g.put("goodsCode", str(line, "goodsCode"));
                g.put("smallPic", str(line, "goodsPic"));
                g.put("originalPrice", money(num(line.get("originalPrice"))));
                g.put("currentPrice", money(num(line.get("priceNow"))));
                g.put("quantity", BigDecimal.ZERO);
                g.put("specHeader", new String[]{"颜色", "尺码"});
                g.put("specInfoVoList", new ArrayList<Map<String, Object>>());
                goods.put(str(line, "goodsId"), g);
            }
            g.put("quantity", ((BigDecimal) g.get("quantity")).add(num(line.get("quantity"))));
            String[] spec = str(line, "specInfo").trim().split("[\\s,]+");
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("specId", str(line, "specId"));
            vo.put("quantity", num(line.get("quantity")));
            vo.put("specInfo", str(line, "specInfo"));
            vo.put("specOne", spec.length > 0 ? spec[0] : "");
            vo.put("specTwo", spec.length > 1 ? spec[1] : "");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> specs = (List<Map<String, Object>>) g.get("specInfoVoList");
            specs.add(vo);
        }
        return ok("list", new ArrayList<>(goods.values()));
    }

    /** The customer, receiver (one of the customer's addresses, by addressId) and remark of an order waiting to ship. */
    private Map<String, Object> modifyOrderInfo(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"2".equals(o.get("orderStatus"))) return fail("只有待发货的订单可以修改");
            Map<String, Object> c = data.first("customers", "customerId", r.str("customerId"));
            if (c == null) return fail("请选择顾客");
            Map<String, Object> address = null;
            if (!blank(r.str("addressId")) && !r.str("addressId").equals(str(o, "addressId"))) {
                address = data.first("customerAddresses", "id", r.str("addressId"), "customerId", c.get("customerId"));
                if (address == null) return fail("收货地址不存在");
            }
            if (!"0".equals(o.get("deliveryType")) && blank(r.str("addressId")) && str(o, "reciverDetailInfo").isEmpty()) return fail("请选择收货地址");
            o.put("customerId", c.get("customerId"));
            if (address != null) {
                o.put("addressId", address.get("id"));
                o.put("reciverName", str(address, "name"));
                o.put("reciverPhone", str(address, "phoneNo"));
                o.put("reciverProvince", str(address, "provinceId"));
                o.put("reciverCity", str(address, "cityId"));
                o.put("reciverRegion", str(address, "area"));
                o.put("reciverDetailInfo", str(address, "address"));
            }
            if (r.params.containsKey("guideRemark")) o.put("orderMessage", r.str("guideRemark").trim());
            return ok();
        });
    }

    /**
     * The specs of an order waiting to ship, as [{goodsId, specInfoList:[{specId, quantity, specInfo}]}]: each
     * goods keeps its pieces and price, only how they split over specs changes.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> modifyOrderSpecs(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"2".equals(o.get("orderStatus"))) return fail("只有待发货的订单可以修改");
            Object parsed = blank(r.str("orderDetailJson")) ? null : BackendServer.GSON.fromJson(r.str("orderDetailJson"), Object.class);
            if (!(parsed instanceof List)) return fail("请选择商品规格");
            List<Map<String, Object>> oldLines = lines(o);
            List<Map<String, Object>> newLines = new ArrayList<>();
            List<String> changed = new ArrayList<>();
            for (Object item : (List<?>) parsed) {
                Map<String, Object> g = (Map<String, Object>) item;
                String goodsId = str(g, "goodsId");
                Map<String, Object> model = null;
                BigDecimal before = BigDecimal.ZERO;
                for (Map<String, Object> line : oldLines) {
                    if (goodsId.equals(str(line, "goodsId"))) {
                        model = line;
                        before = before.add(num(line.get("quantity")));
                    }
                }
                if (model == null) return fail("订单中没有此商品");
                BigDecimal after = BigDecimal.ZERO;
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Object s : g.get("specInfoList") instanceof List ? (List<?>) g.get("specInfoList") : new ArrayList<>()) {
                    Map<String, Object> spec = (Map<String, Object>) s;
                    BigDecimal n = num(spec.get("quantity"));
                    if (n.signum() <= 0) continue;
                    Map<String, Object> line = new LinkedHashMap<>(model);
                    line.put("id", "d" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
                    line.put("specId", str(spec, "specId"));
                    line.put("specInfo", str(spec, "specInfo").replace(",", " "));
                    line.put("quantity", n.longValue());
                    lines.add(line);
                    after = after.add(n);
                }
                if (after.compareTo(before) != 0) return fail(str(model, "goodsName") + "的件数须与原订单一致");
                changed.add(goodsId);
                newLines.addAll(lines);
            }
            synchronized (data) {
                for (Map<String, Object> line : oldLines) {
                    if (changed.contains(str(line, "goodsId"))) data.table("orderGoods").remove(line);
                }
                data.table("orderGoods").addAll(newLines);
            }
            return ok();
        });
    }

    /**
     * A customer's deals in the store: paid orders' amount less refunds made, how many, and the days since
     * the last one (consumerDetailsVO).
     */
    private Map<String, Object> consumerDetails(Endpoints.Request r) {
        Map<String, Object> c = customer(r.str("customerId"), r.str("cid"));
        if (c == null) return fail("顾客不存在");
        BigDecimal total = BigDecimal.ZERO;
        int times = 0;
        long last = 0;
        for (Map<String, Object> o : storeOrders(r)) {
            if (!str(o, "customerId").equals(str(c, "customerId")) || !str(o, "orderStatus").matches("[234]")) continue;
            times++;
            total = total.add(num(o.get("payAmount")));
            last = Math.max(last, num(o.get("payTime")).longValue() > 0 ? num(o.get("payTime")).longValue() : num(o.get("orderTime")).longValue());
            for (Map<String, Object> refund : data.where("refunds", "orderId", o.get("orderId"), "refundStatus", "5")) {
                total = total.subtract(num(refund.get("refundAmount")));
            }
        }
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("totalAmount", money(total));
        vo.put("consumptionTimes", String.valueOf(times));
        vo.put("heavenlyNumber", times == 0 ? "0" : String.valueOf(Math.max(0, (System.currentTimeMillis() - last) / 86400000L)));
        return ok("consumerDetailsVO", vo);
    }

    // ---- refunds ----

    /**
     * 申请退款: a whole paid order (no detailId) or some pieces of one goods line; the amount may not pass
     * what was paid less what earlier refunds (not failed) take, nor the pieces what is left of the line.
     */
    private Map<String, Object> applyRefund(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!str(o, "orderStatus").matches("[234]")) return fail("订单未支付，不能退款");
            if ("N".equals(o.get("canRefundAll"))) return fail("该订单不支持退款");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("refundAmount").trim());
            } catch (NumberFormatException ex) {
                return fail("请输入退款金额");
            }
            if (amount.signum() <= 0) return fail("退款金额不能为0");
            if (blank(r.str("reasonInfo"))) return fail("请输入退款原因");
            BigDecimal taken = BigDecimal.ZERO;
            for (Map<String, Object> refund : data.where("refunds", "orderId", o.get("orderId"))) {
                if (!"4".equals(refund.get("refundStatus"))) taken = taken.add(num(refund.get("refundAmount")));
            }
            if (amount.add(taken).compareTo(num(o.get("payAmount"))) > 0) return fail("退款金额不能超过订单可退金额");
            BigDecimal pieces;
            String detailId = blank(r.str("detailId")) ? "" : r.str("detailId");
            if (detailId.isEmpty()) {
                pieces = quantity(o);
            } else {
                Map<String, Object> line = data.first("orderGoods", "id", detailId, "orderId", o.get("orderId"));
                if (line == null) return fail("订单商品不存在");
                try {
                    pieces = new BigDecimal(r.str("returnNum").trim());
                } catch (NumberFormatException ex) {
                    return fail("请输入退款商品数量");
                }
                BigDecimal returned = BigDecimal.ZERO;
                for (Map<String, Object> refund : data.where("refunds", "detailId", detailId)) {
                    if (!"4".equals(refund.get("refundStatus"))) returned = returned.add(num(refund.get("returnNum")));
                }
                if (pieces.signum() <= 0 || pieces.add(returned).compareTo(num(line.get("quantity"))) > 0) return fail("退款商品数量不能超过订单可退数量");
            }
            long now = System.currentTimeMillis();
            Map<String, Object> refund = new LinkedHashMap<>();
            refund.put("refundId", "rf" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
            refund.put("refundNo", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (data.table("refunds").size() + 1));
            refund.put("orderId", o.get("orderId"));
            refund.put("detailId", detailId);
            refund.put("guideId", o.get("guideId"));
            refund.put("storeId", o.get("storeId"));
            refund.put("customerId", str(o, "customerId"));
            refund.put("refundStatus", "1");
            refund.put("returnNum", pieces.stripTrailingZeros().toPlainString());
            refund.put("refundAmount", amount.doubleValue());
            refund.put("reasonInfo", r.str("reasonInfo").trim());
            refund.put("addTime", now);
            data.insert("refunds", refund);
            return ok();
        });
    }

    /** The after-sale list: refunds of the store's orders, newest first, matching the search typed. */
    private Map<String, Object> refundList(Endpoints.Request r) {
        String search = r.str("search").equals("null") ? "" : r.str("search").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> refund : data.where("refunds", "storeId", r.guide.get("storeId"))) {
            Map<String, Object> o = data.first("orders", "orderId", refund.get("orderId"));
            if (o == null) continue;
            if (!search.isEmpty() && !str(refund, "refundNo").contains(search) && !matches(o, search)) continue;
            rows.add(refund);
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> num(x.get("addTime")).longValue()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> refund : paged(rows, r)) {
            Map<String, Object> o = data.first("orders", "orderId", refund.get("orderId"));
            List<Map<String, Object>> lines = refundLines(refund, o);
            List<String> pics = new ArrayList<>();
            for (Map<String, Object> line : lines) pics.add(str(line, "goodsPic"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("refundId", refund.get("refundId"));
            row.put("refundNo", refund.get("refundNo"));
            row.put("refundTime", num(refund.get("addTime")).longValue());
            row.put("refundStatus", refund.get("refundStatus"));
            row.put("refundQuantity", str(refund, "returnNum"));
            row.put("refundAmount", money(num(refund.get("refundAmount"))));
            row.put("goodsName", lines.isEmpty() ? "" : str(lines.get(0), "goodsName"));
            row.put("goodsCode", lines.isEmpty() ? "" : str(lines.get(0), "goodsCode"));
            row.put("goodsImages", String.join(",", pics));
            putCustomer(row, o);
            list.add(row);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", list);
        return ok("obj", obj);
    }

    /**
     * The older after-sale lists (position "4" 申请退款: refunds applied for, status "1"; "5" 退货中:
     * refunds under way, status "2" or "3"), one row a refund as its goods line with the order's receiver.
     */
    private Map<String, Object> olderRefundList(Endpoints.Request r) {
        String status = "4".equals(r.str("position")) ? "1" : "[23]";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> refund : data.where("refunds", "storeId", r.guide.get("storeId"))) {
            if (str(refund, "refundStatus").matches(status)) rows.add(refund);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> refund : paged(rows, r)) {
            Map<String, Object> o = data.first("orders", "orderId", refund.get("orderId"));
            List<Map<String, Object>> lines = refundLines(refund, o);
            Map<String, Object> line = lines.isEmpty() ? new LinkedHashMap<>() : lines.get(0);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", refund.get("refundId"));
            vo.put("refundNo", refund.get("refundNo"));
            vo.put("addTime", time(refund.get("addTime")));
            for (String k : new String[]{"goodsName", "goodsPic", "specInfo", "priceNow"}) vo.put(k, line.get(k));
            vo.put("quantity", num(refund.get("returnNum")));
            vo.put("refundAmount", money(num(refund.get("refundAmount"))));
            vo.put("userId", str(o, "customerId"));
            vo.put("reciverName", str(o, "reciverName"));
            vo.put("reciverPhone", str(o, "reciverPhone"));
            vo.put("reciverAddress", str(o, "reciverProvince") + str(o, "reciverCity") + str(o, "reciverRegion") + str(o, "reciverDetailInfo"));
            vo.put("fare", num(o.get("fareAmount")));
            list.add(vo);
        }
        return ok("list", list);
    }

    /** One refund (sent as orderId) as the refund detail reads it, under "object". */
    private Map<String, Object> refundDetail(Endpoints.Request r) {
        Map<String, Object> refund = data.first("refunds", "refundId", r.str("orderId"), "storeId", r.guide.get("storeId"));
        if (refund == null) return fail("售后单不存在");
        Map<String, Object> o = data.first("orders", "orderId", refund.get("orderId"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", refund.get("refundId"));
        obj.put("payUrl", "");
        obj.put("orderStatus", str(o, "orderStatus"));
        for (String k : new String[]{"reciverName", "reciverPhone", "reciverProvince", "reciverCity", "reciverRegion", "reciverDetailInfo"}) obj.put(k, str(o, k));
        obj.put("orderMessage", str(refund, "reasonInfo"));
        obj.put("guideName", str(data.first("guides", "userId", o.get("guideId")), "name"));
        obj.put("storeName", str(data.first("stores", "storeId", o.get("storeId")), "storeName"));
        obj.put("orderNo", refund.get("refundNo"));
        obj.put("returnNum", num(refund.get("returnNum")));
        obj.put("refundAmount", money(num(refund.get("refundAmount"))));
        obj.put("refundStatus", refund.get("refundStatus"));
        obj.put("addTime", time(refund.get("addTime")));
        obj.put("refundTime", time(refund.get("refundTime")));
        List<Map<String, Object>> detailList = new ArrayList<>();
        for (Map<String, Object> line : refundLines(refund, o)) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("goodsName", str(line, "goodsName"));
            vo.put("goodsCode", str(line, "goodsCode"));
            vo.put("goodsPic", str(line, "goodsPic"));
            vo.put("discount", discount(line));
            vo.put("originalPrice", money(num(line.get("originalPrice"))));
            vo.put("priceNow", money(num(line.get("priceNow"))));
            BigDecimal pieces = str(refund, "detailId").isEmpty() ? num(line.get("quantity")) : num(refund.get("returnNum"));
            vo.put("quantity", pieces);
            vo.put("returnNum", pieces);
            vo.put("specInfo", str(line, "specInfo"));
            String[] spec = str(line, "specInfo").trim().split("\\s+");
            Map<String, Object> specVo = new LinkedHashMap<>();
            specVo.put("specOne", spec.length > 0 ? spec[0] : "");
            specVo.put("specTwo", spec.length > 1 ? spec[1] : "");
            specVo.put("specInfo", str(line, "specInfo"));
            specVo.put("quantity", pieces);
            List<String> header = new ArrayList<>();
            if (!str(line, "specInfo").trim().isEmpty()) header.add("颜色");
            if (spec.length > 1) header.add("尺码");
            vo.put("specHeader", header);
            List<Map<String, Object>> specs = new ArrayList<>();
            if (!header.isEmpty()) specs.add(specVo);
            vo.put("specInfoVoList", specs);
            detailList.add(vo);
        }
        obj.put("detailList", detailList);
        return ok("object", obj);
    }

    /** The goods lines a refund covers: its one line, or the whole order's. */
    private List<Map<String, Object>> refundLines(Map<String, Object> refund, Map<String, Object> o) {
        if (str(refund, "detailId").isEmpty()) return lines(o);
        return data.where("orderGoods", "id", refund.get("detailId"));
    }

    // ---- order actions ----

    private Map<String, Object> changeStatus(Endpoints.Request r, String from, String to, String timeField, String refusal) {
        return withOrder(r, o -> {
            if (!from.equals(o.get("orderStatus"))) return fail(refusal);
            o.put("orderStatus", to);
            o.put(timeField, System.currentTimeMillis());
            return ok();
        });
    }

    /** 线下收银: an unpaid order is marked paid at the till. */
    private Map<String, Object> payOffline(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"1".equals(o.get("orderStatus"))) return fail("订单不是待付款状态");
            o.put("orderStatus", "2");
            o.put("payTime", System.currentTimeMillis());
            o.put("payMethod", "线下收银");
            return ok();
        });
    }

    // ---- shipping and logistics ----

    private Map<String, Object> addressInfo(Map<String, Object> o) {
        Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("orderId", o.get("orderId"));
        obj.put("customerId", str(o, "customerId"));
        obj.put("customerName", str(c, "name"));
        obj.put("customerMobile", str(c, "mobile"));
        obj.put("addressId", str(o, "addressId"));
        obj.put("receiverName", str(o, "reciverName"));
        obj.put("receiverPhone", str(o, "reciverPhone"));
        obj.put("receiverProvince", str(o, "reciverProvince"));
        obj.put("receiverCity", str(o, "reciverCity"));
        obj.put("receiverRegion", str(o, "reciverRegion"));
        obj.put("receiverDetailInfo", str(o, "reciverDetailInfo"));
        obj.put("orderMessage", str(o, "orderMessage"));
        obj.put("vipCode", str(o, "vipCode"));
        obj.put("deliveryType", str(o, "deliveryType"));
        return ok("obj", obj);
    }

    private static Map<String, Object> deliveryInfo(Map<String, Object> o) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("deliveryName", str(o, "deliveryName"));
        obj.put("deliveryNo", str(o, "deliveryNo"));
        obj.put("deliveryCode", str(o, "deliveryCode"));
        return ok("obj", obj);
    }

    /** The courier's traces of one waybill, oldest first, and its state ("3" signed) from the newest. */
    private Map<String, Object> logisticsTrace(Endpoints.Request r) {
        if (r.str("expNum").isEmpty()) return fail("暂无物流信息");
        List<Map<String, Object>> rows = data.where("logisticsTraces", "deliveryNo", r.str("expNum"));
        List<Map<String, Object>> traces = new ArrayList<>();
        for (Map<String, Object> t : rows) {
            if (!r.str("expCode").isEmpty() && !r.str("expCode").equals(str(t, "deliveryCode"))) continue;
            traces.add(t);
        }
        if (traces.isEmpty()) return fail("暂无物流轨迹");
        traces.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "acceptTime")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : traces) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("acceptTime", t.get("acceptTime"));
            vo.put("acceptStation", t.get("acceptStation"));
            out.add(vo);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("state", str(traces.get(traces.size() - 1), "state"));
        obj.put("traces", out);
        return ok("obj", obj);
    }

    /** The older logistics screen: the waybill's traces, oldest first ("data"), its number ("nu"), "status" "200". */
    private Map<String, Object> queryDelivery(Endpoints.Request r) {
        List<Map<String, Object>> traces = new ArrayList<>();
        for (Map<String, Object> t : data.where("logisticsTraces", "deliveryNo", r.str("deliveryNo"))) {
            if (!r.str("deliveryCode").isEmpty() && !r.str("deliveryCode").equals(str(t, "deliveryCode"))) continue;
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("acceptTime", t.get("acceptTime"));
            vo.put("acceptStation", t.get("acceptStation"));
            traces.add(vo);
        }
        traces.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "acceptTime")));
        Map<String, Object> reply = ok("data", traces);
        reply.put("status", "200");
        reply.put("nu", r.str("deliveryNo"));
        return reply;
    }

    /**
     * Ships a paid order: pick-up ("0") needs nothing more; store or warehouse delivery needs a courier
     * and a waybill number, and takes the receiver (addressJson) and the customer (customerJson) sent.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> ship(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"2".equals(o.get("orderStatus"))) return fail("只有待发货的订单可以发货");
            String type = r.str("deliveryType");
            if (!type.matches("[012]")) return fail("请选择发货方式");
            if (!type.equals("0")) {
                if (blank(r.str("deliveryNo")) || blank(r.str("deliveryName"))) return fail("请填写物流公司和物流单号");
                Map<String, Object> address = json(r.str("addressJson"));
                if (address != null) {
                    o.put("reciverName", str(address, "name"));
                    o.put("reciverPhone", str(address, "phoneNo"));
                    o.put("reciverProvince", str(address, "provinceId"));
                    o.put("reciverCity", str(address, "cityId"));
                    o.put("reciverRegion", str(address, "area"));
                    o.put("reciverDetailInfo", str(address, "address"));
                    if (!str(address, "id").isEmpty()) o.put("addressId", address.get("id"));
                }
                if (str(o, "reciverName").isEmpty() && str(o, "reciverDetailInfo").isEmpty()) return fail("请填写收货地址");
                o.put("deliveryName", r.str("deliveryName"));
                o.put("deliveryNo", r.str("deliveryNo").trim());
                o.put("deliveryCode", blank(r.str("deliveryCode")) ? "" : r.str("deliveryCode"));
            }
            Map<String, Object> customer = json(r.str("customerJson"));
            if (str(o, "customerId").isEmpty() && customer != null && !str(customer, "customerId").isEmpty()) o.put("customerId", customer.get("customerId"));
            o.put("deliveryType", type);
            o.put("orderStatus", type.equals("0") ? "4" : "3");
            o.put("sendTime", System.currentTimeMillis());
            return ok();
        });
    }

    /** Changes the waybill number of a shipped order. */
    private Map<String, Object> updateLogisticNo(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (blank(r.str("deliveryNo"))) return fail("请输入物流单号");
            if (str(o, "deliveryName").isEmpty()) return fail("该订单无需物流");
            o.put("deliveryNo", r.str("deliveryNo").trim());
            return ok();
        });
    }

    // ---- address book ----

    /** The guide's addresses, ten a page ("page"), matching searchParam in name, phone or address. */
    private Map<String, Object> addressList(Endpoints.Request r) {
        String search = r.str("searchParam").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : data.where("addresses", "guideId", r.guide.get("userId"))) {
            if (search.isEmpty() || str(a, "name").contains(search) || str(a, "phoneNo").contains(search) || str(a, "address").contains(search)) rows.add(a);
        }
        int page = r.str("page").isEmpty() ? 1 : Math.max(1, (int) Double.parseDouble(r.str("page")));
        int from = Math.min(rows.size(), (page - 1) * 10);
        return ok("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10))));
    }

    private Map<String, Object> saveAddress(Endpoints.Request r, boolean edit) {
        String name = r.str("name").trim();
        String phone = r.str("phoneNo").trim();
        String address = r.str("address").trim();
        if (blank(name) || blank(phone) || blank(address)) return fail("请填写收件人、联系方式和详细地址");
        if (!blank(r.str("orderId"))) return withOrder(r, o -> orderAddress(o, r));
        Map<String, Object> row;
        if (edit) {
            row = data.first("addresses", "id", r.str("id"), "guideId", r.guide.get("userId"));
            if (row == null) return fail("地址不存在");
        } else {
            row = new LinkedHashMap<>();
            row.put("id", "a" + UUID.randomUUID().toString().substring(0, 8));
            row.put("guideId", r.guide.get("userId"));
            row.put("customerId", blank(r.str("customerId")) ? "" : r.str("customerId"));
            data.insert("addresses", row);
        }
        if (!blank(r.str("toUserId"))) row.put("toUserId", r.str("toUserId"));
        row.put("name", name);
        row.put("phoneNo", phone);
        row.put("address", address);
        Map<String, Object> reply = ok("obj", row);
        reply.put("result", "1");
        return reply;
    }

    /** The older screens change an order's receiver (its region as provinceId / cityId / area). */
    private static Map<String, Object> orderAddress(Map<String, Object> o, Endpoints.Request r) {
        o.put("reciverName", r.str("name").trim());
        o.put("reciverPhone", r.str("phoneNo").trim());
        o.put("reciverProvince", r.str("provinceId"));
        o.put("reciverCity", r.str("cityId"));
        o.put("reciverRegion", r.str("area"));
        o.put("reciverDetailInfo", r.str("address").trim());
        o.put("postCode", r.str("post"));
        return ok("result", "1");
    }

    private Map<String, Object> deleteAddress(Endpoints.Request r) {
        List<Map<String, Object>> rows = data.where("addresses", "id", r.str("id"), "guideId", r.guide.get("userId"));
        if (rows.isEmpty()) return fail("地址不存在");
        synchronized (data) {
            data.table("addresses").removeAll(rows);
        }
        return ok();
    }

    // ---- quick order ----

    /** 极速开单: an unpaid store order of the amount and count typed; the reply carries its pay link. */
    private Map<String, Object> saveQuickOrder(Endpoints.Request r) {
        BigDecimal money;
        BigDecimal count;
        try {
            money = new BigDecimal(r.str("money").trim());
            count = new BigDecimal(r.str("count").trim());
        } catch (NumberFormatException ex) {
            return fail("请输入实付金额和件数");
        }
        if (money.signum() <= 0 || count.signum() <= 0) return fail("实付金额和件数须大于0");
        long now = System.currentTimeMillis();
        Map<String, Object> o = new LinkedHashMap<>();
        String id = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        o.put("orderId", id);
        o.put("orderNo", "JS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
        o.put("guideId", r.guide.get("userId"));
        o.put("storeId", r.guide.get("storeId"));
        o.put("customerId", "");
        o.put("source", "2");
        o.put("orderType", "4");
        o.put("orderStatus", "1");
        o.put("deliveryType", "0");
        o.put("orderTime", now);
        o.put("createDate", now);
        o.put("payAmount", money.doubleValue());
        o.put("orderAmount", money.doubleValue());
        o.put("totalPrice", money(money));
        o.put("quantityAmount", count.longValue());
        o.put("useCard", r.str("useCard"));
        o.put("payStatus", "0");
        o.put("completeFlag", 0);
        o.put("goodsDescList", new ArrayList<>());
        o.put("picList", new ArrayList<>());
        data.insert("orders", o);
        Map<String, Object> reply = ok();
        reply.put("url", payUrl(o));
        reply.put("orderId", id);
        return reply;
    }

    /** Paid quick orders of the guide, newest first; completeFlag "0" only those still missing their details. */
    private Map<String, Object> quickOrderList(Endpoints.Request r) {
        String search = r.str("searchText").equals("null") ? "" : r.str("searchText").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : data.where("orders", "guideId", r.guide.get("userId"), "source", "2", "orderType", "4")) {
            if (!str(o, "orderStatus").matches("[234]")) continue;
            if ("0".equals(r.str("completeFlag")) && !"Y".equals(o.get("incomplete"))) continue;
            Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
            if (!search.isEmpty() && !str(c, "name").contains(search) && !str(c, "mobile").contains(search) && !str(o, "orderNo").contains(search)) continue;
            rows.add(o);
        }
        rows.sort(Comparator.comparing((Map<String, Object> o) -> num(o.get("payTime")).longValue()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : paged(rows, r)) {
            Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", o.get("orderId"));
            row.put("customerId", str(o, "customerId"));
            row.put("userName", str(c, "name"));
            row.put("photo", avatar(c));
            row.put("payTime", num(o.get("payTime")).longValue());
            row.put("payAmount", money(num(o.get("payAmount"))));
            row.put("quantityAmount", quantity(o));
            row.put("regimentStatus", str(c, "regimentStatus"));
            row.put("wxUserId", str(c, "wxUserId"));
            row.put("wxUserBindId", str(c, "wxUserBindId"));
            List<?> pics = o.get("picList") instanceof List ? (List<?>) o.get("picList") : new ArrayList<>();
            row.put("picUrl", pics.isEmpty() ? "" : String.valueOf(pics.get(0)));
            row.put("ticketPreferential", money(num(o.get("ticketPreferential"))));
            row.put("completeFlag", str(o, "completeFlag"));
            list.add(row);
        }
        return ok("list", list);
    }

    /** 补充订单信息: a paid quick order gets its customer, pictures, goods and remark. */
    private Map<String, Object> completeQuickOrder(Endpoints.Request r) {
        return withOrder(r, o -> {
            if (!"2".equals(o.get("source"))) return fail("不是极速开单订单");
            if ("1".equals(o.get("orderStatus"))) return fail("订单尚未支付");
            Map<String, Object> c = customer(r.str("customerId"), r.str("cid"));
            if (c == null) return fail("请选择成交顾客");
            o.put("customerId", c.get("customerId"));
            o.put("picList", pictures(r.str("picJson")));
            o.put("goodsDescList", goodsDescs(r.str("goodsInfo")));
            o.put("guideRemark", r.str("guideRemark").trim());
            o.put("incomplete", "N");
            o.put("completeFlag", 3);
            return ok();
        });
    }

    /** 录线下单: a sale made at the till, recorded with its pay time, amount, pieces, customer and pictures. */
    private Map<String, Object> recordOfflineOrder(Endpoints.Request r) {
        BigDecimal amount;
        BigDecimal count;
        try {
            amount = new BigDecimal(r.str("payAmount").trim());
            count = new BigDecimal(r.str("quantityAmount").trim());
        } catch (NumberFormatException ex) {
            return fail("请输入实付金额和成交件数");
        }
        if (amount.signum() <= 0 || count.signum() <= 0) return fail("实付金额和成交件数须大于0");
        long payTime;
        try {
            // written in the device's zone
            payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.str("payTime").trim()).getTime();
        } catch (java.text.ParseException ex) {
            return fail("请选择支付时间");
        }
        if (payTime > System.currentTimeMillis() + 60000) return fail("选择的支付日期不能超过当前系统时间");
        Map<String, Object> c = customer(r.str("customerId"), r.str("cid"));
        if (c == null && !blank(r.str("reciverPhone"))) c = data.first("customers", "mobile", r.str("reciverPhone"));
        long now = System.currentTimeMillis();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        o.put("orderNo", "XX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
        o.put("guideId", r.guide.get("userId"));
        o.put("storeId", r.guide.get("storeId"));
        o.put("customerId", c == null ? "" : c.get("customerId"));
        o.put("source", "2");
        o.put("orderType", "3");
        o.put("orderStatus", "4");
        o.put("deliveryType", "0");
        o.put("orderTime", now);
        o.put("createDate", now);
        o.put("payTime", payTime);
        o.put("payAmount", amount.doubleValue());
        o.put("orderAmount", amount.doubleValue());
        o.put("totalPrice", money(amount));
        o.put("quantityAmount", count.longValue());
        o.put("payMethod", "线下收银");
        o.put("payStatus", "1");
        o.put("guideRemark", r.str("guideRemark").trim());
        o.put("completeFlag", 3);
        o.put("picList", pictures(r.str("list")));
        o.put("goodsDescList", goodsDescs(r.str("goodsInfo")));
        data.insert("orders", o);
        return ok();
    }

    /** The pictures sent as [{index, picUrl}], in index order. */
    private static List<String> pictures(String json) {
        List<String> urls = new ArrayList<>();
        Object v = blank(json) ? null : BackendServer.GSON.fromJson(json, Object.class);
        if (v instanceof List) {
            List<Map<?, ?>> pics = new ArrayList<>();
            for (Object p : (List<?>) v) if (p instanceof Map) pics.add((Map<?, ?>) p);
            pics.sort(Comparator.comparing((Map<?, ?> p) -> num(p.get("index")).intValue()));
            for (Map<?, ?> p : pics) if (p.get("picUrl") != null) urls.add(String.valueOf(p.get("picUrl")));
        }
        return urls;
    }

    /** The goods described as [{goodsDesc, goodsNum}]. */
    private static List<Map<String, Object>> goodsDescs(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object v = blank(json) ? null : BackendServer.GSON.fromJson(json, Object.class);
        if (v instanceof List) {
            for (Object g : (List<?>) v) {
                if (!(g instanceof Map)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goodsDesc", String.valueOf(((Map<?, ?>) g).get("goodsDesc")));
                row.put("goodsNum", num(((Map<?, ?>) g).get("goodsNum")).stripTrailingZeros().toPlainString());
                out.add(row);
            }
        }
        return out;
    }

    // ---- stored-value cards ----

    /** The cards of the guide's company (choose a card to recharge). */
    private Map<String, Object> storeCards(Endpoints.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : data.where("cards", "retailerId", r.guide.get("retailerId"))) list.add(cardRow(card, null));
        return ok("list", list);
    }

    /** The cards a customer holds, with the balance on each. */
    private Map<String, Object> customerCards(Endpoints.Request r) {
        Map<String, Object> c = customer(r.str("customerId"), r.str("cid"));
        if (c == null) return fail("顾客不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> held : data.where("customerCards", "customerId", c.get("customerId"))) {
            Map<String, Object> card = data.first("cards", "cardId", held.get("cardId"), "retailerId", r.guide.get("retailerId"));
            if (card != null) list.add(cardRow(card, held));
        }
        return ok("list", list);
    }

    /** One card; with a cid, the balance that customer holds on it. */
    private Map<String, Object> cardDetail(Endpoints.Request r) {
        Map<String, Object> card = data.first("cards", "cardId", r.str("cardId"), "retailerId", r.guide.get("retailerId"));
        if (card == null) return fail("储值卡不存在");
        Map<String, Object> held = null;
        if (!blank(r.str("cid"))) {
            Map<String, Object> c = customer("", r.str("cid"));
            if (c == null) return fail("顾客不存在");
            held = data.first("customerCards", "customerId", c.get("customerId"), "cardId", card.get("cardId"));
            if (held == null) return fail("该顾客未持有此卡");
        }
        Map<String, Object> obj = cardRow(card, held);
        obj.put("ticketAvailable", str(card, "ticketAvailable"));
        obj.put("activeGoodsAvailable", str(card, "activeGoodsAvailable"));
        return ok("obj", obj);
    }

    /** 生成充值订单: an unpaid recharge of a configured amount on a card of the guide's company. */
    private Map<String, Object> createCardOrder(Endpoints.Request r) {
        Map<String, Object> card = data.first("cards", "cardId", r.str("cardId"), "retailerId", r.guide.get("retailerId"));
        if (card == null) return fail("储值卡不存在");
        Map<String, Object> config = data.first("cardConfigs", "configId", r.str("configId"), "cardId", card.get("cardId"));
        if (config == null) return fail("请选择充值金额");
        BigDecimal recharge = num(config.get("rechargeAmount"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("cardOrderId", "co" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        order.put("cardId", card.get("cardId"));
        order.put("configId", config.get("configId"));
        order.put("customerId", "");
        order.put("guideId", r.guide.get("userId"));
        order.put("storeId", blank(r.str("storeId")) ? r.guide.get("storeId") : r.str("storeId"));
        order.put("orderAmount", recharge.doubleValue());
        order.put("givenAmount", num(config.get("totalAmount")).subtract(recharge).doubleValue());
        order.put("paid", "N");
        order.put("orderTime", System.currentTimeMillis());
        data.insert("cardOrders", order);
        return ok("obj", order.get("cardOrderId"));
    }

    /**
     * The mini program code a customer scans (path: the mini program page, params: what it opens with,
     * e.g. the recharge order's coid), drawn as a QR code of the page's link: "images" = "data:image/png;base64,…".
     */
    private static Map<String, Object> miniProgramCode(Endpoints.Request r) {
        if (blank(r.str("path"))) return fail("缺少小程序页面");
        try {
            String link = "https://mp.shop.example/page/" + java.net.URLEncoder.encode(r.str("path"), "UTF-8")
                    + "?scene=" + java.net.URLEncoder.encode(r.str("params"), "UTF-8");
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return ok("images", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (Exception ex) {
            return fail("小程序码生成失败");
        }
    }

    /** Whether the customer has paid a recharge order (coid), and who paid. */
    private Map<String, Object> cardOrderStatus(Endpoints.Request r) {
        Map<String, Object> order = data.first("cardOrders", "cardOrderId", r.str("coid"), "guideId", r.guide.get("userId"));
        if (order == null) return fail("充值订单不存在");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("paid", str(order, "paid"));
        Map<String, Object> c = data.first("customers", "customerId", order.get("customerId"));
        obj.put("cid", c == null ? "" : cidOf(c));
        return ok("obj", obj);
    }

    /** The guide's paid recharges, newest first, ten a page (pageNum). */
    private Map<String, Object> cardOrderList(Endpoints.Request r) {
        List<Map<String, Object>> rows = data.where("cardOrders", "guideId", r.guide.get("userId"), "paid", "Y");
        rows.sort(Comparator.comparing((Map<String, Object> o) -> num(o.get("orderTime")).longValue()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : pageOf(rows, r.str("pageNum"))) {
            Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("cardOrderId", o.get("cardOrderId"));
            row.put("name", str(c, "name"));
            row.put("avatar", avatar(c));
            row.put("cardName", str(data.first("cards", "cardId", o.get("cardId")), "cardName"));
            row.put("orderAmount", money(num(o.get("orderAmount"))));
            row.put("givenAmount", money(num(o.get("givenAmount"))));
            row.put("orderTime", time(o.get("orderTime")));
            list.add(row);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", list);
        return ok("obj", obj);
    }

    /** One recharge (coid) of the guide's store. */
    private Map<String, Object> cardOrderDetail(Endpoints.Request r) {
        Map<String, Object> o = data.first("cardOrders", "cardOrderId", r.str("coid"), "storeId", r.guide.get("storeId"));
        if (o == null) return fail("充值记录不存在");
        Map<String, Object> card = data.first("cards", "cardId", o.get("cardId"));
        Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("cardId", o.get("cardId"));
        obj.put("cid", c == null ? "" : cidOf(c));
        obj.put("cardName", str(card, "cardName"));
        obj.put("guideName", str(data.first("guides", "userId", o.get("guideId")), "name"));
        obj.put("orderAmount", money(num(o.get("orderAmount"))));
        obj.put("givenAmount", money(num(o.get("givenAmount"))));
        obj.put("brandName", card == null || card.get("brandName") == null ? new ArrayList<>() : card.get("brandName"));
        obj.put("orderTime", String.valueOf(num(o.get("orderTime")).longValue()));
        return ok("obj", obj);
    }

    /** A customer's transactions on one card, newest first; orderType "" all, or a comma list of types. */
    private Map<String, Object> cardDeals(Endpoints.Request r) {
        Map<String, Object> c = customer("", r.str("cid"));
        if (c == null) return fail("顾客不存在");
        List<String> types = blank(r.str("orderType")) ? new ArrayList<>() : java.util.Arrays.asList(r.str("orderType").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> deal : data.where("cardDeals", "customerId", c.get("customerId"), "cardId", r.str("cardId"))) {
            if (types.isEmpty() || types.contains(str(deal, "orderType"))) rows.add(deal);
        }
        rows.sort(Comparator.comparing((Map<String, Object> d) -> num(d.get("time")).longValue()).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> deal : pageOf(rows, r.str("pageNum"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", deal.get("orderId"));
            row.put("orderType", deal.get("orderType"));
            row.put("orderTypeDesc", DEAL_TYPES.getOrDefault(str(deal, "orderType"), ""));
            row.put("orderAmount", money(num(deal.get("amount"))));
            row.put("orderTime", time(deal.get("time")));
            list.add(row);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("total", rows.size());
        obj.put("list", list);
        return ok("obj", obj);
    }

    private static final Map<String, String> DEAL_TYPES = new LinkedHashMap<>();

    static {
        DEAL_TYPES.put("R1", "充值");
        DEAL_TYPES.put("R2", "充值赠送");
        DEAL_TYPES.put("C0", "门店消费");
        DEAL_TYPES.put("C1", "商城消费");
        DEAL_TYPES.put("T", "退款");
        DEAL_TYPES.put("D", "扣除");
    }

    private static Map<String, Object> cardRow(Map<String, Object> card, Map<String, Object> held) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cardId", card.get("cardId"));
        row.put("cardName", str(card, "cardName"));
        row.put("cardCover", str(card, "cardCover"));
        row.put("cardAmount", held == null ? "" : str(held, "cardAmount"));
        row.put("brandName", card.get("brandName") == null ? new ArrayList<>() : card.get("brandName"));
        return row;
    }

    // ---- helpers ----

    /** Runs the work on the order named by orderId, if it belongs to the guide's store. */
    private Map<String, Object> withOrder(Endpoints.Request r, java.util.function.Function<Map<String, Object>, Map<String, Object>> work) {
        Map<String, Object> o = data.first("orders", "orderId", r.str("orderId"), "storeId", r.guide.get("storeId"));
        if (o == null) return fail("订单不存在");
        synchronized (o) {
            return work.apply(o);
        }
    }

    private List<Map<String, Object>> storeOrders(Endpoints.Request r) {
        return data.where("orders", "storeId", r.guide.get("storeId"));
    }

    private List<Map<String, Object>> lines(Map<String, Object> o) {
        return data.where("orderGoods", "orderId", o.get("orderId"));
    }

    /** Pieces in an order: its goods lines, else its goods descriptions, else the count recorded. */
    private BigDecimal quantity(Map<String, Object> o) {
        BigDecimal n = BigDecimal.ZERO;
        List<Map<String, Object>> lines = lines(o);
        for (Map<String, Object> line : lines) n = n.add(num(line.get("quantity")));
        if (lines.isEmpty() && o.get("goodsDescList") instanceof List && !((List<?>) o.get("goodsDescList")).isEmpty()) {
            for (Object d : (List<?>) o.get("goodsDescList")) n = n.add(num(((Map<?, ?>) d).get("goodsNum")));
        } else if (lines.isEmpty()) {
            n = num(o.get("quantityAmount"));
        }
        return n;
    }

    private static String goodsDescs(Map<String, Object> o) {
        List<String> names = new ArrayList<>();
        if (o.get("goodsDescList") instanceof List) {
            for (Object d : (List<?>) o.get("goodsDescList")) names.add(String.valueOf(((Map<?, ?>) d).get("goodsDesc")));
        }
        return names.isEmpty() ? "极速开单" : String.join("、", names);
    }

    private void putCustomer(Map<String, Object> out, Map<String, Object> o) {
        Map<String, Object> c = data.first("customers", "customerId", o.get("customerId"));
        out.put("customerId", str(o, "customerId"));
        out.put("customerName", str(c, "name"));
        out.put("customerAvatar", avatar(c));
        out.put("customerStatus", str(c, "customerStatus"));
        out.put("wxUserId", str(c, "wxUserId"));
        out.put("wxUserBindId", str(c, "wxUserBindId"));
    }

    /** The customer named by customerId, or else by cid (a customer row's "cid", or its customerId). */
    private Map<String, Object> customer(String customerId, String cid) {
        if (!blank(customerId)) return data.first("customers", "customerId", customerId);
        if (blank(cid)) return null;
        Map<String, Object> c = data.first("customers", "cid", cid);
        return c != null ? c : data.first("customers", "customerId", cid);
    }

    private static String cidOf(Map<String, Object> c) {
        return str(c, "cid").isEmpty() ? str(c, "customerId") : str(c, "cid");
    }

    private static String avatar(Map<String, Object> c) {
        for (String k : new String[]{"headimgurl", "avatar", "photo"}) {
            if (!str(c, k).isEmpty()) return str(c, k);
        }
        return "";
    }

    private static String payUrl(Map<String, Object> o) {
        return "https://pay.shop.example/order/pay?orderId=" + o.get("orderId") + "&amount=" + money(num(o.get("payAmount")));
    }

    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> rows, String pageNum) {
        int page = blank(pageNum) ? 1 : Math.max(1, (int) Double.parseDouble(pageNum));
        int from = Math.min(rows.size(), (page - 1) * Endpoints.PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Endpoints.PAGE_SIZE)));
    }

    private static List<Map<String, Object>> paged(List<Map<String, Object>> rows, Endpoints.Request r) {
        int size = r.str("pageSize").isEmpty() ? Endpoints.PAGE_SIZE : Math.max(1, (int) Double.parseDouble(r.str("pageSize")));
        int page = r.str("curPage").isEmpty() ? 1 : Math.max(1, (int) Double.parseDouble(r.str("curPage")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(String text) {
        if (blank(text)) return null;
        try {
            Object v = BackendServer.GSON.fromJson(text, Object.class);
            return v instanceof Map ? (Map<String, Object>) v : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /** Empty, or the text "null" the app sends for a missing value. */
    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static String str(Map<String, Object> row, String name) {
        Object v = field(row, name);
        return v == null ? "" : String.valueOf(v);
    }

    private static BigDecimal num(Object v) {
        if (v == null || String.valueOf(v).trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }

    /** A goods line's discount (on 10), as recorded or else from its prices. */
    private static BigDecimal discount(Map<String, Object> line) {
        if (!str(line, "discount").isEmpty()) return num(line.get("discount"));
        if (num(line.get("originalPrice")).signum() == 0) return BigDecimal.TEN;
        return num(line.get("priceNow")).multiply(BigDecimal.TEN).divide(num(line.get("originalPrice")), 1, java.math.RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Epoch ms as the "yyyy-MM-dd HH:mm:ss" (the default zone, as the lists) the detail screens show and parse. */
    private static String time(Object v) {
        if (v == null || String.valueOf(v).isEmpty()) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(num(v).longValue()));
    }
}
