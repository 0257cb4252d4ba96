/*
 * Access contract for the sign table: store a day, and watch the most recent n days.
 */
package com.dorbetec.baselib.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SignDao {
    void insert(Sign d);

    LiveData<List<Sign>> getRecentSigns(int n);
}
