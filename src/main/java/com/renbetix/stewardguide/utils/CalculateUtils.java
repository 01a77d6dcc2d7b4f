/*
 * Sets the freight of each cart entry in place, using per-goods totals from the map. Fare type
 * "0", or an empty fare type, gives zero. Fare type "1" picks the rule by farePreferentialType:
 * "0" is a per-unit fare, "1" is free freight once the goods total reaches a threshold, and "2" is
 * a first-unit fare plus a cheaper fare for each further unit. The two id lists remember goods
 * already handled, so later cart rows of the same goods continue the rule instead of restarting
 * it. The map must hold an entry for every goods id reaching rules "1" and "2", or map.get returns
 * null and the call throws.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.system.utils.Utility;

import com.renbetix.stewardguide.bean.CalculateVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 计算工具补
 */
public class CalculateUtils {
	/**
	 * 运费计算器
	 * @param list 购物车
	 * @param map 按商品id汇总的数量与金额
	 */
	public static void calculateCommodityFreight(List<TGoodsCartEntity> list, Map<String, CalculateVO> map) {
		// Goods whose total reached the free-freight threshold; every later row of those goods
		// gets zero fare.
		List<String> freeFareGoodsIds =  new ArrayList<String>();
		List<String> firstFareGoodsIds =  new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			TGoodsCartEntity entity = list.get(i);
			String type = entity.getFareType();
			if (!Utility.isEmpty(type)) {
				if (type.equals("0")) {
					entity.setFare(BigDecimal.ZERO);
				} else if (type.equals("1")) {
					if (!Utility.isEmpty(entity.getFarePreferentialType())) {
						switch (entity.getFarePreferentialType()) {
						case "0":
							// Example: farePre 8 and quantity 3 give a fare of 24.
							entity.setFare(entity.getFarePre().multiply(entity.getQuantity()));
							break;
						case "1":
							boolean flag = true;
							for (int j = 0; j < freeFareGoodsIds.size(); j++) {
								if (entity.getGoodsId().equals(freeFareGoodsIds.get(j))) {
									entity.setFare(BigDecimal.ZERO);
									flag = false;
								}
							}
							if (flag) {
								// The threshold is compared against the goods' summed money from
								// the map, not this row's amount, so all rows of one goods qualify
								// together.
								BigDecimal money = map.get(entity.getGoodsId()).getMoney();
								if (money.compareTo(entity.getGoodsFarePreferential()) >= 0) {
									freeFareGoodsIds.add(entity.getGoodsId());
									entity.setFare(BigDecimal.ZERO);
								}else {
									entity.setFare(entity.getFarePre().multiply(entity.getQuantity()));
								}
							} 
							break;
						case "2":
							boolean flag1 = true;
							for (int j = 0; j < firstFareGoodsIds.size(); j++) {
								if (entity.getGoodsId().equals(firstFareGoodsIds.get(j))) {
									// Later rows of a goods already charged the first-unit fare
									// pay only goodsFarePreferential per unit.
									entity.setFare(entity.getGoodsFarePreferential().multiply(entity.getQuantity()));
									flag1 = false;
								}
							}
							if (flag1) {
								// Example: farePre 10, preferential 3, total number 3, split into
								// rows of quantity 2 and 1. The first row gets 10 + 3 * (2 - 1) =
								// 13, the second 3 * 1 = 3, for 16 in all.
								if (map.get(entity.getGoodsId()).getNumber().compareTo(BigDecimal.ONE) > 0) {
									firstFareGoodsIds.add(entity.getGoodsId());
									entity.setFare(entity.getFarePre().add(entity.getGoodsFarePreferential().multiply((entity.getQuantity().subtract(BigDecimal.ONE)))));
								}else {
									entity.setFare(entity.getFarePre());
								}
								entity.setFlag("Y");
							} 
							break;
						default:
							break;
						}
					}
				}
			}else {
				// An empty fare type means zero fare. A non-empty type other than "0" or "1"
				// leaves the fare unchanged.
				entity.setFare(BigDecimal.ZERO);
			}
		}
	}
}
