package cn.com.soldedex.mper.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Hands getParent back to the framework's own field, so activities nested by an ActivityGroup see their group. */
@Implements(Activity.class)
public class NestedActivityShadow extends ShadowActivity {
	@RealObject
	private Activity nested;

	@Implementation
	@Override
	protected Activity getParent() {
		// mParent is the group the activity was nested in, and null for a top-level activity, as
		// the framework returns it.
		return ReflectionHelpers.getField(nested, "mParent");
	}
}
