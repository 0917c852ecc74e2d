/*
 * Turns a tap on an adapter item into navigation: the item's action string is compared
 * case-insensitively against a long chain of known keys, and the first matching branch builds an
 * Intent and Bundle for an in-app screen, an external app or a web page. Most branches split on
 * UserSession login state, handing the prepared bundle to the host activity's checkLockAndLaunch
 * when logged out and starting the target directly otherwise. Branches that launch other installed
 * apps probe the PackageManager first; if the app is missing, they show a dialog whose positive
 * button is a download listener that reaches back through this listener's activity field. Nothing
 * is dispatched unless MyLoveActivity.flagEnabled is set and the network is available.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.financialassistant.FinancialAssistant;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.session.UserSession;

import java.util.List;

/**
 * 监听item点击事件
 */
class MyLoveItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Host screen supplying the adapter, preferences, app object, contexts and package data used
     * below; the download listeners built in this class read it back through this field to start
     * their intents.
     */
    final MyLoveActivity activity;

    MyLoveItemClickListener(MyLoveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Static switch on MyLoveActivity: while it is false, every tap is dropped without any
        // feedback.
        if (MyLoveActivity.flagEnabled) {
            // Without a network connection no item key is examined; the tap goes to
            // openBusinessPage, whatever item was touched.
            if (!activity.isNetworkAvailable()) {
                activity.openBusinessPage(activity);
            } else {
                // position indexes the activity adapter's item list, so it must lie within that
                // list's size. The item's action string is the key tested by the chain below, and
                // a key that matches no branch leaves the tap without effect.
                MenuItem menuItem = (MenuItem) activity.myLoveAdapter.getItems().get(position);
                String item_key = menuItem.getAction();

                // Read once here for the login checks in the branches that follow.
                UserSession session = UserSession.getInstance();

                if ("BUSINESS_01_URL".equalsIgnoreCase(item_key)) {
                    // Pattern shared by several branches: a "url" taken from UrlConfig.getBankUrl
                    // plus "radio" = "1". Logged out, the whole bundle is handed to
                    // checkLockAndLaunch; logged in, it goes straight to NewBBarActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlConfig.getBankUrl("BUSINESS_01_URL"));
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity,bundle);
                    } else {
                        Intent intent = new Intent(activity, NewBBarActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("LIFE_CENGCENGLI_URL"
                        .equalsIgnoreCase(item_key)) {// 层层利
                    // Unlike most branches, this one decides by the stored USER_MOBILEPHOEN
                    // preference rather than the session. With an entry present it opens
                    // WebViewActivity with the CCL marker; otherwise it adds "url" = "CCL" and
                    // goes through checkLockAndLaunch.
                    Bundle bundle = new Bundle();
                    bundle.putString("radio", "1");
                    bundle.putString("CCL", "CCL");
                    if (activity.userPrefs.contains("USER_MOBILEPHOEN")
                            && activity.userPrefs.getString(
                            "USER_MOBILEPHOEN", "") != null) {
                        Intent intent = new Intent(activity,
                                WebViewActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        bundle.putString("url", "CCL");
                        activity.checkLockAndLaunch(activity, bundle);
                    }
                } else if ("HUICAIBAO_URL".equalsIgnoreCase(item_key)) {// 汇财宝
                    // The target screen is chosen by login state alone, with no checkLockAndLaunch
                    // step, and "radio" is set directly on the intent.
                    Intent intent1 = new Intent();
                    Bundle bundle = new Bundle();
                    if (!UserSession.getInstance().isLoggedIn()) {
                        intent1 = new Intent(activity,
                                HuiCaiBaoUnLoginActivity.class);
                    } else {
                        intent1 = new Intent(activity,
                                HuiCaiBaoLoginActivity.class);
                    }
                    bundle = new Bundle();
                    intent1.putExtra("radio", "1");
                    intent1.putExtras(bundle);
                    activity.startActivity(intent1);
                } else if ("BUSINESS_ZHGL_URL".equalsIgnoreCase(item_key)) {
                    // Pattern for NewModel: the "modle" code picks the module and "radio" = "1"
                    // travels with it. Logged out, the same bundle is passed to
                    // checkLockAndLaunch, so it has to be complete before that call.
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "01");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("BUSINESS_YYQX_URL".equalsIgnoreCase(item_key)) {
                    // Same NewModel pattern, with code "14".
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "14");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("BUSINESS_ZCFZ_URL".equalsIgnoreCase(item_key)) {// 资产负债
                    // Logged out, an extra "zcfz" marker is added before checkLockAndLaunch;
                    // logged in, AssetliabilityActivity gets the bundle without it.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlConfig.getBankUrl("BUSINESS_ZCFZ_URL"));
                    bundle.putString("radio", "1");

                    if (!session.isLoggedIn()) {
                        bundle.putString("zcfz", "zcfz");
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        // Built on activity.host as context, unlike the neighbouring branches that
                        // use the activity itself.
                        Intent intent = new Intent(activity.host, AssetliabilityActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                } else if ("BUSINESS_04_URL".equalsIgnoreCase(item_key)) {
                    // Codes don't follow the key numbers: BUSINESS_04 sends "03", BUSINESS_05
                    // sends "02" and BUSINESS_06 sends "04".
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "03");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("BUSINESS_05_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "02");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("BUSINESS_06_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "04");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }


                else if ("BUSINESS_YUYUEFW_URL".equalsIgnoreCase(item_key)) {// 预约服务
                    // Code "20", with the same login split as the other NewModel branches.
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "20");
                    bundle.putString("radio", "1");

                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("BUSINESS_07_URL".equalsIgnoreCase(item_key)) {// 汇财理财
                    // Opens NewHuiCaiLiCaiActivity with only "radio", whatever the session state.
                    Bundle bundle = new Bundle();
                    bundle.putString("radio", "1");
                    Intent intent = new Intent(activity, NewHuiCaiLiCaiActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if ("BUSINESS_08_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "08");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("BUSINESS_09_URL".equalsIgnoreCase(item_key)) {
                    // BUSINESS_08 sends code "08", but BUSINESS_09 sends "06".
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "06");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("BUSINESS_GRDK_URL".equalsIgnoreCase(item_key)) {// 个人贷款
                    // Code "11"; the later NewModel branches use "21", "23" and "09".
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "11");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("BUSINESS_YLJR_URL".equalsIgnoreCase(item_key)) {
                    // Same url pattern as BUSINESS_01, with the address looked up under
                    // BUSINESS_YLJR_URL.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlConfig.getBankUrl("BUSINESS_YLJR_URL"));
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewBBarActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("2018".equalsIgnoreCase(item_key)) {
                    // Numeric key "2018" opens AppConfig.prodServiceUrl with no login check and no
                    // "radio". The title travels as a string resource id through putInt, so the
                    // receiver has to read it as an int.
                    String url= AppConfig.prodServiceUrl;
                    Intent intent = new Intent(activity.host, NewBBarActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putInt("title", R.string.sys_financial_18);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if ("BUSINESS_JSH_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "21");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("BUSINESS_SWGJS_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "23");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("BUSINESS_JFFW_URL".equalsIgnoreCase(item_key)) {// 缴费服务
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "09");
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewModel.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

                else if ("cn.com.soldedex.mper.action.merchant"
                        .equalsIgnoreCase(item_key)) { // 特惠商户
                    // No bundle and no login check; started from the host context.
                    activity.startActivity(new Intent(activity.host, TeHuiShangHu.class));
                } else if (("cn.com.soldedex.mper.activity.shangyinshangquan")
                        .equalsIgnoreCase(item_key)) {
                    //进行商银圈的调用
                    PackageInfo packageInfo = null;
                    // getPackageInfo throws NameNotFoundException when the package isn't
                    // installed. The catch only logs it, so packageInfo stays null and the
                    // download dialog below is shown.
                    try {
                        packageInfo = activity.getPackageManager()
                                .getPackageInfo("com.cdzlxt.cupmpcircle", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        cn.com.soldedex.mper.util.Logger.logError("MoreServiceActivity-1", e.toString());
                    }
                    if (packageInfo == null) {
                        // The dialog uses the host's parent activity as its context. Its positive
                        // button runs UnionPayDownloadListener, which opens a download page
                        // through this listener's activity field.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
                        builder.setMessage("当前您未安装该应用，现在是否下载安装？")
                                .setTitle(R.string.alertMsg)
                                .setPositiveButton(R.string.setseedpwd_btn_submit,
                                        new UnionPayDownloadListener(this))
                                .setNegativeButton(R.string.alert_dialog_cancel,
                                        new DismissDialogListener(this));
                        AlertDialog dialog = builder.create();
                        // Touching outside the dialog doesn't close it, so the user answers with
                        // one of the buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        Bundle bundle = new Bundle();
                        // An ACTION_MAIN intent limited to the installed package lists its
                        // activities, and the first entry returned by queryIntentActivities is the
                        // one launched.
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.setPackage(packageInfo.packageName);
                        List<ResolveInfo> apps = activity.getPackageManager()
                                .queryIntentActivities(intent, 0);
                        ResolveInfo ri = apps.iterator().next();
                        if (ri != null) {
                            // The package and class of that entry form the explicit component for
                            // the launch intent.
                            String packageName = ri.activityInfo.packageName;
                            String className = ri.activityInfo.name;
                            Intent intent2 = new Intent(Intent.ACTION_MAIN);
                            bundle.putString("PackageName", activity.packageName);
                            // The Parameter value is a JSON-like string built by plain
                            // concatenation: the invoker scheme is the activity's packageName, the
                            // invoker name is bankName and the user id is bankCode.
                            bundle.putString(
                                    "Parameter",
                                    "{protocolVersion:'1.0',parameters: {invoker: { scheme: '" + activity.packageName
                                    + "', name: '" + activity.bankName + "' },user: { id: '" + activity.bankCode
                                    + "' },options: { displayProductLogo: 1}}}");
                            intent2.putExtras(bundle);
                            intent2.setComponent(new ComponentName(packageName,
                                    className));
                            // Started from activity.getParent().getParent(), two levels up the
                            // parent chain, so both parents must exist.
                            activity.getParent().getParent()
                                    .startActivity(intent2);
                        }
                    }
                } else if (("http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL")
                        .equalsIgnoreCase(item_key)) {
                    // The item key is the page address itself. It goes to ThirdpartyActivity with
                    // a title resource and no login check.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL");
                    bundle.putInt("title",  R.string.sys_life_04);
                    Intent intent = new Intent(activity, ThirdpartyActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                } else if (("cn.com.soldedex.mper.activity.dianyingpiaoactivity")
                        .equalsIgnoreCase(item_key)) {
                    // 电影票（第三方商家）
                    Intent intent = new Intent(activity.host,
                            DianYingPiaoActivity.class);
                    activity.startActivity(intent);
                } else if (("cn.com.soldedex.mper.activity.juhuasuanactivity")
                        .equalsIgnoreCase(item_key)) {
                    // 聚划算
                    Intent intent = new Intent(activity.host,
                            JuHuaSuanActivity.class);
                    activity.startActivity(intent);
                } else if (("cn.com.soldedex.mper.activity.jiayoukaactivity")
                        .equalsIgnoreCase(item_key)) { // 加油卡
                    // Logged out, the bundle carries "radio", "third", the title and the url to
                    // checkLockAndLaunch. Logged in, a fresh bundle holding only the title and url
                    // goes to ThirdpartyActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("radio", "1");
                    bundle.putString(
                            "url",
                            "http://www.bank.example/WebServlet?go=soldedex_refuelcard_pg_RefuelCardNew&type=m");
                    bundle.putInt("title", R.string.sys_life_07);
                    bundle.putString("third", "third");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {

                        Intent intent = new Intent(activity.host,
                                ThirdpartyActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("title", R.string.sys_life_07);
                        bundle.putString(
                                "url",
                                "http://www.bank.example/WebServlet?go=soldedex_refuelcard_pg_RefuelCardNew&type=m");
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if (("LIFE_HYSJ_URL".equalsIgnoreCase(item_key) || "LIFE_HYYL_URL"
                        .equalsIgnoreCase(item_key))) {
                    // The two keys share one flow and differ only in the template url. Each
                    // template holds @userId and @isNewUser placeholders.
                    String url = "";
                    if ("LIFE_HYSJ_URL".equalsIgnoreCase(item_key))
                        url = "https://mobbos.99wuxian.com/iphone/mobile/?userId=@userId&isNewUser=@isNewUser";
                    else
                        url = "https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=@userId&isNewUser=@isNewUser";
                    Bundle bundle = new Bundle();
                    // On the logged-out path, both "thirdUrl" and "url" carry the raw template
                    // with its placeholders.
                    bundle.putString("thirdUrl", url);
                    bundle.putString("url", url);
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity,
                                ThirdpartyActivity.class);
                        // Placeholders are filled only on this path. With getUserSeq() = "123" and
                        // getIsNewUser() = "0", userId=@userId&isNewUser=@isNewUser becomes
                        // userId=123&isNewUser=0, while "thirdUrl" keeps the raw template. A null
                        // from either getter makes String.replace throw.
                        bundle.putString("url", url.replace("@userId", session.getUserSeq()).replace("@isNewUser", session.getIsNewUser()));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if (("LIFE_YMX_URL").equalsIgnoreCase(item_key)) {
                    // Same placeholder scheme as above. Logged out, the template goes unfilled
                    // along with "radio", "third" and the title.
                    Bundle bundle = new Bundle();
                    bundle.putString("radio", "1");
                    bundle.putString("url", "https://soldedex.legoods.com?userId=@userId&isNewUser=@isNewUser");
                    bundle.putInt("title", R.string.sys_life_20);
                    bundle.putString("third", "third");

                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity.host, ThirdpartyActivity.class);
                        // Logged in, the bundle is rebuilt with only the title and the filled url,
                        // dropping "radio" and "third".
                        bundle = new Bundle();
                        bundle.putInt("title", R.string.sys_life_20);
                        bundle.putString("url", "https://soldedex.legoods.com?userId=@userId&isNewUser=@isNewUser".replace("@userId", session.getUserSeq()).replace("@isNewUser", session.getIsNewUser()));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if (("2016").equalsIgnoreCase(item_key)) {
                    // 大智慧
                    if (activity.getPackageManager()
                            .getLaunchIntentForPackage("com.android.dazhihui") != null) {

                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry, which serves as the installed check. When it is found, a fixed
                        // component is started as a new task from the activity's grandparent.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName comp = new ComponentName(
                                "com.android.dazhihui",
                                "com.android.dazhihui.dzh.dzh");
                        intent.setComponent(comp);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.getParent().getParent().startActivity(intent);
                    } else {
                        // Same dialog shape as the other missing-app case, with
                        // DzhDownloadListener on the positive button and CancelDzhDialogListener
                        // on the negative.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
                        builder.setMessage("当前您未安装该应用，现在是否下载安装？")
                                .setTitle(R.string.alertMsg)
                                .setPositiveButton(R.string.setseedpwd_btn_submit,
                                        new DzhDownloadListener(this))
                                .setNegativeButton(R.string.alert_dialog_cancel,
                                        new CancelDzhDialogListener(this));
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else if (("http://mbank.chinaebi.cn:18176/mbank/shb/game/home.do")
                        .equalsIgnoreCase(item_key)) {
                    //游戏
                    Bundle bundle = new Bundle();
                    // Like the two branches after it, the key is the address itself and
                    // ThirdpartyActivity gets only "url": no title, no "radio" and no login check.
                    bundle.putString("url","http://mbank.chinaebi.cn:18176/mbank/shb/game/home.do");
                    Intent intent = new Intent(activity,ThirdpartyActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if (("http://mbank.chinaebi.cn:18176/mbank/shb/lottery/home.do")
                        .equalsIgnoreCase(item_key)) {
                    //彩票
                    Bundle bundle = new Bundle();
                    bundle.putString("url","http://mbank.chinaebi.cn:18176/mbank/shb/lottery/home.do");
                    Intent intent = new Intent(activity,ThirdpartyActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if (("http://mbank.chinaebi.cn:18176/mbank/shb/traffic/home.do")
                        .equalsIgnoreCase(item_key)) {
                    //车船机票
                    Bundle bundle = new Bundle();
                    bundle.putString("url","http://mbank.chinaebi.cn:18176/mbank/shb/traffic/home.do");

                    Intent intent = new Intent(activity,ThirdpartyActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if(("2017").equalsIgnoreCase(item_key)){
                    // Same installed check and new-task launch as key "2016", for another package
                    // and its splash activity.
                    if(activity.getPackageManager().getLaunchIntentForPackage("com.bankofshanghai.chsp") != null){
                        //判断当前设备是否已安装
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName comp = new ComponentName("com.bankofshanghai.chsp", "com.bankofshanghai.chsp.activity.SplashActivity");
                        intent.setComponent(comp);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.getParent().getParent().startActivity(intent);
                    }else{
                        // The positive button text here is a literal string rather than a
                        // resource. SoDownloadListener handles it, and DismissDialogListener2
                        // handles the negative button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
                        builder.setMessage("您未安装该应用，是否立即下载安装？")
                                .setTitle(R.string.alertMsg)
                                .setPositiveButton("立即下载",
                                        new SoDownloadListener(this))
                                .setNegativeButton(R.string.alert_dialog_cancel,
                                        new DismissDialogListener2(this));
                        AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }  else if (("1004").equalsIgnoreCase(item_key)) {
                    // Key "1004" only toggles the main menu through the static
                    // NewMainActivity.toggleMenu; nothing is started.
                    NewMainActivity.toggleMenu();
                }

                else if (("cn.com.soldedex.mper.action.node")
                        .equalsIgnoreCase(item_key)) {
                    // 网点查询
                    Bundle bundle = new Bundle();
                    // Started from the host context with only "radio" and no login check.
                    bundle.putString("radio", "1");
                    Intent intent = new Intent(activity.host, WangDianChaXun.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if (("cn.com.soldedex.mper.activity.financialassistant.financialAssistant")
                        .equalsIgnoreCase(item_key)) {
                    // 金融助手
                    activity.startActivity(new Intent(activity.host,
                            FinancialAssistant.class));
                } else if ("EXCHANGE_PRIZE_URL".equalsIgnoreCase(item_key)) {
                    // Same NewBBarActivity url pattern as BUSINESS_01.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlConfig.getBankUrl("EXCHANGE_PRIZE_URL"));
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewBBarActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else if ("LIFE_JYYL_URL".equalsIgnoreCase(item_key)) {
                    Bundle bundle = new Bundle();
                    // The bank url is looked up under TradingGift_URL, not under the item key.
                    bundle.putString("url", UrlConfig.getBankUrl("TradingGift_URL"));
                    bundle.putString("radio", "1");
                    if (!session.isLoggedIn()) {
                        activity.checkLockAndLaunch(activity, bundle);
                    } else {
                        Intent intent = new Intent(activity, NewBBarActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                } else if(item_key.contains("DyMenu") ){
                    // the part after the "DyMenu" prefix is the index of the dynamic menu
                    String itemstr=item_key.substring(6,item_key.length());
                    // substring(6) drops the first six characters, the length of "DyMenu", so a
                    // key "DyMenu3" leaves "3". Because the test is contains, this yields the
                    // index only when the key starts with "DyMenu".
                    Logger.warn("WLTEST",itemstr);
                    // The index selects from the app's default menu list, not the adapter, so "3"
                    // picks element 3. A non-numeric remainder makes parseInt throw
                    // NumberFormatException, and an index past the list's end makes get throw.
                    MenuItem item=(MenuItem) activity.app.getDefaultMenuList().get(Integer.parseInt(itemstr));
                    Intent intent = new Intent(activity, ThirdpartyActivity.class);
                    Bundle bundle = new Bundle();
                    // Only a flag equal to exactly "1" passes the item title as "showTitle".
                    if(item.getShowTitleFlag().equals("1")){
                        bundle.putString("showTitle", item.getTitle());
                    }
                    bundle.putString("radio", "1");
                    // The menu item's own url is used as it is, with no placeholder substitution
                    // and no login check.
                    bundle.putString("url", item.getUrl());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            }
        }
    }
}
