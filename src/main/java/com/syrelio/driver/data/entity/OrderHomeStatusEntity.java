/*
 * The driver's working status on the home screen, read as listening or resting.
 */
package com.syrelio.driver.data.entity;

public class OrderHomeStatusEntity {
    /** 1 听单中, else 休息中 */
    public int workStatus;
}
