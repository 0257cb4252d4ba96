/*
 * Holds one withdraw choice: its icon resource, its gold and money labels, and the amount reported
 * through SelectInfo.
 */
package com.dorbetec.reward.adapter;

public class WithdrawItem {
    public WithdrawItem(int image, String goldText, String moneyText, int amount) {
        this.iconRes = image;
        this.goldText = goldText;
        this.moneyText = moneyText;
        this.amount = amount;
    }


    public int iconRes;
    public String goldText;
    public String moneyText;
    public int amount;

}
