/*
 * Room database class that registers Student as its only entity at schema version 1.
 */
package com.info.itwizz.msceiaexamapplications.modelclass;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.info.itwizz.msceiaexamapplications.databasepojo.Student;

@Database(entities = {Student.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
}
