/*
 * Callback that receives each letter a SideBar touch moves onto.
 */
package cn.com.soldedex.mper.activity.contacts;

public interface SectionChangeListener {

	void onLetterChanged(String letter);

}
