/*
 * Declares the Room database with the single PressureRecord table at schema version 1, and exposes
 * its DAO.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {PressureRecord.class}, version = 1, exportSchema = false)
public abstract class PressureDataBase extends RoomDatabase {
    public abstract PressureDao getPressureDao();
}
