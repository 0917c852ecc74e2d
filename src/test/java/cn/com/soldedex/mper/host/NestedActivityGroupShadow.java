package cn.com.soldedex.mper.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets ActivityGroup run its framework code, with the real getParent. */
@Implements(ActivityGroup.class)
public class NestedActivityGroupShadow extends NestedActivityShadow {
}
