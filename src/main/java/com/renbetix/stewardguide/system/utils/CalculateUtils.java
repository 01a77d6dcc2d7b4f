/*
 * Performs the shopping-cart money calculations on CreateOrderEntity lists.
 * calculateMemberDiscount first sets each item's current price and discount type (VIP, special or
 * regular). calculateTotal then sums current and original prices and quantities, adds freight from
 * calculateFare and reports everything through the listener. Other helpers total only the items
 * that match brand or goods ids, and work out one coupon's deduction from an amount or item-count
 * threshold.
 */
package com.renbetix.stewardguide.system.utils;

import com.renbetix.stewardguide.customer.entity.MemberOrderEntity;
import com.renbetix.stewardguide.listener.OnFreightCalculateListener;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.OrderFareEntity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CalculateUtils {

    /**
     * 重新计算价格（运费+总额）
     *
     * @param carVos
     * @param listener         计算结果回调
     * @param mOrderFareEntity 运费设置
     * @param isFareCalucted   为"1"时计算运费
     */

    public static void calculateTotal(List<CreateOrderEntity> carVos, OnFreightCalculateListener listener, OrderFareEntity mOrderFareEntity, String isFareCalucted) {
        // Any exception, such as a null list, price or discount, is printed and the listener is
        // then never called.
        try {
            BigDecimal totalPrice = BigDecimal.ZERO;
            BigDecimal backPrice2 = BigDecimal.ZERO;
            BigDecimal totalNumber = BigDecimal.ZERO;
            BigDecimal totalOriginalPrice = BigDecimal.ZERO;
            // The lowest discount starts at 10, so an empty list or items with no discount below
            // 10 report 10.
            BigDecimal minDiscount = BigDecimal.TEN;

            for (int i = 0; i < carVos.size(); i++) {
                CreateOrderEntity mCreateOrderEntity = carVos.get(i);
                // Compared as doubles; on a tie the earlier item's discount is kept.
                if (minDiscount.doubleValue() > mCreateOrderEntity.getDiscount().doubleValue()) {
                    minDiscount = mCreateOrderEntity.getDiscount();
                }

                // Example: items at 12.50×2 and 3.00×1 give totalPrice 28.00 and totalNumber 3.
                totalPrice = totalPrice.add(mCreateOrderEntity.getCurrentPrice().multiply(mCreateOrderEntity.getQuantity()));
                totalOriginalPrice = totalOriginalPrice.add(mCreateOrderEntity.getOriginalPrice().multiply(mCreateOrderEntity.getQuantity()));

                totalNumber = totalNumber.add(mCreateOrderEntity.getQuantity());

            }

            //运费计算
            if (mOrderFareEntity != null && totalNumber.compareTo(BigDecimal.ZERO) > 0) {
                if (isFareCalucted.equals("1")) {
                    //总费用计算
                    backPrice2 = calculateFare(mOrderFareEntity, totalPrice, totalNumber);
                }
            }

            // Both branches pass the same values, so the listener always gets totalPrice as its
            // first two arguments.
            if (totalPrice != null && totalPrice.compareTo(BigDecimal.ZERO) >= 0) {
                listener.freightCalculate(totalPrice, totalPrice, totalOriginalPrice, backPrice2, totalNumber, minDiscount);
            } else {
                listener.freightCalculate(totalPrice, totalPrice, totalOriginalPrice, backPrice2, totalNumber, minDiscount);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * 总运费计算
     *
     * @param price
     * @param number
     * @return
     */
    public static BigDecimal calculateFare(OrderFareEntity object, BigDecimal price, BigDecimal number) {
        BigDecimal backPrice = BigDecimal.ZERO;
        if (Utility.isNotEmpty(object.getFareType())) {
            switch (object.getFareType()) {
                case "0"://不计费
                    backPrice = BigDecimal.ZERO;
                    break;
                // Example: with a condition of 99, an amount of 100 gives 0 freight and 80 gives
                // fareFee; an empty condition also gives 0.
                case "1"://满金额包邮（免费快递）
                    if (Utility.isNotEmpty(object.getFareCondition())) {
                        if (price.compareTo(object.getFareCondition()) >= 0) {
                            //则视为包邮，运费为0
                        } else {
                            backPrice = object.getFareFee();
                        }
                    }

                    break;
                // Same rule as "1", but the condition is compared with the item count instead of
                // the amount.
                case "2"://满件包邮（免费快递）
                    if (Utility.isNotEmpty(object.getFareCondition())) {
                        if (number.compareTo(object.getFareCondition()) >= 0) {

                            //	则视为包邮，运费为0
                        } else {
                            backPrice = object.getFareFee();
                        }
                    }

                    break;
                case "3": //默认快递计费
                    backPrice = object.getFareFee();
                    break;
            }
        }

        return backPrice;


    }


    /**
     * @param goodsVOS
     * @return
     */
    public static BigDecimal[] getMeetPirceOrNumber(List<CreateOrderEntity> goodsVOS, List<String> brandIds, List<String> ids) {
        BigDecimal goodTotal;
        BigDecimal goodNumber;
        BigDecimal[] results = new BigDecimal[2];
        goodTotal = BigDecimal.ZERO;
        goodNumber = BigDecimal.ZERO;
        for (CreateOrderEntity mCreateOrderEntity : goodsVOS) {
            String goodsID = mCreateOrderEntity.getGoodsId(); //单品
            String brandID = mCreateOrderEntity.getBrandId();//品牌
            boolean flag = true; //true表示按单品计算

            if (brandIds != null) {
                for (String id : brandIds) {
                    if (id.equals(brandID)) {
                        flag = false;
                        //以查询到该品牌，满足条件，累加
                        goodTotal = goodTotal.add(mCreateOrderEntity.getCurrentPrice().multiply(mCreateOrderEntity.getQuantity()));
                        goodNumber = goodNumber.add(mCreateOrderEntity.getQuantity());
                    }
                }
            }

            if (ids != null) {
                for (String goodsId : ids) {
                    if (goodsId.equals(goodsID)) {
                        if (flag) {
                            goodTotal = goodTotal.add(mCreateOrderEntity.getCurrentPrice().multiply(mCreateOrderEntity.getQuantity()));
                            goodNumber = goodNumber.add(mCreateOrderEntity.getQuantity());
                        }
                    }
                }
            }
        }

        results[0] = goodTotal;
        results[1] = goodNumber;
        return results;
    }

    /**
     * 单张优惠券抵扣金额计算
     *
     * @param mUseTicket 选中的优惠劵
     * @param totalPrice 总额
     * @param number     总件
     */
    private static BigDecimal minusTicket(TTicketInfoVO mUseTicket, BigDecimal totalPrice, BigDecimal number) {
        // useType "1" compares the amount and "2" compares the count against leastMoney; below the
        // threshold, or with another useType, the deduction is 0.
        BigDecimal backPrice = BigDecimal.ZERO;
        switch (mUseTicket.getUseType()) {
            case "1":
                if (totalPrice.compareTo(mUseTicket.getLeastMoney()) < 0) {
                    return backPrice;
                }
                break;
            case "2":
                if (number.compareTo(mUseTicket.getLeastMoney()) < 0) {
                    return backPrice;
                }
                break;
            default:
                return backPrice;
        }
        // Type "2" is a fixed amount capped at the total, so face 20 on a total of 15 deducts 15.
        // Type "3" deducts total×(10−face)×0.1, so face 8 on 200 deducts 40.00. Any other type
        // deducts 0.
        if (mUseTicket.getType().equals("2")) {
            if ((totalPrice.subtract(mUseTicket.getFaceValue())).compareTo(BigDecimal.ZERO) >= 0) {
                backPrice = mUseTicket.getFaceValue();
            } else {
                backPrice = totalPrice;
            }
        } else if (mUseTicket.getType().equals("3")) {
            backPrice = totalPrice.multiply(new BigDecimal(10).subtract(mUseTicket.getFaceValue())).multiply(BigDecimal.valueOf(0.1)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return backPrice;
    }

    /**
     * 优惠券计算
     *
     * @param mCarOrderGoodsVOList 所有商品的集合
     * @param totalPrice           总额
     * @param number               总件
     */
    public static BigDecimal calculateTicket(List<CreateOrderEntity> mCarOrderGoodsVOList, BigDecimal totalPrice, BigDecimal number) {
        return null;
    }


    /**
     * 会员折扣计算
     *
     * @param mCarOrderGoodsVOList  所有商品的集合
     * @param memberEntities        所有品牌会员卡的集合
     * @param mCurrentMemberHashMap 用于存储需开通会员的集合
     */
    public static void calculateMemberDiscount(List<CreateOrderEntity> mCarOrderGoodsVOList, List<MemberOrderEntity> memberEntities, Map<String, MemberOrderEntity> mCurrentMemberHashMap) {
        BigDecimal isVipCrradDiscount;
        // Cleared first so that, afterwards, the map holds only the cards applied in this call,
        // keyed by vipCardId; a card used by several items is stored once.
        mCurrentMemberHashMap.clear();
        for (CreateOrderEntity mGuideCarGoodsListVO : mCarOrderGoodsVOList) {
            //不进行会员折扣计算
            if (mGuideCarGoodsListVO.getDiscountType().equals("3")) {
                continue;
            }
            boolean isMember = false;//是否满足会员折扣
            //vip 价格
            if (memberEntities != null && memberEntities.size() > 0) {
                for (MemberOrderEntity mMemberOrderEntity : memberEntities) {
                    if (mGuideCarGoodsListVO.getJoinVipDiscount().equals("1")) {
                        //vip 折扣
                        if (Utility.isNotEmpty(mMemberOrderEntity.getBrandIds()) && mMemberOrderEntity.getBrandIds().contains(mGuideCarGoodsListVO.getBrandId()) && Utility.isNotEmpty(mMemberOrderEntity.getVipDiscount())) {
                            // Dividing by ten always ends, so no scale is needed. Example:
                            // original 200 at discount 8.5 gives 170.00.
                            isVipCrradDiscount = mGuideCarGoodsListVO.getOriginalPrice().multiply(mMemberOrderEntity.getVipDiscount()).divide((BigDecimal.TEN)).setScale(2, BigDecimal.ROUND_HALF_UP);
                            // The VIP price wins when there is no positive special price or when
                            // it is strictly lower than the special price.
                            if (Utility.isEmpty(mGuideCarGoodsListVO.getActPrice()) || mGuideCarGoodsListVO.getActPrice().compareTo(BigDecimal.ZERO) == 0 || isVipCrradDiscount.compareTo(mGuideCarGoodsListVO.getActPrice()) < 0) {
                                mGuideCarGoodsListVO.setCurrentPrice(isVipCrradDiscount);
                                mGuideCarGoodsListVO.setCurrentDiscount(mMemberOrderEntity.getVipDiscount());
                                mGuideCarGoodsListVO.setDiscountType("2");//类型(0=正价 1=特价 2=vip折扣 3=不参与优惠运算)
                                mCurrentMemberHashMap.put(mMemberOrderEntity.getVipCardId(), mMemberOrderEntity);
                                isMember = true;
                            }
                            break;
                        }
                    }
                }

            }
            // Without a VIP price, a positive special price gives type "1" and a one-decimal
            // discount (150 on 200 gives 7.5); otherwise the original price is used with no
            // discount. An original price of zero makes the discount divide throw, and nothing
            // here catches it.
            if (!isMember) {
                if (mGuideCarGoodsListVO != null && !Utility.isEmpty(mGuideCarGoodsListVO.getActPrice()) && mGuideCarGoodsListVO.getActPrice().compareTo(BigDecimal.ZERO) > 0) {//判断特价的最低价格
                    mGuideCarGoodsListVO.setCurrentPrice(mGuideCarGoodsListVO.getActPrice());
                    mGuideCarGoodsListVO.setCurrentDiscount(mGuideCarGoodsListVO.getActPrice().multiply(BigDecimal.valueOf(10L)).divide(mGuideCarGoodsListVO.getOriginalPrice(), 1, BigDecimal.ROUND_HALF_UP));
                    mGuideCarGoodsListVO.setDiscountType("1");//类型(0=正价 1=特价 2=vip折扣 3=不参与优惠运算)
                } else {
                    mGuideCarGoodsListVO.setCurrentPrice(mGuideCarGoodsListVO.getOriginalPrice());
                    mGuideCarGoodsListVO.setCurrentDiscount(null);
                    mGuideCarGoodsListVO.setDiscountType("0");//类型(0=正价 1=特价 2=vip折扣 3=不参与优惠运算)
                }
            }


        }
    }

}
