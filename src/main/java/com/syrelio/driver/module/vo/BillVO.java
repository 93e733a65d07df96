/*
 * Builds the bill list root from a bill entity through a JSON round trip. Entries under "list" are
 * parsed into bill item objects, and "total" is kept as text.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.BillEntity;

import java.util.List;

/**
 * 账单信息 root 节点
 *
 * @property list 账单信息列表
 * @property total 查询结果总数目
 */
public class BillVO {

    /**
     * 账单信息列表
     */
    @JSONField(name = "list")
    public List<BillItemVO> bills;

    /**
     * 查询结果总数目
     */
    @JSONField(name = "total")
    public String total;

    // from JSON
    public static BillVO createFrom(BillEntity entity) {
        BillVO vo;
        // For a null entity both bills and total stay null, so a caller gets no empty list to
        // iterate.
        if (entity == null) {
            vo = new BillVO();
        } else {
            String strJson = JSON.toJSONString(entity);
            vo = JSON.parseObject(strJson, BillVO.class);
        }
        return vo;
    }
}
