/*
 * Creates the letters.db store at version 1 with one table. Each row holds an auto-numbered id, a
 * word, and a difficulty level kept as text; upgrades do nothing.
 */
package com.lannerel.DrawAndGuess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LetterSQLOpenHelper extends SQLiteOpenHelper {

	public LetterSQLOpenHelper(Context context) {
		super(context, "letters.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		System.out.println("create database");
		//表名为letters db名为letters.db   id为主键自增量  name为单词  level为难度等级
		db.execSQL("create table letters (id integer primary key autoincrement, name varchar(20) , level varchar(20))");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
