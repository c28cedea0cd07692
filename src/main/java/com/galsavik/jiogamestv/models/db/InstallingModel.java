package com.galsavik.jiogamestv.models.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class InstallingModel {
    private static final String TAG = DownloadingModel.class.getSimpleName();
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "package_name")
    private String package_name;
    @ColumnInfo(name = "time_stamp")
    private String time_stamp;

    public int getId() {
        return id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    @Override
    public String toString() {
        // Output starts with SingleItemModel rather than the class name, followed by id,
        // time_stamp and package_name in that order.
        return "SingleItemModel{ id='" + id + "', time_stamp='" + time_stamp + "', package_name='" + package_name + "'" + '}';
    }
}
