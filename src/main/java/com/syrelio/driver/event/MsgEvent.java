/*
 * Event for messages: a type code and one payload object.
 */
package com.syrelio.driver.event;

public class MsgEvent {
    public int type;
    public Object obj1;

    public MsgEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }
}
