/*
 * Stores and reads letter names with a level in the SQLite table letters, through a helper built
 * from the given Context. Each method opens its own database from the helper, runs one or two
 * statements with bound arguments, and closes it before returning, so calls need no set-up order.
 */
package com.lannerel.DrawAndGuess.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lannerel.DrawAndGuess.LetterSQLOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LetterDao {
	private LetterSQLOpenHelper helper;  //后台数据库对象
	
	// 构造方法创建数据库帮助对象
	public LetterDao(Context context){
		helper = new LetterSQLOpenHelper(context);
	}
	
	// 向数据添加字母及字母级别
	public void add(String name,String level){
		System.out.println("add database message");
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("insert into letters (name,level) values (?,?)",new Object[]{name,level});
		db.close();
	}
    
	// 查询
	public boolean find(String name){
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor  cursor = db.rawQuery("select * from letters where name=?", new String[]{name});
		// True when at least one row has this name; duplicate rows still give true.
		boolean result = cursor.moveToNext();
		cursor.close();
		db.close();
		return result;
	}
	
	// 从指定级别和级别 3 的字母中随机返回一个字母
	public String getLetter(int level){
		Random random =new Random();
		List<String> letters = new ArrayList<String>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from letters where level=?",
				new String[]{level+""});
		while(cursor.moveToNext()){
			letters.add(cursor.getString(cursor.getColumnIndex("name")));
		}
	cursor.close();
	// Level-3 names are always added; when level is 3 they are added twice, doubling their chance.
	cursor=db.rawQuery("select * from letters where level=?", 
			new String[]{"3"});
	while(cursor.moveToNext()){
		letters.add(cursor.getString(cursor.getColumnIndex("name")));
	}
	// Picks an index from 0 to size-1; with no rows at either level, size is 0 and nextInt throws
	// IllegalArgumentException.
	String result = letters.get(random.nextInt(letters.size()));
	cursor.close();
	db.close();
	return result;
	}
	
	    //update数据 
		  public void update(String name,Integer level){
		  SQLiteDatabase db = helper.getWritableDatabase(); 
		  // Changes every row with this name; an unknown name changes nothing.
		  db.execSQL("update letters set level=? where name =?",new Object[]{level,name});
		  db.close();
		   }
		  
		  //delete数据
		  public void delete(String name){
			  SQLiteDatabase db = helper.getWritableDatabase();
			  db.execSQL("delete from letters where name=?",new Object[]{name});
			  db.close();
		  }
}
