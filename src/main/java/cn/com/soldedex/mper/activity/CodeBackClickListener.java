package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;

class CodeBackClickListener implements View.OnClickListener {
    final CreateCodeViewActivity host;

    CodeBackClickListener(CreateCodeViewActivity createCodeViewActivity) {
        this.host = createCodeViewActivity;
    }

    @Override
    public void onClick(View v) {
        host.finish();// 页面后退

        // 点击后退跳转到来时页面
        int index = host.getTabGroup().getCheckedRadioButtonId();
        
        // 首页
        if(index == R.id.rdoMainOne){
            // 删除自身
            OneGroupActivity.instance.activityStack.remove(OneGroupActivity.instance.activityStack.size() - 1);
        }

        if(index == R.id.rdoMainTwo){
            // 删除自身
            TwoGroupActivity.instance.activityStack.remove(TwoGroupActivity.instance.activityStack.size() - 1);
        }
        // 跳转到来时页面
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConfig.getBankUrl("CODE_GOBACK_URL"));
        host.nextIntent = new Intent(host, NewBBarActivity.class);
        host.nextIntent.putExtras(bundle);
        host.startActivity(host.nextIntent);
    }

}
