/*
 * Base list adapter that keeps its rows in a caller-supplied ArrayList and answers count, item and
 * id from it, leaving getView to subclasses; a row's id is its position.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器 
 *
 */
public  abstract class AbstractListAdapter extends BaseAdapter{ 
    /***存储数据*/ 
    protected  ArrayList items; 
      
    /***activity*/  
    protected Activity activity; 
  
    /**
     * 清空 
     */ 
    public  void clear(){ 
        // items stays null until setItems is called, so clear, addItems and getCount need it
        // first. setItems keeps the caller's list, so clear empties that same list.
        items.clear(); 
    } 
    /** 
     * 设置数据 
     * items 
     */ 
    public  void setItems(ArrayList items){ 
        this.items = items; 
    } 
      
      
    /** 
     * 追加多条数据 
     *   
     *list 
     */ 
    public  void addItems(List list){ 
        items.addAll(list); 
    } 
  
    /***  
     * 获取数据 
     *items 
     */ 
     public  ArrayList getItems(){ 
         return  items; 
     } 
     
     public int getCount() { 
         return items.size(); 
     } 
  
     public Object getItem(int position) { 
        return items.get(position); 
     } 
  
     public long getItemId(int position) { 
         return position; 
     } 
}
