/*
 * Worker thread that loads the picture list from the configured loadPicUrl address, stores it on
 * the owning activity and reports to its handler: message 1 when items are present, message 2 when
 * they are not or on any exception.
 */
package cn.com.soldedex.mper.activity;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.AdvListParser;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.KeyValueList;

class LoadPicUrlThread extends Thread {
    final MyLoveActivity owner;

    LoadPicUrlThread(MyLoveActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        try {
            String url = UrlConfig.getBankUrl("loadPicUrl");
            XmlLoader loader = new XmlLoader(url, new AdvListParser());
            // The list is stored before the check, so the owner holds it even when it has no
            // items.
            this.owner.keyValueList = (KeyValueList) loader.parse();
            if (this.owner.keyValueList.getItems() != null) {
                this.owner.handler.sendEmptyMessage(1);
            } else {
                this.owner.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            this.owner.handler.sendEmptyMessage(2);
            e.printStackTrace();
        }
    }
}
