/*
 * One message from the server: its id, title, content, how it is spoken and its read status.
 */
package com.syrelio.driver.data.entity;

public class MessageEntity {
    public String uuid;
    public String title;
    public String content;
    /** 1: the content is spoken, else the title. */
    public int sendType;
    /** 1 未读 */
    public int status;
}
