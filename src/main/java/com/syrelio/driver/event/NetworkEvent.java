/*
 * Event carrying only a network-related type code.
 */
package com.syrelio.driver.event;

public class NetworkEvent {
    public int type;

    public NetworkEvent(int type) {
        this.type = type;
    }
}
