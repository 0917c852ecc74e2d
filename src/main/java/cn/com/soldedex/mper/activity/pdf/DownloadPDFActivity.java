/*
 * Hands a PDF to an external viewer app as soon as the view is set up. The back key finishes the
 * activity. If no viewer can be started, a dialog appears whose only button finishes the activity
 * through FinishClickListener.
 */
package cn.com.soldedex.mper.activity.pdf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.data.AssetPdfSaver;

public class DownloadPDFActivity extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        Intent intent = null;
        Bundle extras = getIntent().getExtras();
        String pdfUrl = extras.getString("pdfUrl");
        String pdfName = extras.getString("pdfName");

        // 使用第三方软件打开pdf文件
        AssetPdfSaver pS = new AssetPdfSaver(this);
        // The path is the two extras joined by a slash, so pdfUrl "docs" and pdfName "a.pdf" give
        // "docs/a.pdf".
        intent = pS.createViewPdfIntent(pdfUrl + "/" + pdfName);
        try {
            // The viewer is launched from the grandparent activity, and any exception thrown here
            // leads to the dialog below.
            this.getParent().getParent().startActivity(intent);
        } catch (Exception e) {
            // 用户手机上没有PDF阅读类软件时提示
            AlertDialog.Builder builder = new AlertDialog.Builder(host.getParent());
            builder.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
            builder.setTitle("系统提示");
            builder.setNegativeButton("确定", new FinishClickListener(this));
            builder.show();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
