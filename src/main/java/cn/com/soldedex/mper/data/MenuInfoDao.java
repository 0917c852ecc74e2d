/*
 * Stores and reads menu entries in the menu_info table of the database that GestureDbHelper opens.
 * init must run first: it opens the writable database into a static field that every method uses,
 * and until it succeeds those methods fail with a NullPointerException. Entry fields are written
 * into columns under different names, and loadMenuItems reads them back through the same mapping.
 */
package cn.com.soldedex.mper.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.MenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 *在使用公共模块方法的时候，需要在调用这些方法之前
 * 调用init方法，init方法，init方法，此方法需要获取上下文，
 * 打开数据库
 */
public class MenuInfoDao {
    private static MenuInfoDao instance = null;   //单一实例
    private static SQLiteDatabase db = null;
    private static GestureDbHelper dbHelper = null;
    
	public static MenuInfoDao getInstance(){
		// All state is static, so every returned object, new or cached, works on the same
		// database.
		return null == instance ? new MenuInfoDao() : instance;
	}
	
	/**
	 * 方法使用需要sqLiteOpenHelper对象
	 * @param context
	 */
	public static void init(Context context) {
		
        try {
        	dbHelper  = new GestureDbHelper(context);
        	// On failure the error is only logged and db keeps its earlier value, which is null on
        	// first use.
        	db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
             Logger.warn("数据库初始化失败", e.toString());
             e.printStackTrace();
        }
    }
	
	public long insertMenuItem(MenuEntry menuEntry){
		ContentValues values=new ContentValues();
		// title goes to id, id to version, icon URL to url, link URL to imgurl, type to name,
		// group to description and sort key to title; loadMenuItems undoes exactly this mapping,
		// so the two must change together.
		values.put("id",menuEntry.getTitle());
		values.put("version",menuEntry.getId());
		values.put("url",menuEntry.getIconUrl());
		values.put("imgurl",menuEntry.getLinkUrl());
		values.put("name",menuEntry.getType());
		values.put("description", menuEntry.getGroupId());
		values.put("title", menuEntry.getSortKey());
		return  db.insert(GestureDbHelper.TABLE_MENU_INFO, null, values);
	}
	
	/**
	 * Reads all rows of menu_info whatever tableName is passed, and returns true only for a
	 * non-empty list.
	 */
	public  boolean hasMenuItems(String tableName){
		List<MenuEntry> menuList=loadMenuItems();
		return menuList==null || menuList.size()==0 ? false : true;
	}
	
	public  void clearMenuItems(){
		if(hasMenuItems(GestureDbHelper.TABLE_MENU_INFO)){
			db.execSQL("delete from menu_info");
		}
	}
	
	public Cursor queryAllMenuItems(){
		return db.rawQuery("SELECT * FROM menu_info", null);
	}
	
	public List<MenuEntry> loadMenuItems(){
		List<MenuEntry> menuList=new ArrayList<MenuEntry>();
		Cursor cursor=null;
		try {
			cursor=queryAllMenuItems();
			// A missing column gives index -1 and makes getString throw, which ends the loop
			// early.
			while(cursor.moveToNext()) {
				MenuEntry menuEntry=new MenuEntry();
				menuEntry.setTitle(cursor.getString(cursor.getColumnIndex("id")));
				menuEntry.setId(cursor.getString(cursor.getColumnIndex("version")));
				menuEntry.setLinkUrl(cursor.getString(cursor.getColumnIndex("imgurl")));
				menuEntry.setIconUrl(cursor.getString(cursor.getColumnIndex("url")));
				menuEntry.setType(cursor.getString(cursor.getColumnIndex("name")));
				menuEntry.setGroupId(cursor.getString(cursor.getColumnIndex("description")));
				menuEntry.setSortKey(cursor.getString(cursor.getColumnIndex("title")));
				menuList.add(menuEntry);
			}
		} catch (Exception e) {
			// return the entries read so far
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return menuList;
	}
}
