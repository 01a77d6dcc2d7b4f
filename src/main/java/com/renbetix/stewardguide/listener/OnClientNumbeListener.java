/*
 * Both paging values arrive as strings, so implementers must parse them before doing arithmetic.
 */
package com.renbetix.stewardguide.listener;

/**
 * 客户列表支持分页，将页数和每页数传给Fragment
 */
public interface OnClientNumbeListener {
    void clientNumber(String pageNum, String pageSize);
}
