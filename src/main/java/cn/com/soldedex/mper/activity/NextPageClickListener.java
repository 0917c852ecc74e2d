/*
 * Click handler that moves through the owner's messages one at a time and closes the message
 * dialog once the last one is showing; with 3 messages, indexes 0 and 1 advance and index 2
 * closes.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final NewMainActivity owner;

    NextPageClickListener(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.messageList.size() - 1 > owner.messageIndex) {
            owner.messageIndex = owner.messageIndex+1;
            owner.showCurrentMessage();
        } else {
            owner.messageDialog.dismiss();
        }
    }
}
