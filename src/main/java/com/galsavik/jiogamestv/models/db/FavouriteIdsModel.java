package com.galsavik.jiogamestv.models.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class FavouriteIdsModel implements Serializable {
    private static final String TAG = "FavouriteIdsModel";
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int id;
    @ColumnInfo(name = "time_stamp")
    private String time_stamp;
    @ColumnInfo(name = "gameId")
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }


    public void setGameId(int gameId) {
        this.gameId = gameId;
    }


    @Override
    public String toString() {
        // Prints under the label SingleItemModel, for example id 3 and gameId 7 give
        // SingleItemModel{ id='3', time_stamp='…', gameId='7'}.
        return "SingleItemModel{ id='" + id + "', time_stamp='" + time_stamp + "', gameId='" + gameId + "'" + '}';
    }

}
