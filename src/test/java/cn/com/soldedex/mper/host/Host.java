package cn.com.soldedex.mper.host;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The parts of the Android host that Robolectric leaves out, set up for tests and the start command. */
public final class Host {
	private Host() {
	}

	/** Lets LocalActivityManager start nested activities on SDK 35. */
	public static void prepare() {
		Application app = RuntimeEnvironment.getApplication();
		// LocalActivityManager's nested starts read the activity thread's system context, so the
		// application's base context is put there.
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", app.getBaseContext());
		FeatureFlags old = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		// Wraps only once, so a second call does not wrap the fake flags inside another fake.
		if (!(old instanceof FakeFeatureFlagsImpl)) {
			FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(old);
			// With this flag off, nested activities are not given the sandbox SDK-based context.
			flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		}
	}

	/** Builds and shows the activity that an intent names, as the system would. */
	public static <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		// setup() can leave posted work queued; idling the main looper runs it, so the returned
		// activity is settled.
		ShadowLooper.idleMainLooper();
		return controller.get();
	}
}
