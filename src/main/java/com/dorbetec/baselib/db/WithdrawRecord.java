/*
 * Row for the withdraw_record table; date is the primary key, and the two String fields may be
 * null.
 */
package com.dorbetec.baselib.db;

public class WithdrawRecord {

    public long date;//主键

    public int bankQueueNum;

    public String type;

    public int countdownVideoCount;

    public String amountString;
}
