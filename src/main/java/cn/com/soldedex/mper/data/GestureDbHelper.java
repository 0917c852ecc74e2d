package cn.com.soldedex.mper.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GestureDbHelper extends SQLiteOpenHelper{
	
	public static final String TABLE_GUSTURE_INFO="gusture_info";//手势表
	public static final String TABLE_MENU_INFO="menu_info";//菜单表
	public static final String DATABASENAME="gusture.db";//数据库名称
    private static final int DATABASEVERSION=3;//版本
    
	public GestureDbHelper(Context context) {
		// A version change leads to onUpgrade, which handles upgrades from version 1 or 2.
		super(context, DATABASENAME, null,DATABASEVERSION);
	}
	//第一次创建数据库调用的到方法
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlCreTableg="CREATE TABLE IF NOT EXISTS "+TABLE_GUSTURE_INFO+" (mobilePhone VARCHAR,lock VARCHAR)";
		db.execSQL(sqlCreTableg);
		String sqlCreTablem="CREATE TABLE IF NOT EXISTS "+TABLE_MENU_INFO+" (id VARCHAR,version VARCHAR,url VARCHAR,name VARCHAR,imgurl VARCHAR,title VARCHAR,description VARCHAR)";
		db.execSQL(sqlCreTablem);
	}
   
	//升级数据库
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Going from 1 to 2 or later drops the gesture table, which loses its rows, and then recreates the
	    // missing tables.
	    if(oldVersion==1 && newVersion>=2){
	    	db.execSQL("drop table "+TABLE_GUSTURE_INFO);
	    	onCreate(db);
	    }
	    
	    // Going from 2 to 3 only creates tables that do not exist, which adds menu_info and keeps
	    // existing data. A jump from 1 straight to 3 is handled by the branch above.
	    if(oldVersion==2 && newVersion==3){
	    	onCreate(db);
	    }
	}
	
}
