package com.renbetix.stewardguide.order.listener;

//下单时添加客户
public interface OrderAddCustomerListener {
}
