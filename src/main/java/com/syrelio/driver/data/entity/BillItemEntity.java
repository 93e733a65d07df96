/*
 * One bill line with its time, amount, income or spending type and remark, formatted with a sign.
 */
package com.syrelio.driver.data.entity;

import java.math.BigDecimal;

public class BillItemEntity {
    /** 1 收入, 2 支出 */
    public static final int TYPE_INCOME = 1;

    public long createTime;
    public double money;
    public int type;
    public String remark;

    /**
     * The amount with its sign, "+" for income and "-" for spending: 100 gives "+100", 12.5 gives
     * "-12.5".
     */
    public String getSignedMoney() {
        // Any type other than TYPE_INCOME gets a minus sign.
        return (type == TYPE_INCOME ? "+" : "-") + BigDecimal.valueOf(money).stripTrailingZeros().toPlainString();
    }
}
