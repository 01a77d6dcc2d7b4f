/*
 * Builds filter-condition data for member cards and their grades as CustomerScreenVO entries
 * holding CodeVo options. createMemberScreenData appends a "member" condition with an all option
 * plus one option per card, and it also flattens every card's grades into memberGradeList, with an
 * all option at index 0. createMemberGradeScreenData then filters that flat list by the chosen
 * card ids into a "memberGrade" condition.
 */
package com.renbetix.stewardguide.customer.utils;

import com.renbetix.stewardguide.card.entity.MemberGradeScreenListEntity;
import com.renbetix.stewardguide.card.entity.MemberScreenListEntity;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomerListUtils {

    /**
     * 会员卡适配器数据
     * @param screenList 适配器数据
     * @param memberCardList 会员卡数据
     */
    public static void createMemberScreenData(List<CustomerScreenVO> screenList
            , List<MemberScreenListEntity> memberCardList, List<CodeVo> memberGradeList) {
        CustomerScreenVO vo = new CustomerScreenVO();
        vo.setTitle("会员卡");
        vo.setConditionKey("member");
        List<CodeVo> list = new ArrayList<>();
        // The all option has an empty id and starts selected; every option here uses chooseType
        // "2".
        CodeVo codeVo = new CodeVo();
        codeVo.setName("全部");
        codeVo.setId("");
        codeVo.setIsSelect("1");
        codeVo.setChooseType("2");
        list.add(codeVo);
        for (MemberScreenListEntity entity : memberCardList) {
            CodeVo screenVo = new CodeVo();
            screenVo.setName(entity.getVipCardName());
            screenVo.setId(entity.getId());
            screenVo.setChooseType("2");
            list.add(screenVo);
            List<MemberGradeScreenListEntity> gradeList = entity.getVipCardLevels();
            if (gradeList != null) {
                for (MemberGradeScreenListEntity gradeEntity : gradeList) {
                    CodeVo gradeVo = new CodeVo();
                    // A grade's label is the card name, a line break, then the grade name, and its
                    // parentId links it to its card for later filtering.
                    gradeVo.setName(entity.getVipCardName() + "\n" + gradeEntity.getName());
                    gradeVo.setId(gradeEntity.getId());
                    gradeVo.setParentId(entity.getId());
                    gradeVo.setChooseType("2");
                    memberGradeList.add(gradeVo);
                }
            }
        }
        vo.setContent(list);
        screenList.add(vo);
        //初始
        CodeVo codeListVo = new CodeVo();
        codeListVo.setName("全部");
        codeListVo.setId("");
        codeListVo.setIsSelect("1");
        codeListVo.setParentId("");
        codeListVo.setChooseType("2");
        // Added at the front after the loop so it heads the grade list; memberGradeList is
        // appended to, never cleared, so each call adds another full set.
        memberGradeList.add(0, codeListVo);
    }

    /**
     * 会员等级适配器数据
     * @param screenList 数据集合
     * @param listEntities 适配器列表
     * @param classList 会员卡等级列表
     */
    public static void createMemberGradeScreenData(List<CustomerScreenVO> screenList, List<CodeVo> listEntities
            , List<CodeVo> classList, String vipCardIds) {
        // classList is cleared and then used as the condition's content, so an earlier condition
        // that holds the same list sees the new contents.
        classList.clear();
        CustomerScreenVO vo = new CustomerScreenVO();
        vo.setTitle("会员卡等级");
        vo.setConditionKey("memberGrade");
        for (CodeVo codeVo : listEntities) {
            // Matching checks whether parentId is a substring of vipCardIds; with "12,15",
            // parentIds "12", "15" and "2" all pass. The empty-id all option is always kept.
            if (vipCardIds.contains(codeVo.getParentId()) || Utility.isEmpty(codeVo.getId())) {
                classList.add(codeVo);
            }
        }
        vo.setContent(classList);
        screenList.add(vo);
    }
}
