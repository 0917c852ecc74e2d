/*
 * Clickable span that first passes the click to the wrapped listener, which must not be null. It
 * then opens the URL that UrlConfig.getBankUrl returns for HuiCaiBao_Problem_URL in
 * NewBBarActivity, with the activity's radioType under "radio" and the URL under "url".
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.soldedex.mper.config.UrlConfig;

class ProblemLinkSpan extends ClickableSpan implements android.view.View.OnClickListener {

    final HuiCaiBaoUnLoginActivity activity;
    private final android.view.View.OnClickListener listener;

    public ProblemLinkSpan(HuiCaiBaoUnLoginActivity activity, android.view.View.OnClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View v) {
        listener.onClick(v);
        Bundle bundle = new Bundle();
        String problemUrl = UrlConfig.getBankUrl("HuiCaiBao_Problem_URL");

        bundle.putString("radio", activity.radioType);
        bundle.putString("url", problemUrl);

        Intent intent = new Intent(activity, NewBBarActivity.class);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
