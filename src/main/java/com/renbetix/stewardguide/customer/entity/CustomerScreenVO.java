/*
 * Describes one custom search filter: a title, the CodeVo options to choose from, a default and a
 * saved default value, and the key the choice is queried under.
 */
package com.renbetix.stewardguide.customer.entity;

import com.renbetix.stewardguide.goods.entity.CodeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户备案-自定义搜索
 */

public class CustomerScreenVO {
    /**
     * MY_FILING and OTHER_FILING use the same strings "1" and "2" as the two filing action types,
     * so a value can only be read correctly together with the filter it belongs to.
     */
    public final static String MY_FILING = "1";    //我的备案
    public final static String OTHER_FILING = "2";    //我的下级
    public final static String FILING_ACTION_TYPE_1 = "1";   //线下备案
    public final static String FILING_ACTION_TYPE_2 = "2";  // 非线下备案(微信导入、非线下微信导入、扫码接收)


    private String title;  //标题。 如：全部客户
    private List<CodeVo> content;//内容。 如： 营业员A
    private String defaultVal;  //默认选择值
    private String conditionKey;//查询条件Key
    private String saveDefaultVal;  //默认选择值

    /**
     * Creates and stores an empty ArrayList on the first read, so callers can add options straight
     * to the returned list; a later setContent(null) restores this fallback.
     */
    public List<CodeVo> getContent() {
        if(content==null){
            content=new ArrayList<>();
        }
        return content;
    }

    public void setContent(List<CodeVo> content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConditionKey() {
        return conditionKey;
    }

    public void setConditionKey(String conditionKey) {
        this.conditionKey = conditionKey;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getSaveDefaultVal() {
        return saveDefaultVal;
    }

    public void setSaveDefaultVal(String saveDefaultVal) {
        this.saveDefaultVal = saveDefaultVal;
    }
}
