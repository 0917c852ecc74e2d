/*
 * Callback interface with one method, onAction, which takes no arguments and returns nothing.
 */
package cn.com.soldedex.mper.listener;

public interface ActionCallback {
	public abstract void onAction();
}
