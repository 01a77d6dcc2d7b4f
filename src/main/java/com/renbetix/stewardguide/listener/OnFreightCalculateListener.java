/*
 * All six inputs are BigDecimal, so the weights, volume and freights keep exact decimal precision
 * for the calculation.
 */
package com.renbetix.stewardguide.listener;

import java.math.BigDecimal;

/**
 * 运费和体积相关的计算
 */
public interface OnFreightCalculateListener {

    void freightCalculate(BigDecimal weightStatistical, BigDecimal volume, BigDecimal firstWeight,
                          BigDecimal firstFreight, BigDecimal secondWeight, BigDecimal secondFreight);
}
