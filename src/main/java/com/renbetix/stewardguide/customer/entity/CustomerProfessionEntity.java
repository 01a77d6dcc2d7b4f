/*
 * Tree node for the profession picker: each node has a name and children of the same type, nesting
 * down to nodes that have no list.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.List;

/**
 * 职业（assets/customerProfession.json）：行业 → 职业 → 职位，逐级嵌套。
 */
public class CustomerProfessionEntity {

    private String name;
    private List<CustomerProfessionEntity> list;    // 下一级

    public String getName() {
        return name;
    }

    public List<CustomerProfessionEntity> getList() {
        return list;
    }
}
