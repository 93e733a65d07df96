package com.qianxx.network;

/**
 * Stand-in for the maker's network library: an answer of the back end whose code is not 200.
 */
public class RequestError extends RuntimeException {
    private final int mErrCode;

    public RequestError(int errCode, String message) {
        super(message);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }
}
