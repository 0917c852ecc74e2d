/*
 * Receives the digit string once a gesture of four or more points finishes.
 */
package cn.com.soldedex.mper.activity.lock;

public interface OnPasswordCompleteListener {
	public void onComplete(String pwd);
}
