/*
 * Handler through which a NewModel is told to show its page or to start the loading animation
 * taken from the loading frame's background.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (page loaded) and 2 (load failed) show the page or the failure; message 3 starts the
 * loading animation once.
 */
class ModelAnimHandler extends Handler {
    final NewModel owner;

    ModelAnimHandler(NewModel newModel) {
        this.owner = newModel;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
            case 2:
                this.owner.showModelPage();
                return;
            case 3:
                // The animation field also serves as a started flag, so a later message 3 does
                // nothing; the frame's background must be an AnimationDrawable or the cast fails.
                if (this.owner.animation == null) {
                    this.owner.animation = (AnimationDrawable) this.owner.loadingFrame.getBackground();
                    this.owner.animation.start();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
