/*
 * Refreshes a ProgressAlertDialog's count and percent text from its ProgressBar whenever a message
 * arrives; the message content is not read.
 */
package cn.com.soldedex.mper.views;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

class ProgressHandler extends Handler {
	final ProgressAlertDialog dialog;
	
	ProgressHandler(ProgressAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int progress = dialog.progressBar.getProgress();
        int max = dialog.progressBar.getMax();

        String format = dialog.progressFormat;
        // With the default format, progress 512 and max 2048 give "512/2048KB".
        dialog.progressNumberView.setText(String.format(format, progress, max));

        // Update the percent.
        Double percent = (Double) ((double) progress / (double) max);
        // For the same numbers the ratio 0.25 shows as "25%", bolded over its whole length.
        String tempStr = dialog.percentFormat.format(percent);
        SpannableString tempSS = new SpannableString(tempStr);
        tempSS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 
                0, tempSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog.percentView.setText(tempSS);
    }

	
	
	
}
