package com.dorbetec.step.bloodPressure.pressureDb;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Record access, with PressureDao_Impl as the implementation the database creates.
 */
public interface PressureDao {

    LiveData<List<PressureRecord>> getRecords();

    void insert(PressureRecord record);

    void delete(PressureRecord record);
}
