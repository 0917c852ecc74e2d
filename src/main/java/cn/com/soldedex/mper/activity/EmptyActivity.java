/*
 * Activity with no behavior of its own; it sets no content view.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;

public class EmptyActivity extends Activity {
}
