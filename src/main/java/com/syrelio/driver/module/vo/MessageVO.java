/*
 * Copies a MessageEntity's uuid, title, content, send type and status by a JSON round trip; fields
 * the entity lacks keep their defaults.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.MessageEntity;

public class MessageVO {
    public String uuid;
    public String title;
    public String content;
    public int sendType;
    public int status;

    public static MessageVO convert(MessageEntity entity) {
        return JSON.parseObject(JSON.toJSONString(entity), MessageVO.class);
    }
}
