/*
 * Room data-access interface for PressureRecord rows. It offers an observable list ordered newest
 * first, plus insert and delete.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PressureDao {

    /**
     * Room re-runs this query and emits a new list to observers after writes to the PressureRecord
     * table.
     */
    @Query("SELECT * FROM PressureRecord ORDER BY recordTime DESC")
    LiveData<List<PressureRecord>> getRecords();

    /**
     * REPLACE makes insert also serve as update: a row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PressureRecord record);

    /**
     * Room matches the row to delete by its primary key, id.
     */
    @Delete
    void delete(PressureRecord record);
}
