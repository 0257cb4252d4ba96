package com.dorbetec.reward.scratch;

/**
 * Rows of the scratch card's prize table. The table has a "matches" row (header, then the prize
 * image with 6..1 matches) and an "award" row (header, the cash award, then boxes).
 */
public class ScratchWinDesc {

    public static class WinDescItem {
        /** 0 prize image with a match count, 1 cash award, 2 box award, 3 matches header, 4 award header. */
        public int type;
        public int imageRes;
        public int count;
        public int cashAmount;
    }
}
