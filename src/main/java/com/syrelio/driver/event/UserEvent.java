/*
 * Event carrying only a user-related type code.
 */
package com.syrelio.driver.event;

public class UserEvent {
    public int type;

    public UserEvent(int type) {
        this.type = type;
    }
}
