/*
 * Access contract for withdraw_record: read every row directly or as LiveData, insert one or many
 * rows, and update a list of rows.
 */
package com.dorbetec.baselib.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface WithdrawRecordDao {

    List<WithdrawRecord> getAll();

    void insert(WithdrawRecord record);

    void insertAll(List<WithdrawRecord> records);

    LiveData<List<WithdrawRecord>> observeAll();

    void update(List<WithdrawRecord> records);
}
