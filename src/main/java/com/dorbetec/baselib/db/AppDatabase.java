/*
 * Room database declaration giving access to the DAOs for the sign and withdraw_record tables.
 */
package com.dorbetec.baselib.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SignDao signDao();

    public abstract WithdrawRecordDao withdrawRecordDao();
}
