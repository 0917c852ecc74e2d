/*
 * Shows a scrollable merchant message passed in the "DETAIL" extra, with a top close button and
 * cancel and detail buttons, each handled by its own listener that is given this activity.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;

/**
 * 商户提示框
 * 
 */
public class DialogMerchantActivity extends Activity {

    private TextView item_subtitle = null;
    private Button btnSkip = null;
    private Button btn_cancle;
    private Button btn_detail;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dialog);
        // Registers this activity with the application-wide instance so it is tracked with the
        // app's other open activities.
        MobileBankApplication.getInstance().addActivity(this);
        btnSkip = (Button) this.findViewById(R.id.skip);
        // 关闭对话框的顶部[x]
        btnSkip.setOnClickListener(new DialogMerchantCloseListener(this));
        item_subtitle = (TextView) this.findViewById(R.id.item_subtitle);
        // 显示的商户内容
        Intent intent = getIntent();
        bundle = intent.getExtras();
        // Reads the text from the launching intent's extras, so callers must put a "DETAIL" string
        // there.
        String ad_merchant = bundle.getString("DETAIL");
        item_subtitle.setText(ad_merchant);
        // 内容可滚动
        item_subtitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        btn_detail = (Button) findViewById(R.id.btn_detail);
        // Each button gets its own listener object holding this activity, so dialog behaviour
        // lives in those listener classes.
        btn_cancle.setOnClickListener(new DialogMerchantExitListener(this));
        btn_detail.setOnClickListener(new DialogMerchantDetailListener(this));
    }

}
