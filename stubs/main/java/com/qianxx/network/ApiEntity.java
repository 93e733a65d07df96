package com.qianxx.network;

/**
 * Stand-in for the maker's network library: the envelope of every answer of the back end. A code
 * other than 200 is an error whose msg is meant for the user; data holds the answer itself.
 */
public class ApiEntity {
    public int code;
    public String msg;
    public Object data;
}
