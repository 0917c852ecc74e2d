/*
 * Rebuilds the web page's title bar from a JSON spec. It shows and empties owner.rootLayout, adds
 * a new TitleBarView stored in owner.leftButtonPanel, sets its title, then configures the left and
 * right buttons. Named buttons call back into the page through JsActionClickListener. Unnamed or
 * absent buttons either close the activity or open the main menu. Any exception, including a
 * missing key, is logged and leaves the bar as far as it got.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.listener.JsActionClickListener;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.views.WebPanel;

import org.json.JSONObject;

class TitleBarBuilder implements Runnable {

    final SysClientJsImpl owner;
    private final String json;

    TitleBarBuilder(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        json = str;
    }

    public void run() {
        try {
            // A malformed string throws here, before the layout is touched, so the old bar stays
            // in place.
            JSONObject json2 = new JSONObject(json);
            owner.rootLayout.setVisibility(0);
            owner.rootLayout.removeAllViewsInLayout();
            owner.leftButtonPanel = new TitleBarView(owner.context);
            // The panel view is added with width -1 and height -2, which are Android's
            // MATCH_PARENT and WRAP_CONTENT.
            owner.rootLayout.addView(owner.leftButtonPanel.prepareView(), -1, -2);
            owner.leftButtonPanel.setTitle(json2.getString("title"));
            // pendingText is reset on every build and is refilled only with the func name of a
            // named left button.
            owner.pendingText = "";
            if (json2.has("leftButton")) {
                JSONObject leftBtnJson = json2.getJSONObject("leftButton");
                if (leftBtnJson.getBoolean("exist")) {
                    // A name makes the button call its func. With no name, the label comes from
                    // WebPanel.lastMessage when that is non-empty, and from
                    // WebPanel.defaultBackLabel otherwise. Every one of these unnamed branches
                    // closes the activity.
                    if (leftBtnJson.has("name")) {
                        owner.pendingText = leftBtnJson.getString("func");
                        owner.leftButtonPanel.setLeftButtonText("", leftBtnJson.getString("name"));
                        owner.leftButtonPanel.setLeftButtonAction(new JsActionClickListener(
                                owner.webView, owner.context, leftBtnJson.getString("func")));
                    } else if (WebPanel.lastMessage == null || "".equalsIgnoreCase(WebPanel.lastMessage)) {
                        if (WebPanel.defaultBackLabel == null || "".equalsIgnoreCase(WebPanel.defaultBackLabel)) {
                            owner.leftButtonPanel.setLeftButtonText(null, WebPanel.defaultBackLabel);
                            owner.leftButtonPanel.setLeftButtonAction(new LeftCloseListenerThree(this));
                        } else {
                            owner.leftButtonPanel.setLeftButtonText(null, WebPanel.defaultBackLabel);
                            owner.leftButtonPanel.setLeftButtonAction(new LeftCloseListenerTwo(this));
                        }
                    } else {
                        owner.leftButtonPanel.setLeftButtonText(null, WebPanel.lastMessage);
                        owner.leftButtonPanel.setLeftButtonAction(new LeftCloseListenerOne(this));
                    }
                } else {
                    // exist false still installs a close action, only with empty text.
                    owner.leftButtonPanel.setLeftButtonText("", "");
                    owner.leftButtonPanel.setLeftButtonAction(new LeftCloseListenerFour(this));
                }
            }
            if (json2.has("rightButton")) {
                JSONObject rightBtnJson = json2.getJSONObject("rightButton");
                if (rightBtnJson.getBoolean("exist")) {
                    // exist true without a name clears the right button text and sets no action.
                    if (!rightBtnJson.has("name") || rightBtnJson.getString("name") == null) {
                        owner.leftButtonPanel.setRightButtonText(null, null);
                    } else {
                        // Four-character labels use the wider button
                        if (rightBtnJson.getString("name").length() == 4) {
                            owner.leftButtonPanel.setRightButtonTextStyled(R.drawable.top_bar_out_login,
                                    rightBtnJson.getString("name"));
                        } else {
                            owner.leftButtonPanel.setRightButtonStyle(R.drawable.top_bar_out_login,
                                    rightBtnJson.getString("name"));
                        }
                        owner.leftButtonPanel.setRightAction(new JsActionClickListener(
                                owner.webView, owner.context, rightBtnJson.getString("func")));
                    }
                } else {
                    // exist false shows a fixed main-menu label wired to MainTabNavigator.
                    owner.leftButtonPanel.setRightButtonStyle(R.drawable.top_bar_out_login, "主菜单");
                    owner.leftButtonPanel.setRightAction(new MainTabNavigator(this));
                }
            }
        } catch (Exception e) {
            Logger.logError("sysclientJSIMpl", e.toString());
        }
    }
}
