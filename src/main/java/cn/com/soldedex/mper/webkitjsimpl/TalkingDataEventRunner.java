/*
 * Records one analytics event through TCAgent, using the owner's activity as context and the name
 * given at construction as the event id.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import com.tendcloud.tenddata.TCAgent;

class TalkingDataEventRunner implements Runnable {

    final SysClientJsImpl owner;
    private final String eventName;

    TalkingDataEventRunner(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        eventName = str;
    }

    public void run() {
        TCAgent.onEvent(owner.activity, eventName);
    }
}
