/*
 * Carries a type and up to three untyped values; SocketClient reads obj1 as Integer and obj2, obj3
 * as String.
 */
package com.syrelio.driver.socket;

/**
 * A message that a screen asks the socket client to send.
 */
public class SocketEvent {
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    /**
     * Leaves obj2 and obj3 null.
     */
    public SocketEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }

    public SocketEvent(int type, Object obj1, Object obj2, Object obj3) {
        this(type, obj1);
        this.obj2 = obj2;
        this.obj3 = obj3;
    }
}
