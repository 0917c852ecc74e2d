/*
 * Supplies the news list to MessageCenterListBaseActivity: the layouts, the list URL, the parser,
 * the conversion of each MessageList page into row maps and the paging test. It has no header row
 * and needs no location, so the base initView sends code 1 and the list loads at once. Tapping a
 * row records its id as read in shared preferences and opens MessageCenterInfoDetailActivity with
 * the message's fields.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.InfoListDetailActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.MessageListHandler;
import cn.com.soldedex.mper.xml.ResponseHandler;
import cn.com.soldedex.mper.model2.Message2;
import cn.com.soldedex.mper.model2.MessageList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterListActivity extends MessageCenterListBaseActivity {

    /**
     * Opens the message of the shown row. The rows are the items left after ResultHandler drops
     * those with an empty or future date, so each row carries its own message.
     */
    @Override
    public void openDetail(int position) {

        // appendLatestPageItems puts the "bean" key, and position indexes items directly because
        // this list has no header row. isMessageRead only checks that the key exists, so the
        // stored value does not matter.
        Message2 selectedMessage = (Message2) items.get(position).get("bean");

        // mark the message as read
        MessageCenterListActivity.this.getSharedPreferences("IS_REED_YOUHUIKUAIXUN", Context.MODE_PRIVATE).edit().putString(
                selectedMessage.getMessageId().toString(), selectedMessage.getMessageId().toString()).commit();

        // copy the selected message into the detail bundle
        Intent intent = new Intent(MessageCenterListActivity.this, MessageCenterInfoDetailActivity.class);
        // These keys must match what MessageCenterInfoDetailActivity reads; there,
        // "detail_content" becomes the title-bar title.
        Bundle bundle = new Bundle();
        bundle.putString(InfoListDetailActivity.EXTRA_TOP_BAR_TITLE, getListTitle());
        bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_ID, selectedMessage.getMessageId());
        bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_TITLE, selectedMessage.getTitle());
        bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_DATE, selectedMessage.getDate());
        bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL, selectedMessage.getDetail());
        bundle.putString(InfoListDetailActivity.EXTRA_IMG_URL, selectedMessage.getImgUrl());
        bundle.putString(InfoListDetailActivity.EXTRA_BEGIN_DATE, selectedMessage.getBeginDate());
        bundle.putString(InfoListDetailActivity.EXTRA_END_DATE, selectedMessage.getEndDate());
        bundle.putInt("info_type", Message2.INFO_TYPE_1);
        bundle.putString(InfoListDetailActivity.EXTRA_MESSAGE_DATE_TIME, selectedMessage.getDateTime());
        bundle.putString("detail_content", getResources().getString(R.string.sys_more_03));
        bundle.putString("leftButtonText", getResources().getString(R.string.sales_news));
        intent.putExtras(bundle);
        startActivity(intent);


    }

    @Override
    protected void initData() {
        this.setupTitleBar();
        MobileBankApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initListener() {

    }



    /**
     * Converts only the newest page, the last entry in groups, and appends its rows to items, so
     * rows from earlier pages stay in front. It runs on LoadListThread's background thread.
     * ResultHandler later reads "date" and "dateTime", and openDetail reads "bean".
     */
    @Override
    public void appendLatestPageItems() {
        List<Message2> messages = ((MessageList) groups.get(groups.size() - 1)).getMessages();
        for (int i = 0; i < messages.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            Message2 message = messages.get(i);
            item.put("id", message.getMessageId());
            item.put("title", message.getTitle());
            item.put("message", message.getDetail());
            item.put("date", message.getDate());
            item.put("dateTime", message.getDateTime());
            item.put("bean", message);
            items.add(item);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.messagecenter_list_item;
    }

    @Override
    public int getListViewId() {
        return R.id.message_listview;
    }

    @Override
    public int getListLayoutId() {
        return R.layout.messagecenter_list_view;
    }

    @Override
    public String getListUrl() {
        // The configured URL carries two tokens: "@mobileMac" is replaced here with the DeviceInfo
        // value, and loadNextPage later replaces "@pageNo" with the page number.
        String url = UrlConfig.getUrl("NEWS_AND_INFO_LIST_URL");
        String mac = DeviceInfo.getDeviceInfo(this.context);
        return url.replace("@mobileMac", mac);
    }

    @Override
    public ResponseHandler createRequest() {
        // Each call returns a new MessageListHandler, so no page load reuses another load's parser
        // object.
        return new MessageListHandler();
    }

    @Override
    public Boolean hasMorePages() {
        // Looks only at the newest page. Example: a page count of 1 and a total of 3 gives true,
        // so ResultHandler adds the load-more footer.
        MessageList messageList = (MessageList) groups.get(groups.size() - 1);
        return messageList.getPageCount() < messageList.getTotal();
    }

    public String getListTitle() {
        return (String) getResources().getText(R.string.sales_news);
    }

    @Override
    public boolean hasHeaderRow() {
        // false means position 0 is the first message and the base class adds no refresh header.
        return false;
    }

    @Override
    public boolean needsLocation() {
        // false makes initView skip LocationHelper and load the first page straight away.
        return false;
    }

    /**
     * Puts a title bar across login_title_layout; its left button finishes the activity through
     * ListBackListener.
     */
    public void setupTitleBar() {
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.login_title_layout);
        TitleBarView view = new TitleBarView(host);
        layout1.addView(view.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLeftButtonText("", "");
        view.setLeftButtonAction(new ListBackListener(this));
        view.setTitle(getResources().getString(R.string.sys_more_03));
    }




}
