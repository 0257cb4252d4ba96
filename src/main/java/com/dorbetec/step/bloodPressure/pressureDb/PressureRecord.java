/*
 * Room entity for one reading. It is also Parcelable, so it can travel in an intent between
 * screens. The parcel constructor must read the fields in the same order writeToParcel writes
 * them: id, recordTime, diastolic, systolic, pulse.
 */
package com.dorbetec.step.bloodPressure.pressureDb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class PressureRecord implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Epoch milliseconds.
     */
    public long recordTime;
    public int diastolic;
    public int systolic;
    public int pulse;

    /**
     * Room builds rows through this no-argument constructor.
     */
    public PressureRecord() {

    }

    @Ignore
    protected PressureRecord(Parcel in) {
        id = in.readInt();
        recordTime = in.readLong();
        diastolic = in.readInt();
        systolic = in.readInt();
        pulse = in.readInt();
    }

    public static final Creator<PressureRecord> CREATOR = new Creator<PressureRecord>() {
        @Override
        public PressureRecord createFromParcel(Parcel in) {
            return new PressureRecord(in);
        }

        @Override
        public PressureRecord[] newArray(int size) {
            return new PressureRecord[size];
        }
    };

    @Override
    public String toString() {
        return "PressureRecord{" +
                "id=" + id +
                ", recordTime=" + recordTime +
                ", diastolic=" + diastolic +
                ", systolic=" + systolic +
                ", pulse=" + pulse +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(recordTime);
        dest.writeInt(diastolic);
        dest.writeInt(systolic);
        dest.writeInt(pulse);
    }
}
