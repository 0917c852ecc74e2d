/*
 * Moves the slide menu by adding params[0] to menuParams.leftMargin in a loop off the UI thread,
 * calling owner.pause(20) between steps. Each step is published so that onProgressUpdate applies
 * it on the UI thread. The loop stops once the margin would pass unusedIndex or fall below
 * menuLeftMargin, and onPostExecute sets that bound as the final margin.
 */
package cn.com.soldedex.mper.activity;

import android.os.AsyncTask;

class SlideAnimTask extends AsyncTask<Integer, Integer, Integer> {
    final NewMainActivity owner;

    SlideAnimTask(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        int curLeftMargin = NewMainActivity.menuParams.leftMargin;
        int left = 0;
        while (true) {
            curLeftMargin += params[0].intValue();
            if (curLeftMargin > this.owner.unusedIndex) {
                left = this.owner.unusedIndex;
                break;
            } else if (curLeftMargin < this.owner.menuLeftMargin) {
                left = this.owner.menuLeftMargin;
                break;
            } else {
                publishProgress(curLeftMargin);
                this.owner.pause(20L);
            }
        }
        // The sign of the step sets menuOpen: a step of 30 sets it true and a step of -30 sets it
        // false.
        if (params[0].intValue() > 0) {
            NewMainActivity.menuOpen = true;
        } else {
            NewMainActivity.menuOpen = false;
        }
        return left;
    }

    @Override
    protected void onPostExecute(Integer left) {
        NewMainActivity.menuParams.leftMargin = left;
        NewMainActivity.menuView.setLayoutParams(NewMainActivity.menuParams);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        NewMainActivity.menuParams.leftMargin = values[0];
        NewMainActivity.menuView.setLayoutParams(NewMainActivity.menuParams);
    }
}
