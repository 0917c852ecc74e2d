/*
 * Main-thread handler for the foreign exchange quotation screen, fed by ForeignexLoadThread and
 * ForeignexShowDialogTask. Every message, whatever its code, rebuilds the list's adapter chain and
 * ends by refreshing the last-update time. Codes other than 5 also stop the loading animation,
 * dismiss loadingDialog and reset the title bar's right button to the update style. Whether a
 * success toast or an error toast appears depends on the activity's updating flag and pageIndex
 * field, not only on the code.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.MergeListAdapter;

/**
 * Rebuilds the quotation list for each message. Code 1 means data was loaded; code 5 starts the
 * loading animation; any other code is handled as a failure.
 */
class ForeignexHandler extends Handler {

	private final ForeignexChangeQuotation foreignexChangeQuotation;

		ForeignexHandler(ForeignexChangeQuotation foreignexChangeQuotation) {
			this.foreignexChangeQuotation = foreignexChangeQuotation;
		}

		/**
		 * Uses the parent activity as the toast context. It is called only on code 1, and only
		 * when the load came from a user refresh.
		 */
		private void showUpdateSuccess() {
			Toast.makeText(this.foreignexChangeQuotation.getParent(),
					this.foreignexChangeQuotation.getResources().getString(
							R.string.updatesuccess), Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 5) {
				if (null == this.foreignexChangeQuotation.loadingAnimation) {

					this.foreignexChangeQuotation.loadingAnimation =
							(AnimationDrawable) this.foreignexChangeQuotation.loadingLayout
									.getBackground();
					this.foreignexChangeQuotation.loadingAnimation.start();
				}
			}

			// Runs for every code, 5 included: the existing adapter is told its data changed, then
			// wrapped in a new MergeListAdapter that is set on listView, so each message creates a
			// fresh wrapper.
			this.foreignexChangeQuotation.adapter
					.notifyDataSetChanged();

			this.foreignexChangeQuotation.dataSource = new MergeListAdapter();

			this.foreignexChangeQuotation.dataSource
					.addAdapter(this.foreignexChangeQuotation.adapter);
			this.foreignexChangeQuotation.listView
					.setAdapter(this.foreignexChangeQuotation.dataSource);
			// In always-scroll transcript mode the list scrolls to its end whenever its data
			// changes.
			this.foreignexChangeQuotation.listView
					.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

			if (1 == msg.what) {

				if (null != this.foreignexChangeQuotation.loadingAnimation) {
					this.foreignexChangeQuotation.loadingAnimation.stop();
					this.foreignexChangeQuotation.loadingAnimation = null;
					this.foreignexChangeQuotation.loadingDialog.dismiss();
				}

				// ForeignexRefreshListener sets updating to true, so a refresh shows the success
				// toast; this branch does not reset the flag.
				if (this.foreignexChangeQuotation.updating) {
					this.showUpdateSuccess();
				}
				// setup refresh button
				this.foreignexChangeQuotation.titleBar
						.setRightButtonStyle(R.drawable.top_bar_out_login, this.foreignexChangeQuotation
								.getResources().getString(R.string.sh_update));
			} else if (5 != msg.what) {
				if (null != this.foreignexChangeQuotation.loadingAnimation) {
					this.foreignexChangeQuotation.loadingAnimation.stop();
					this.foreignexChangeQuotation.loadingAnimation = null;
					this.foreignexChangeQuotation.loadingDialog.dismiss();
				}

				String errorInfo =
						(String) this.foreignexChangeQuotation.getResources()
								.getText(R.string.load_error);
				// Any "message" string in the message's Bundle is added on a new line after the
				// load_error text.
				Bundle data = msg.getData();
				if (null != data) {
					String dataStr = data.getString("message");
					if (null != dataStr) {
						errorInfo += "\n" + dataStr;
					}
				}

				// This check reads the activity's pageIndex field, not msg.what. After
				// ForeignexLoadThread, 2 means that neither the network nor the cache produced
				// data, so only that case shows a toast; a cache result arrives as 3 and shows
				// none. Setting the field to 4 stops the toast from repeating until the load
				// thread assigns pageIndex again.
				if (this.foreignexChangeQuotation.pageIndex == 2) {
					Toast.makeText(
							this.foreignexChangeQuotation.getParent(),
							errorInfo, Toast.LENGTH_SHORT).show();
					this.foreignexChangeQuotation.pageIndex = 4;
				}
				// setup refresh button

				this.foreignexChangeQuotation.titleBar
						.setRightButtonStyle(R.drawable.top_bar_out_login, this.foreignexChangeQuotation
								.getResources().getString(R.string.sh_update));
			}
			// Any message, success or failure, shows the last update time.
			this.foreignexChangeQuotation.showLastUpdateTime();

		}
	}
