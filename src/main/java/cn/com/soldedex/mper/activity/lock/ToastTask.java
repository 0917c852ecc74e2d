package cn.com.soldedex.mper.activity.lock;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast. The request threads post it to the UI thread, since a toast made on a
 * thread without a Looper throws.
 */
public class ToastTask implements Runnable {
    final Context context;
    private final String text;

    public ToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        // LENGTH_SHORT shows for about two seconds, and the toast stays up even if the screen
        // closes meanwhile.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
