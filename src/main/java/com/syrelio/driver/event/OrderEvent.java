/*
 * Event with a type code and up to two payloads; the two-argument constructor leaves obj2 null.
 */
package com.syrelio.driver.event;

public class OrderEvent {
    public int type;
    public Object obj1;
    public Object obj2;

    public OrderEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }

    public OrderEvent(int type, Object obj1, Object obj2) {
        this(type, obj1);
        this.obj2 = obj2;
    }
}
