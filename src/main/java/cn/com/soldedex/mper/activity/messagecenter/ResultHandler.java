/*
 * Runs on the handler's looper with the code LoadListThread sends: 1 for a loaded page, 2 for a
 * server error reply, 3 for an empty reply or a failure. Cases 1 and 3 first keep only rows dated
 * today or earlier, and case 1 also shows the first row's date. All three rebuild the merged
 * adapter, set it on the list and hide the loading dialog; cases 2 and 3 also show a toast.
 * Afterwards, for any code, a non-empty list gets its selection set from its row count.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.MergeListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ResultHandler extends Handler {
	final MessageCenterListBaseActivity activity;

	ResultHandler(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			//增加显示过滤结果
			List<Map<String, Object>> itemsNew=new ArrayList<Map<String, Object>>();

			for(int i=0;i<activity.items.size();i++){
				Map<String, Object> mapItem=	activity.items.get(i);
				if(!mapItem.containsKey("date")||mapItem.get("date").toString().equals("")){

					continue;
				}
				// Parsing gives local midnight of that day, and the check below keeps the row when
				// that moment is now or earlier. Example: a row dated today is kept, and one dated
				// tomorrow is dropped.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr=(String) mapItem.get("date");
				Date d = null;
				try {
					// A date that fails to parse leaves d null, and the row is then dropped.
					d = sdf.parse(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(d!=null&&(System.currentTimeMillis()-d.getTime())>=0){
					itemsNew.add(mapItem);
				}
			}
			// appendLatestPageItems adds to activity.items, so a later page load appends to this
			// filtered list.
			activity.items=itemsNew;
			//增加设置快讯快迅下方的日期
			if(activity.items.size()>0){
				// When every row has been filtered out, this block is skipped and dateTextView
				// keeps its earlier text.
				String dateTimeStr=activity.items.get(0).get("dateTime").toString();
				if(!("".equals(dateTimeStr))){//优惠快迅中有dateTime，则显示dateTime中的内容
					activity.dateTextView.setText(dateTimeStr);
				}else{
					activity.dateTextView.setText(activity.items.get(0).get("date").toString());
				}
			}
			activity.itemAdapter.notifyDataSetChanged();
			// A new MergeListAdapter is built for each result, in the order header (when
			// hasHeaderRow is true), items, then the load-more footer; onItemClick's position
			// arithmetic depends on that order.
			activity.combinedAdapter = new MergeListAdapter();
			if (activity.hasHeaderRow()) {
				activity.combinedAdapter.addAdapter(activity.loadMoreHeaderAdapter);
			}
			activity.combinedAdapter.addAdapter(activity.itemAdapter);

			// The footer is added only when at least one page is stored and the newest page
			// reports more.
			if (activity.groups != null && activity.groups.size() > 0 && activity.hasMorePages()) {
				activity.showLoadMoreFooter();
			}
			activity.listView.setAdapter(activity.combinedAdapter);
			// Always-scroll transcript mode makes the list scroll to its bottom when its data
			// grows.
			activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			activity.host.runOnUiThread(new HideLoadingAfterRefresh(this));

		} else if (3 == msg.what) {
			// Case 3 covers both an empty reply and a load that threw. The thread attaches no
			// bundle for it, so the toast shows only the load_error text unless a message was
			// attached.
			activity.host.runOnUiThread(new HideLoadingAfterError(this));

			// 列表增加时间段的过滤
			List<Map<String, Object>> itemsNew=new ArrayList<Map<String, Object>>();

			for(int i=0;i<activity.items.size();i++){
				Map<String, Object> mapItem=	activity.items.get(i);
				if(!mapItem.containsKey("date")||mapItem.get("date").toString().equals("")){

					continue;
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr=(String) mapItem.get("date");
				Date d = null;
				try {
					d = sdf.parse(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(d!=null&&(System.currentTimeMillis()-d.getTime())>=0){
					itemsNew.add(mapItem);
				}
			}
			activity.items=itemsNew;

			activity.itemAdapter.notifyDataSetChanged();
			activity.combinedAdapter = new MergeListAdapter();
			if (activity.hasHeaderRow()) {
				activity.combinedAdapter.addAdapter(activity.loadMoreHeaderAdapter);
			}
			activity.combinedAdapter.addAdapter(activity.itemAdapter);

			if (activity.groups != null && activity.groups.size() > 0 && activity.hasMorePages()) {
				activity.showLoadMoreFooter();
			}
			activity.listView.setAdapter(activity.combinedAdapter);
			activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

			String errorMessage = (String) activity.context.getResources().getText(R.string.load_error);
			Bundle data = msg.getData();
			if (data != null) {
				String messageText = data.getString("message");
				if (messageText != null) {
					errorMessage += "\n" + messageText;
				}
			}
			Toast.makeText(activity.context, errorMessage, Toast.LENGTH_LONG).show();
	
		} else if (2 == msg.what) {
			// Case 2 shows the server's message, or "no message" without one, and does not filter
			// items or update the header date.
			activity.host.runOnUiThread(new HideLoadingAfterEmpty(this));
			String messageText = msg.getData().getString("message");
			Toast.makeText(activity.context, messageText != null ? messageText
					: activity.getResources().getString(R.string.noMessage), Toast.LENGTH_SHORT).show();
			activity.itemAdapter.notifyDataSetChanged();
			activity.combinedAdapter = new MergeListAdapter();
			if (activity.hasHeaderRow()) {
				activity.combinedAdapter.addAdapter(activity.loadMoreHeaderAdapter);
			}
			activity.combinedAdapter.addAdapter(activity.itemAdapter);

			if (activity.groups != null && activity.groups.size() > 0 && activity.hasMorePages()) {
				activity.showLoadMoreFooter();
			}
			activity.listView.setAdapter(activity.combinedAdapter);
			activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
		// The row count includes the header and footer rows, and a page is 8 rows. Example: 25
		// rows with more pages give (25 - 1) / 8 = 3, so the selection goes to row 15. 9 rows with
		// no more pages give 1 and row 7, and 5 rows give 0 and row 0.
		int bodyCount = activity.listView.getCount();
		if (bodyCount > 0) {
			// subtract the load more footer, then divide by the number of items
			// on a page
			int currentPage = (bodyCount - (activity.hasMorePages() ? 1 : 0)) / 8;
			if (currentPage < 1) {
				// reset scroll position
				activity.listView.setSelection(0);
			} else if (currentPage == 1) {
				// reset to the top
				if (activity.hasMorePages()) {
					activity.listView.setSelection(0);
				} else {
					activity.listView.setSelection(7);
				}
			} else {
				// move to the last item of the previous page
				activity.listView.setSelection(((currentPage - 1) * 8) - 1);
			}
		}
	}
}
