/*
 * Declares the permission flags as enum constants, so callers can refer to them by name. Only some
 * constants carry a comment; the rest are used by name as they stand.
 */
package com.renbetix.stewardguide.system.utils;

/**
 * @discrption 权限标识
 */

public enum AppPermission {
    CKDP,
    /**
     * 标记单品
     */
    BJDP,
    /**
     * 商品管理
     */
    SPGL,
    /**
     * 查看商品
     */
    CKSP,
    /**
     * 添加商品
     */
    TJSP,
    /**
     * 编辑商品
     */
    BJSP,
    /**
     * 上传商品
     */
    SCSP,
    /**
     * 上架商品
     */
    SJSP,
    /**
     * 下架商品
     */
    XJSP,
    SXSP,
    /**
     * 分类管理
     */
    FLGL,
    /**
     * 优惠券管理
     */
    YHQGL,
    /**
     * 查看优惠券
     */
    CKYHQ,
    ZJYHQ,
    /**
     * 删除优惠券
     */
    SCYHQ,
    CJCZM
}
