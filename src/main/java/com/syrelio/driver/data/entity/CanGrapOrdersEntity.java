/*
 * The count of orders in the pool, as the server returns it.
 */
package com.syrelio.driver.data.entity;

public class CanGrapOrdersEntity {
    public int orderCount;

    public int getOrderCount() {
        return orderCount;
    }
}
