/*
 * Groups everything submitted for one goods item: two specification strings, a spec header, the
 * base record (AddBaseGoodsVO), per-spec stock rows (GoodsSpecInfoVO) and pictures. The getters
 * for the header, base record and stock list create an empty object on first read and keep it, so
 * callers can fill nested fields without null checks and later reads return the same instance.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PutawayGoodsVO implements Serializable {

    private String specificationOneStr;
    private String specificationTwoStr;
    private GoodsSpecInfoHeaderVO specHeadersJson;
    private AddBaseGoodsVO goodsJson;
    private List<GoodsSpecInfoVO> goodsStockJsonArray;
    /**
     * Created eagerly rather than in the getter, so setPicJsonArray(null) makes getPicJsonArray
     * return null, unlike the three lazily created members.
     */
    private List<GoodsPicVO> picJsonArray=new ArrayList<>();

    public List<GoodsPicVO> getPicJsonArray() {
        return picJsonArray;
    }

    public void setPicJsonArray(List<GoodsPicVO> picJsonArray) {
        this.picJsonArray = picJsonArray;
    }

    public GoodsSpecInfoHeaderVO getSpecHeadersJson() {
        if(specHeadersJson==null){
            specHeadersJson=new GoodsSpecInfoHeaderVO();
        }
        return specHeadersJson;
    }

    public void setSpecHeadersJson(GoodsSpecInfoHeaderVO specHeadersJson) {
        this.specHeadersJson = specHeadersJson;
    }

    public List<GoodsSpecInfoVO> getGoodsStockJsonArray() {
        // Returns the same list on each call, so elements added to the result stay in this object.
        if(goodsStockJsonArray==null){
            goodsStockJsonArray= new ArrayList<>();
        }
        return goodsStockJsonArray;
    }

    public void setGoodsStockJsonArray(List<GoodsSpecInfoVO> goodsStockJsonArray) {
        this.goodsStockJsonArray = goodsStockJsonArray;
    }

    public AddBaseGoodsVO getGoodsJson() {
        if(goodsJson==null){
            goodsJson=new AddBaseGoodsVO();
        }
        return goodsJson;
    }

    public void setGoodsJson(AddBaseGoodsVO goodsJson) {
        this.goodsJson = goodsJson;
    }

    public String getSpecificationOneStr() {
        return specificationOneStr;
    }

    public void setSpecificationOneStr(String specificationOneStr) {
        this.specificationOneStr = specificationOneStr;
    }

    public String getSpecificationTwoStr() {
        return specificationTwoStr;
    }

    public void setSpecificationTwoStr(String specificationTwoStr) {
        this.specificationTwoStr = specificationTwoStr;
    }
}
