package cn.com.soldedex.mper.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets TabActivity find its own TabHost in its layout, as the framework does. */
@Implements(TabActivity.class)
public class NestedTabActivityShadow extends NestedActivityGroupShadow {
}
