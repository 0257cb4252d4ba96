package com.dorbetec.step.bloodPressure.pressureDb;

import androidx.room.RoomDatabase;

/**
 * Room database exposing the single DAO for PressureRecord rows.
 */
public abstract class PressureDataBase extends RoomDatabase {
    public abstract PressureDao getPressureDao();
}
