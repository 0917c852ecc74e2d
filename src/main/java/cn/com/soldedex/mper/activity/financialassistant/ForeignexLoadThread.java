/*
 * Two-stage background load for foreign exchange quotes, and the stages talk only through the
 * activity's pageIndex field. The first stage parses the network response with XmlLoader. The
 * second runs only if the first left pageIndex at 3, and reads the cached GOLDQUOTATIONPATH.xml.
 * Network data that parses is also written to the cache directory. Parsed groups are appended to
 * rateList on this thread, while the rows are filled on the UI thread through fillRateList.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.model2.ProductGroupList;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.XmlLoader;

import java.io.File;

/**
 * Loads foreign exchange rates from the network, falling back to the cached file. Sends pageIndex
 * to handler as the message code.
 */
class ForeignexLoadThread extends Thread {

    private final ForeignexChangeQuotation foreignexChangeQuotation;

    /** The rows are filled on the UI thread, since the list on screen shows them. */
    private final Runnable fillRateList = new Runnable() {
        @Override
        public void run() {
            foreignexChangeQuotation.fillRateList();
        }
    };

    ForeignexLoadThread(ForeignexChangeQuotation foreignexChangeQuotation) {
        this.foreignexChangeQuotation = foreignexChangeQuotation;
    }

    /**
     * the real retrieving action.
     */
    public void run() {


        Message msg = new Message();

        // 第一步：通过网络查询，如果网络查询失败，那么进行第二步
        // 第二步：通过缓存进行查询
        XmlLoader loader = null;
        // 网络数据
        try {
            // The URL and parser come from the activity. loader is declared outside the try so
            // that the save step can reuse its raw content.
            loader =
                    new XmlLoader(this.foreignexChangeQuotation.getRateUrl(),
                            this.foreignexChangeQuotation.newRateParser());
            ProductGroupList group = (ProductGroupList) loader.parse();

            if (null != group) {
                // Only a timestamp equal to "000000", ignoring case, counts as valid data. Any
                // other timestamp, a null group or any exception leaves pageIndex at 3, which
                // starts the cache stage.
                if ("000000".equalsIgnoreCase(group.getTimestamp())) {
                    this.foreignexChangeQuotation.pageIndex = 1;
                    // rateList is appended to here, not cleared.
                    this.foreignexChangeQuotation.rateList.add(group);
                    this.foreignexChangeQuotation.runOnUiThread(fillRateList);
                } else {
                    this.foreignexChangeQuotation.pageIndex = 3;
                }
            } else {
                this.foreignexChangeQuotation.pageIndex = 3;
            }

        } catch (Exception e) {

            this.foreignexChangeQuotation.pageIndex = 3;
            Logger.logInfo("外汇牌价-保存xml信息出错", e.toString());

        }
        // 保存从网络拿到的数据
        try {
            // Only fresh network data is saved. mkdirs creates the cache directory first, and a
            // failure in this step is only logged, so pageIndex stays 1.
            if (this.foreignexChangeQuotation.pageIndex == 1) {
                new File(AppUtils.getCacheRoot(foreignexChangeQuotation)).mkdirs();
                this.foreignexChangeQuotation.networkHelper.appendText(AppUtils.getCacheRoot(foreignexChangeQuotation), "GOLDQUOTATIONPATH.xml",
                        loader.getContent());
            }
        } catch (Exception e) {
            Logger.logInfo("外汇牌价-1", e.toString());
        }

        // 第二步，如果网络查询失败则进行本地查询

        try {

            // 从缓存文件查找数据
            if (this.foreignexChangeQuotation.pageIndex == 3) {
                // The read path is the cache root string followed directly by the file name.
                String result =
                        this.foreignexChangeQuotation.networkHelper.readFile(AppUtils
                                .getCacheRoot(foreignexChangeQuotation)+"GOLDQUOTATIONPATH.xml");
                if (null == result || "".equals(result)) {
                    // With no cache, pageIndex becomes 2: the handler shows the load error.
                    this.foreignexChangeQuotation.pageIndex = 2;
                } else if (AppUtils.isNotEmpty(result)) {
                    XmlLoader loaderLocal =
                            new XmlLoader(
                                    this.foreignexChangeQuotation.newRateParser(),
                                    result);
                    ProductGroupList groupLocal =
                            (ProductGroupList) loaderLocal.parseContent();
                    // On a cache hit pageIndex stays 3 even though rows are filled, so the handler
                    // takes its failure branch without a toast. Every cache outcome except the
                    // empty file also ends at 3, an unparsed file included.
                    if (loaderLocal.isParsed()) {
                        if (null != groupLocal) {
                            if ("000000".equalsIgnoreCase(groupLocal.getTimestamp())) {
                                this.foreignexChangeQuotation.pageIndex = 3;
                                this.foreignexChangeQuotation.rateList.add(groupLocal);
                                this.foreignexChangeQuotation.runOnUiThread(fillRateList);
                            } else {
                                this.foreignexChangeQuotation.pageIndex = 3;
                            }
                        } else {
                            this.foreignexChangeQuotation.pageIndex = 3;
                        }

                    }

                }
            }

        } catch (Exception e) {

            this.foreignexChangeQuotation.pageIndex = 3;
            Logger.logInfo("外汇牌价", e.toString());
        }

        // Code sent: 1 for network data, 2 with no data at all, 3 for a cache or error result.
        msg.what = this.foreignexChangeQuotation.pageIndex;
        // Traces: network success gives 1 and the cache is never read; a network timeout with a
        // valid cached group fills the rows and sends 3; a timeout with no cache sends 2.
        this.foreignexChangeQuotation.handler.sendMessage(msg);
    }
}
