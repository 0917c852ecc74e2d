/*
 * Alert dialog that shows a spinner or a horizontal bar with count and percent text. Setters
 * called before onCreate store their values in fields because no ProgressBar exists yet; onCreate
 * inflates the layout for the chosen style and replays them. Afterwards setters act on the bar,
 * and in horizontal style each change sends a message to ProgressHandler, which rewrites the count
 * and percent text.
 */
package cn.com.soldedex.mper.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

import java.text.NumberFormat;

public class ProgressAlertDialog extends AlertDialog {

    /**
     * Creates a ProgressAlertDialog with the panel theme.
     * @param context
     */
    public ProgressAlertDialog(Context context) {
        this(context, android.R.style.Theme_Panel);
        this.context=context;
    }

    /**
     * Creates a ProgressAlertDialog with the specified theme.
     * @param context the parent context
     * @param theme the resource ID of the theme against which to inflate
     *            this dialog
     */
    public ProgressAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }

    /**
     * Same values as ProgressDialog's style constants; onCreate treats any style other than
     * horizontal as spinner.
     */
    private static final int STYLE_SPINNER = 0;

    private static final int STYLE_HORIZONTAL = 1;

    ProgressBar progressBar;

    private TextView messageView;

    Context context;

    TextView progressNumberView;

    String progressFormat;

    TextView percentView;

    NumberFormat percentFormat;

    private int max;

    private int progress;

    private int secondaryProgress;

    /**
     * Sums of increments requested before the bar exists, applied once in onCreate.
     */
    private int incrementBy;

    private int incrementSecondaryBy;

    private Drawable progressDrawable;

    private Drawable indeterminateDrawable;

    private CharSequence message;

    private boolean indeterminate;

    /**
     * True between onStart and onStop; setProgress checks this rather than the bar to decide
     * whether to apply or store.
     */
    private boolean shown;

    private Handler handler;

    private int style = STYLE_SPINNER;

    /**
     * Only horizontal style has a handler and count text to refresh; for a spinner this does
     * nothing.
     */
    private void sendProgressUpdate(){
        if(style == STYLE_HORIZONTAL){
            this.handler.sendEmptyMessage(0);
        }
    }

    public void setProgress(int i) {
        if(this.shown){
            this.progressBar.setProgress(i);
            sendProgressUpdate();
        }else{
            this.progress = i;
        }
    }

    public void setProgressDrawable(Drawable d) {
        if(this.progressBar != null){
            this.progressBar.setProgressDrawable(d);
        }else{
            this.progressDrawable = d;
        }
    }

    public void setProgressFormat(String format) {
        this.progressFormat = format;
    }

    public void setIndeterminate(boolean indeterminate) {
        if(this.progressBar != null){
            this.progressBar.setIndeterminate(indeterminate);
        }else{
            this.indeterminate = indeterminate;
        }
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if(this.progressBar != null){
            progressBar.setSecondaryProgress(secondaryProgress);
            sendProgressUpdate();
        }else{
            this.secondaryProgress = secondaryProgress;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if(this.progressBar != null){
            this.progressBar.setIndeterminateDrawable(d);
        }else{
            this.indeterminateDrawable = d;
        }
    }

    public void setMax(int max) {
        if(this.progressBar != null){
            progressBar.setMax(max);
            sendProgressUpdate();
        }else{
            this.max = max;
        }
    }

    public void incrementProgressBy(int diff) {
        if(this.progressBar != null){
            progressBar.incrementProgressBy(diff);
            sendProgressUpdate();
        }else{
            this.incrementBy += diff;
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if(this.progressBar != null){
            progressBar.incrementSecondaryProgressBy(diff);
            sendProgressUpdate();
        }else{
            this.incrementSecondaryBy += diff;
        }
    }

    /**
     * Must be called before the dialog is first shown: onCreate picks the layout and creates the
     * handler once, so switching to horizontal later leaves handler null when an update is sent.
     */
    public void setProgressStyle(int style) {
        this.style = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        if(this.style == STYLE_HORIZONTAL){
        	// The no-argument Handler binds to the looper of the thread running onCreate, so
        	// ProgressHandler updates the text there.
        	this.handler = new ProgressHandler(this);
        	view =  inflater.inflate(R.layout.alert_dialog_progress, null);

            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            this.progressNumberView = (TextView)view.findViewById(R.id.progress_number);
            // Set here, replacing any format given earlier, so setProgressFormat takes effect only
            // when called after creation.
            this.progressFormat = "%d/%dKB";
            this.percentView = (TextView)view.findViewById(R.id.progress_percent);
            this.percentFormat = NumberFormat.getPercentInstance();
            // Whole percentages only, such as 46% for 0.456.
            this.percentFormat.setMaximumFractionDigits(0);
            setView(view);
        }else{
            view =  inflater.inflate(R.layout.progress_dialog, null);
            this.progressBar = (ProgressBar)view.findViewById(R.id.progress);
            this.messageView = (TextView) view.findViewById(R.id.message);
            setView(view);
        }
        // Max is replayed first so a secondary progress or increment above the default max of 100
        // is not clamped first; zero, negative and null stored values are skipped, so a negative
        // increment sum is dropped.
        if(max>0){
            setMax(this.max);
        }
        if(progress>0){
            setProgress(this.progress);
        }
        if(secondaryProgress>0){
            setSecondaryProgress(this.secondaryProgress);
        }
        if(incrementBy>0){
            incrementProgressBy(this.incrementBy);
        }
        if(incrementSecondaryBy>0){
            incrementSecondaryProgressBy(this.incrementSecondaryBy);
        }
        if(progressDrawable!=null){
            setProgressDrawable(this.progressDrawable);
        }
        if(indeterminateDrawable!=null){
            setIndeterminateDrawable(this.indeterminateDrawable);
        }
        if(message!=null){
            setMessage(this.message);
        }
        // Always replayed, since false is also a real choice.
        setIndeterminate(this.indeterminate);
        // Queues one refresh so the count and percent text are filled once the handler runs.
        sendProgressUpdate();
        // Called last because AlertDialog installs the view passed to setView during its own
        // onCreate.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        this.shown = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.shown = false;
    }


    /**
     * Returning false skips Dialog's touch handling, so touching outside does not cancel the
     * dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return false;
    }


    @Override
    public void setMessage(CharSequence message) {
        // Horizontal style shows the message in AlertDialog's own message area; spinner style uses
        // the message TextView from its layout.
        if(progressBar != null){
        	 if(this.style == STYLE_HORIZONTAL){
        		 super.setMessage(message);
        	 }else{
        		 messageView.setText(message);
        	 }
        }else{
            this.message = message;
        }
    }

}
