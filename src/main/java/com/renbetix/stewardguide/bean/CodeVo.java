/*
 * Plain holder pairing a QR-code type string with a goods id; both fields are package-private, so
 * classes in this package can also read them directly.
 */
package com.renbetix.stewardguide.bean;

public class CodeVo {

	String qrcodetype;
	String goodsId;

	public String getQrcodetype() {
		return qrcodetype;
	}

	public void setQrcodetype(String qrcodetype) {
		this.qrcodetype = qrcodetype;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
