/*
 * Next-button listener that finishes the code page and then resets the tab the user is on. It
 * clears that tab group's activity stack and starts the group's root page in it. The checked tab
 * is read from the host's tab group after finish.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.R;

class CodeNextClickListener implements View.OnClickListener {
    final CreateCodeViewActivity host;

    CodeNextClickListener(CreateCodeViewActivity createCodeViewActivity) {
        this.host = createCodeViewActivity;
    }

    @Override
    public void onClick(View v) {
        host.finish();
        int index = host.getTabGroup().getCheckedRadioButtonId();
        // 首页
        if(index == R.id.rdoMainOne){
            OneGroupActivity.instance.clearStack();
            OneGroupActivity.instance.startNewActivity(new Intent(host,MyLoveActivity.class));
        }
        // 金融
        else if(index == R.id.rdoMainTwo){
            TwoGroupActivity.instance.clearStack();
            TwoGroupActivity.instance.startNewActivity(new Intent(host,JinRongActivity.class));
        }
        // 生活
        else if(index == R.id.rdoMainThree){
            ThreeGroupActivity.instance.clearStack();
            ThreeGroupActivity.instance.startNewActivity(new Intent(host,ShengHuoActivity.class));
        }
        // 更多
        else{
            // Any checked id other than the first three tabs, including no selection (-1), falls
            // through to the fourth tab.
            FourGroupActivity.instance.clearStack();
            FourGroupActivity.instance.startNewActivity(new Intent(host,GengDuoActivity.class));
        }
    }

}
