/*
 * Turns a bill entity into a bill item view object by writing it to JSON and parsing that text
 * back. Fields match by JSON name, so createTime fills time.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syrelio.driver.data.entity.BillItemEntity;

/**
 * 账单信息
 *
 * @property money 现金
 * @property time 创建时间
 */
public class BillItemVO {

    /**
     * 账单创建时间
     */
    @JSONField(name = "createTime")
    public long time;

    /**
     * 账单金额
     */
    @JSONField(name = "money")
    public double money;

    /**
     * 金额变动类型
     */
    @JSONField(name = "type")
    public int type;

    public String remark;

    /**
     * 带符号的金额变动， 例如+100， -100
     */
    public String signedMoney;

    // from JSON
    public static BillItemVO createFrom(BillItemEntity entity) {
        BillItemVO vo;
        // A null entity gives an empty item with zero time and money and null strings, never a
        // null result.
        if (entity == null) {
            vo = new BillItemVO();
        } else {
            String strJson = JSON.toJSONString(entity);
            vo = JSON.parseObject(strJson, BillItemVO.class);
        }
        return vo;
    }
}
