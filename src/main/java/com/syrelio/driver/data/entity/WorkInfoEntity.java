/*
 * Fetched through UserRepository.reqWorkInfo as an order count and an income.
 */
package com.syrelio.driver.data.entity;

/**
 * 今日工作信息
 */
public class WorkInfoEntity {
    public int orderCount;
    public double income;
}
