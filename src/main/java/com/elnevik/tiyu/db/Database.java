/*
 * Room database over reminders and sport records. It is reached through one static instance that
 * App assigns at startup, and getDao returns its single DAO.
 */
package com.elnevik.tiyu.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Update;

import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.bean.SportRecord;

import java.util.List;

@androidx.room.Database(entities = {Notify.class, SportRecord.class}, version = 1)
public abstract class Database extends RoomDatabase {

    public static Database database;

    // Throws if called before App.onCreate has set the static instance.
    public static SportDao getDao() {
        return database.sportDao();
    }

    public abstract SportDao sportDao();

    @Dao
    public interface SportDao {
        @Insert
        void insertNotify(Notify notify);

        @Update
        void updateNotify(Notify notify);

        @Query("SELECT * FROM Notify WHERE userId = :userId")
        List<Notify> queryNotify(int userId);

        /**
         * Returns the pending reminder with the earliest time, or null when no row has status 1.
         */
        @Query("SELECT * FROM Notify WHERE userId = :userId AND status = 1 ORDER BY time LIMIT 1")
        Notify queryNextNotify(int userId);

        /**
         * An edited record keeps its id, so REPLACE overwrites that row. A new record with id 0
         * gets a generated id.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void saveSportRecord(SportRecord sportRecord);

        @Delete
        void removeSportRecord(SportRecord sportRecord);

        @Query("SELECT * FROM SportRecord WHERE userId = :userId ORDER BY id")
        List<SportRecord> querySportRecordByUserId(int userId);
    }
}
