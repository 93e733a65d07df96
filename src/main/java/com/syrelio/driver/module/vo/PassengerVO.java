/*
 * Holds a passenger's face and mobile; being Serializable, it can be put into an Intent or Bundle.
 */
package com.syrelio.driver.module.vo;

import java.io.Serializable;

/**
 * 乘客信息
 */
public class PassengerVO implements Serializable {
    public String face;
    public String mobile;

    /** The mobile's last four digits, or the whole of a shorter one. */
    public String getPassengerPhoneEnd() {
        // For example "12345678" gives "5678", "123" stays "123" and null stays null.
        return mobile == null || mobile.length() < 4 ? mobile : mobile.substring(mobile.length() - 4);
    }
}
