/*
 * Caches the display's size and density in static fields on the first updateMetrics call, along
 * with a cell width of one fifth of the screen width (1080 px gives 216). Once all three checked
 * values are non-zero, later calls leave every field unchanged.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenMetrics {
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static float density = 0f;
    public static int cellWidth = 0;

    public static void updateMetrics(Activity activity) {
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
            cellWidth = screenWidth / 5;
        }
    }
}
