/*
 * Handles taps in the GengDuoActivity menu by reading the tapped MenuItem's action string and
 * comparing it, ignoring case, against a fixed set of actions, then starting the matching screen.
 * Several actions need a network connection and otherwise call openBusinessPage. Actions that need
 * a signed-in user pass their Bundle to checkLockAndLaunch when UserSession reports no login. The
 * version-check action runs CheckUpdateThread, sharing goes through the activity handler, and an
 * action that matches no branch does nothing.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.contactus.ContactUsActivity;
import cn.com.soldedex.mper.activity.messagecenter.MessageCenterListActivity;
import cn.com.soldedex.mper.activity.productinfo.Product;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.session.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class GengDuoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GengDuoActivity activity;

    GengDuoItemClickListener(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        android.content.Intent intent;
        UserSession usersession1;
        // The list position indexes menuItems directly, so the adapter must list the items in the
        // same order.
        String s = ((MenuItem) activity.menuItems.get(i)).getAction();
        UserSession usersession = UserSession.getInstance();
        if ("BUSINESS_10_URL".equalsIgnoreCase(s)) {
            // Without a network connection the tap goes to openBusinessPage and no Intent is
            // built.
            if (!activity.isNetworkAvailable()) {
                activity.openBusinessPage(activity);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("modle", "25");
            bundle.putString("radio", "4");
            // A user who is not logged in has the bundle handed to checkLockAndLaunch instead of
            // NewModel being started directly.
            if (!usersession.isLoggedIn()) {
                activity.checkLockAndLaunch(activity, bundle);
                return;
            }
            intent = new Intent(activity.host, NewModel.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;
        }
        if ("cn.com.soldedex.mper.activity.account.person_regist".equalsIgnoreCase(s)) {
            if (!activity.isNetworkAvailable()) {
                activity.openBusinessPage(activity);
                return;
            }
            intent = new Intent(activity.host, SelfRegistration.class);
            activity.startActivity(intent);
            return;
        }
        if ("cn.com.soldedex.mper.action.favoritebase".equalsIgnoreCase(s)) {
            Intent intent1 = new Intent(activity.host, MessageCenterListActivity.class);
            activity.startActivity(intent1);
            return;
        }
        if ("cn.com.soldedex.mper.action.product".equalsIgnoreCase(s)) {
            if (!activity.isNetworkAvailable()) {
                activity.openBusinessPage(activity);
                return;
            }
            intent = new Intent(activity.host, Product.class);
            activity.startActivity(intent);
            return;
        }
        if ("cn.com.soldedex.mper.activity.personalityset.languageset".equalsIgnoreCase(s)) {
            // This screen is started by its implicit action name rather than by class, with
            // IS_MORE set to true.
            intent = new Intent("cn.com.soldedex.mper.activity.personalityset.languageset");
            intent.putExtra("IS_MORE", true);
            activity.startActivity(intent);
            return;
        }
        if ("cn.com.soldedex.mper.activity.useguide.guideuse".equalsIgnoreCase(s)) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("url", UrlConfig.getUrl("GUIDE_USE_LIST_URL"));
            Intent intent2 = new Intent(activity.host, NewBBarActivity.class);
            intent2.putExtras(bundle1);
            activity.startActivity(intent2);
            return;
        }
        if ("cn.com.soldedex.mper.cm.action.contactus".equalsIgnoreCase(s)) {
            intent = new Intent(activity.host, ContactUsActivity.class);
            activity.startActivity(intent);
            return;
        }
        if ("bbjc".equalsIgnoreCase(s)) {
            // Clearing visible stops the adapter from showing the sys_more_08 badge when rows are
            // redrawn.
            activity.visible = false;
            TextView textview = (TextView) view.findViewById(R.id.gd_lv_item_badge);
            // Here 0 is View.VISIBLE and 8 is View.GONE: if the badge was showing, it is hidden
            // and a closecheakVersion broadcast is sent, before the network check runs.
            if (textview.getVisibility() == 0) {
                textview.setVisibility(8);
                Intent intent3 = new Intent();
                intent3.setAction("closecheakVersion");
                activity.sendBroadcast(intent3);
            }
            if (!activity.isNetworkAvailable()) {
                Toast.makeText(activity.host, R.string.load_error, Toast.LENGTH_SHORT).show();
                return;
            } else {
                (new CheckUpdateThread(this)).start();
                return;
            }
        }
        if ("ShareLove".equalsIgnoreCase(s)) {
            Message message = new Message();
            message.what = 1;
            // Message 1 reaches GengDuoHandler after a one-second delay and opens ShareActivity.
            activity.handler.sendMessageDelayed(message, 1000L);
            return;
        }
        if ("ZXKF".equalsIgnoreCase(s)) {
            Bundle bundle3 = new Bundle();
            usersession1 = UserSession.getInstance();
            Bundle bundle4 = new Bundle();
            bundle4.putString("thirdUrl", "http://chat.service.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||");
            bundle4.putString("url", "http://chat.service.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||");
            bundle4.putString("radio", "4");
            bundle4.putInt("title", R.string.sys_more_10);
            // When the user is not logged in, the bundle still holds the URL with its @userId and
            // @userName placeholders.
            if (!usersession1.isLoggedIn()) {
                activity.checkLockAndLaunch(activity, bundle4);
                return;
            }
            Intent intent4 = new Intent(activity, ThirdpartyActivity.class);
            String s1 = "";
            // If UTF-8 encoding fails, the name stays an empty string, so the URL gets an empty
            // user name.
            try {
                s1 = URLEncoder.encode(usersession1.getCifName(), "UTF-8");
            } catch (UnsupportedEncodingException unsupportedencodingexception) {
                unsupportedencodingexception.printStackTrace();
            }
            // The user sequence replaces @userId and the encoded name replaces @userName; for
            // example, a name A B is inserted as A+B.
            String s2 = "http://chat.service.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||".replace("@userId", usersession1.getUserSeq()).replace("@userName", s1);
            bundle4.putString("url", s2);
            Logger.warn("WLTEST", (new StringBuilder("name==")).append(usersession1.getCifName()).toString());
            Logger.warn("WLTEST", (new StringBuilder("name==")).append(s1).toString());
            Logger.warn("WLTEST", s2);
            // The filled URL has overwritten the placeholder url entry, while thirdUrl still holds
            // the template.
            intent4.putExtras(bundle4);
            activity.startActivity(intent4);
        }
    }
}
