package com.syrelio.driver.module.vo;

/**
 * 钱包信息
 */
public class MyWalletVO {
    /** 余额 */
    public double balance;
    /** 提现手续费说明 */
    public String poundageTitle;
    /** 1 可以提现 */
    public int canWishdraw;
}
