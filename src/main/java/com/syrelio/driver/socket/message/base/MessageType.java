/*
 * Holds the int codes put into a sent message's type field.
 */
package com.syrelio.driver.socket.message.base;

/**
 * The types of the messages that the app sends to the server.
 */
public class MessageType {
    public static final int UPLOAD_LOCATION = 1;
}
