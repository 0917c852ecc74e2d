package cn.com.soldedex.mper.adapter;

import android.widget.TextView;

/**
 * 资产业务查询视图内部类.<br>
 * 
 */
class KeyValueHolder {
	
	/** "键"的文本标签 **/
	TextView keyView;
	
	/** "键值"的文本标签 **/
	TextView valueView;

}
