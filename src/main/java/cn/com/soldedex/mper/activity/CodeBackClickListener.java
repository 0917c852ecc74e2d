/*
 * Back-button listener for CreateCodeViewActivity. It finishes the page, then builds an intent for
 * NewBBarActivity carrying the CODE_GOBACK_URL address under the key url. It stores the intent in
 * the host's nextIntent and starts it.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.config.UrlConfig;

class CodeBackClickListener implements View.OnClickListener {
    final CreateCodeViewActivity host;

    CodeBackClickListener(CreateCodeViewActivity createCodeViewActivity) {
        this.host = createCodeViewActivity;
    }

    @Override
    public void onClick(View v) {
        // 页面后退: finish also takes this page off its tab's stack
        host.finish();

        // 跳转到来时页面
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConfig.getBankUrl("CODE_GOBACK_URL"));
        host.nextIntent = new Intent(host, NewBBarActivity.class);
        host.nextIntent.putExtras(bundle);
        // The just-finished host still serves as the launching context.
        host.startActivity(host.nextIntent);
    }

}
