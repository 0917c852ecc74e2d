/*
 * Background job that fetches the news list XML for this device, parses it into a MessageList and
 * hands it to the owning activity. A non-empty list is cached in preferences and then built into
 * the message list. A failed parse or any exception posts message 2 to the owner's handler and
 * closes the message dialog.
 */
package cn.com.soldedex.mper.activity;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.MessageListHandler;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.MessageList;

class LoadNewsRunnable implements Runnable {
    final NewMainActivity owner;

    LoadNewsRunnable(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        try {
            // The device id replaces the @mobileMac placeholder in the configured URL.
            XmlLoader loader = new XmlLoader(UrlConfig.getUrl("NEWS_AND_INFO_LIST_URL").replace("@mobileMac", AppUtils.getDeviceId(owner.context)), new MessageListHandler());
            Object messageList = loader.parse();
            if (loader.isParsed()) {
                owner.messageSource = (MessageList) messageList;
                if (owner.messageSource != null && owner.messageSource.getMessages().size() > 0) {
                    // The raw XML is cached only when at least one message arrived; a parsed but
                    // empty list returns without telling the handler.
                    owner.getSharedPreferences("SETTING_INFOS", 0).edit().putString("NEW_NOTICE_XML", loader.getContent()).commit();
                    owner.buildMessageList();
                    return;
                }
                return;
            }
            owner.handler.sendEmptyMessage(2);
            if (owner.messageDialog != null) {
                owner.messageDialog.dismiss();
            }
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(2);
            if (owner.messageDialog != null) {
                owner.messageDialog.dismiss();
            }
        }
    }
}
