/*
 * Background load for gold quotes that sets the activity's selectedIndex in two stages. The first
 * stage parses the network response. The second runs only when the first ends at 3, and parses the
 * copy kept in prefs. A network result with timestamp "1" becomes the activity's adapter and is
 * also written to prefs for later fallback. The finally block sends the caller's Message with
 * selectedIndex as its code, so the handler receives 1, 2 or 3.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.XmlLoader;

/**
 * Loads gold quotes from the network, falling back to the copy cached in prefs. Sends
 * selectedIndex to handler in the given message.
 */
class GoldLoadThread extends Thread {
    /**
     * Supplied by the caller and sent with only its code changed, so any Bundle data the caller
     * attached reaches GoldQuotationHandler together with the result.
     */
    private final Message message;

    private final GoldQuotationActivity goldQuotationActivity;

    GoldLoadThread(GoldQuotationActivity goldQuotationActivity, Message message) {
        this.goldQuotationActivity = goldQuotationActivity;
        this.message = message;
    }

    public void run() {
        // 从网络查询数据
        try {

            // The loader's arguments come from the activity's getGoldQuoteUrl() and
            // newGoldQuoteParser() return values.
            this.goldQuotationActivity.rateLoader =
                    new XmlLoader(this.goldQuotationActivity.getGoldQuoteUrl(),
                            this.goldQuotationActivity.newGoldQuoteParser());
            Object parseResult = this.goldQuotationActivity.rateLoader.parse();
            // A parsed response with a timestamp other than "1" gives 2, which does not start the
            // cache fallback. Only an unparsed response or an exception gives 3.
            if (this.goldQuotationActivity.rateLoader.isParsed()) {
                // adapter is replaced by any parsed result, even one whose timestamp is not "1".
                this.goldQuotationActivity.adapter = (QuotationList) parseResult;
                if ("1".equalsIgnoreCase(this.goldQuotationActivity.adapter
                        .getTimestamp())) {
                    this.goldQuotationActivity.selectedIndex = 1;

                    // 返回结果xml后缓存金牌价信息
                    this.goldQuotationActivity.prefs.edit().putString(
                            "KEYGOLDQUOTATION_INFO_LIST.xml",
                            this.goldQuotationActivity.rateLoader.getContent()).commit();

                }
                else {
                    this.goldQuotationActivity.selectedIndex = 2;
                }
            }
            else {
                this.goldQuotationActivity.selectedIndex = 3;
            }

        } catch (Exception e) {
            this.goldQuotationActivity.selectedIndex = 3;
            Logger.logError("123334441", e.toString());
        }
        try {
            if (3 == this.goldQuotationActivity.selectedIndex) {
                Logger.logError("123334441", "黄金牌价网络获取失败，缓存存取");
                // 从本机查询数据
                String result =
                        this.goldQuotationActivity.prefs.getString(
                                "KEYGOLDQUOTATION_INFO_LIST.xml", "");

                // getString returns the "" default when nothing was cached, so a failed load with
                // no cached copy reports 2 instead of 3.
                if (null == result || "".equals(result)) {
                    this.goldQuotationActivity.selectedIndex = 2;
                } else if (AppUtils.isNotEmpty(result)) {

                    XmlLoader loaderLocal =
                            new XmlLoader(
                                    this.goldQuotationActivity.newGoldQuoteParser(),
                                    result);
                    Object parseResult = loaderLocal.parseContent();
                    // An unparsed cached copy leaves selectedIndex at 3, and so does a result that
                    // AppUtils.isNotEmpty rejects.
                    if (loaderLocal.isParsed()) {
                        this.goldQuotationActivity.adapter = (QuotationList) parseResult;
                        if (null != this.goldQuotationActivity.adapter) {
                            if ("1".equalsIgnoreCase(this.goldQuotationActivity.adapter
                                    .getTimestamp())) {
                                this.goldQuotationActivity.selectedIndex = 1;

                            }
                            else {
                                this.goldQuotationActivity.selectedIndex = 2;
                            }
                        }
                        else {
                            this.goldQuotationActivity.selectedIndex = 2;
                        }
                    }

                } else {
                    this.goldQuotationActivity.selectedIndex = 3;
                }
            }

        } catch (Exception e) {
            // The return in this catch does not skip finally, so the message is still sent, with
            // code 3.
            this.goldQuotationActivity.selectedIndex = 3;
            Logger.logError("123", "load list data error!" + e.toString());
            return;
        } finally {

            // Runs on both the normal path and the exception path, so each run of this thread
            // sends its message.
            this.message.what = this.goldQuotationActivity.selectedIndex;
            this.goldQuotationActivity.handler.sendMessage(this.message);

        }
    }
}
