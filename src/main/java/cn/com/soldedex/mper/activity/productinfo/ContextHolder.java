/*
 * Keeps the Context given at construction. Product builds one from host's parent.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.content.Context;

public class ContextHolder {
	private Context context;
	
	public ContextHolder(Context ctx){
		this.context = ctx;
	}
}
