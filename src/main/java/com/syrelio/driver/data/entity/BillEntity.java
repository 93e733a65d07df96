/*
 * One page of bills: its items and the total as the server sends it.
 */
package com.syrelio.driver.data.entity;

import java.util.List;

public class BillEntity {
    public List<BillItemEntity> list;
    public String total;
}
