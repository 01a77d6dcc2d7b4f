package com.renbetix.stewardguide.customer.entity;

/**
 * 顾客资料（JsonParse.getClientDetailInfo 的 "person"）。
 */
public class CustomerEntity {

}
