/*
 * Copies a bundled PDF from assets into a storage folder, then tries to open it in an external
 * viewer. If starting the viewer throws, it shows an alert whose button closes the owner's
 * activity.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;
import android.content.Intent;

import cn.com.soldedex.mper.data.AssetPdfSaver;
import cn.com.soldedex.mper.util.Logger;

class PdfOpener implements Runnable {

    final SysClientJsImpl owner;

    PdfOpener(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        new AssetPdfSaver(owner.activity).copyAssetPdf("4.pdf", "soldedex/doc");
        // The static savedDirPath is read only after copyAssetPdf has run, and the path is formed
        // by appending "/" and a fixed file name to it.
        String relstr2 = AssetPdfSaver.savedDirPath;
        Logger.logInfo("PDF", relstr2);
        String realpath = new StringBuilder(String.valueOf(relstr2)).append("/")
                .append("明德商行信用卡收费标准.pdf").toString();
        Intent intent = new AssetPdfSaver(owner.activity).createViewPdfIntent(realpath);
        try {
            // The viewer is launched from the grandparent activity, while the alert below is built
            // on the parent activity.
            owner.activity.getParent().getParent()
                    .startActivity(intent);
        } catch (Exception e) {
            // No PDF viewer installed
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    owner.activity.getParent());
            builder.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
            builder.setTitle("系统提示");
            builder.setNegativeButton("确定", new PdfDialogClickListener(this));
            builder.show();
        }
    }
}
