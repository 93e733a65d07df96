/*
 * Copies a WorkInfoEntity's orderCount and income by writing it to JSON and reading that back;
 * absent fields stay zero.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.WorkInfoEntity;

public class HomePageVO {
    public int orderCount;
    public double income;

    public static HomePageVO convert(WorkInfoEntity entity) {
        return JSON.parseObject(JSON.toJSONString(entity), HomePageVO.class);
    }
}
