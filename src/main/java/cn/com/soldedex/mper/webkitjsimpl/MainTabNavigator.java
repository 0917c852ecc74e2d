/*
 * Handles the title bar's main-menu button. It hides keyboards, reads which bottom tab is checked
 * in the NewBBarActivity, and resets that tab's group to its home page. Each group is reached
 * through its static instance field. The group is cleared with clearStack and then given a fresh
 * intent for its home activity, built from the owner's activity.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.activity.ThreeGroupActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;

class MainTabNavigator implements View.OnClickListener {

    final TitleBarBuilder titleBarBuilder;

    MainTabNavigator(TitleBarBuilder titleBarBuilder) {
        this.titleBarBuilder = titleBarBuilder;
    }

    public void onClick(View view) {
        titleBarBuilder.owner.hideAllKeybord();
        // The cast needs the owner's activity to be a NewBBarActivity. The checked id picks which
        // one of the four groups is reset.
        int id = ((NewBBarActivity) titleBarBuilder.owner.activity).getTabGroup().getCheckedRadioButtonId();

        // Reset the selected tab's stack to its main page
        if (id == R.id.rdoMainOne) {
            // clearStack runs before startNewActivity, so the home page starts only after the old
            // stack is emptied.
            OneGroupActivity.instance.clearStack();
            Intent intent_one = new Intent(titleBarBuilder.owner.activity,
                    MyLoveActivity.class);
            OneGroupActivity.instance.startNewActivity(intent_one);
        } else if (id == R.id.rdoMainTwo) {
            TwoGroupActivity.instance.clearStack();
            Intent intent_two = new Intent(titleBarBuilder.owner.activity,
                    JinRongActivity.class);
            TwoGroupActivity.instance.startNewActivity(intent_two);
        } else if (id == R.id.rdoMainThree) {
            ThreeGroupActivity.instance.clearStack();
            Intent intent_three = new Intent(titleBarBuilder.owner.activity,
                    ShengHuoActivity.class);
            ThreeGroupActivity.instance.startNewActivity(intent_three);
        } else {
            FourGroupActivity.instance.clearStack();
            Intent intent_four = new Intent(titleBarBuilder.owner.activity,
                    GengDuoActivity.class);
            FourGroupActivity.instance.startNewActivity(intent_four);
        }
    }
}
