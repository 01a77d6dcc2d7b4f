/*
 * Runs CalculateUtils.calculateCommodityFreight on cart rows built by cart() and per-goods totals
 * built by totals(), then reads each row's fare. The expected fares trace the rules tested.
 * fareType 0 is free. With fareType 1, preferential type 0 charges farePre per item. Type 1 is
 * free when the goods total reaches the amount in goodsFarePreferential (150 against 100) and
 * otherwise charges per item. Type 2 charges a first-item fare plus a rate for each further item.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.bean.CalculateVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The pre-order's freight rules (CalculateUtils), which the older order screens apply to the cart. */
public class OldUtilsTest {

    /**
     * Every row gets farePre 10 and goodsFarePreferential 2; a test that needs another threshold
     * overwrites the latter.
     */
    private static TGoodsCartEntity cart(String goodsId, String fareType, String preferentialType, int quantity) {
        TGoodsCartEntity entity = new TGoodsCartEntity();
        entity.setGoodsId(goodsId);
        entity.setFareType(fareType);
        entity.setFarePreferentialType(preferentialType);
        entity.setQuantity(new BigDecimal(quantity));
        entity.setFarePre(new BigDecimal("10"));
        entity.setGoodsFarePreferential(new BigDecimal("2"));
        return entity;
    }

    /**
     * A totals map with a single entry, for the one goods id a test prices.
     */
    private static Map<String, CalculateVO> totals(String goodsId, String money, int number) {
        CalculateVO vo = new CalculateVO();
        vo.setMoney(new BigDecimal(money));
        vo.setNumber(new BigDecimal(number));
        Map<String, CalculateVO> map = new HashMap<>();
        map.put(goodsId, vo);
        return map;
    }

    @Test
    public void perItemFareAndFreeFare() {
        TGoodsCartEntity perItem = cart("g1", "1", "0", 3);
        TGoodsCartEntity free = cart("g2", "0", null, 3);
        // The per-item row has 3 items at 10 each, so its expected fare is 30.
        CalculateUtils.calculateCommodityFreight(Arrays.asList(perItem, free), totals("g1", "0", 3));
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale, so
        // 30 and 30.00 would not be equal.
        assertEquals(0, new BigDecimal("30").compareTo(perItem.getFare()));
        assertEquals(0, BigDecimal.ZERO.compareTo(free.getFare()));
    }

    @Test
    public void freeAboveAmountElsePerItem() {
        TGoodsCartEntity enough = cart("g1", "1", "1", 2);
        // A threshold of 100: the total of 150 reaches it and gives fare 0, while 50 falls short
        // and gives 2 × 10 = 20 below.
        enough.setGoodsFarePreferential(new BigDecimal("100"));
        CalculateUtils.calculateCommodityFreight(Arrays.asList(enough), totals("g1", "150", 2));
        assertEquals(0, BigDecimal.ZERO.compareTo(enough.getFare()));

        TGoodsCartEntity tooLittle = cart("g1", "1", "1", 2);
        tooLittle.setGoodsFarePreferential(new BigDecimal("100"));
        CalculateUtils.calculateCommodityFreight(Arrays.asList(tooLittle), totals("g1", "50", 2));
        assertEquals(0, new BigDecimal("20").compareTo(tooLittle.getFare()));
    }

    @Test
    public void firstItemThenExtraRate() {
        TGoodsCartEntity entity = cart("g1", "1", "2", 4);
        CalculateUtils.calculateCommodityFreight(Arrays.asList(entity), totals("g1", "0", 4));
        // 10 for the first item, 2 for each of the other three.
        assertEquals(0, new BigDecimal("16").compareTo(entity.getFare()));
    }
}
