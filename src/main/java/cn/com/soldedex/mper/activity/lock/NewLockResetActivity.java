/*
 * Runs the screen where a gesture password is set. initView builds a loading dialog, the nine
 * small circles and a GestureLockView that reports to NewPasswordCallback. initListener copies
 * launch extras into fields, builds the title bar and loads the saved phone number.
 * handleResponse, hideLoading and showDialog post UI work via mainHandler, and the request methods
 * use runOnUiThread or host, so all of them can run off the UI thread. requestRedirect and
 * requestProductRedirect POST to the url field, then either open NewBBarActivity with the returned
 * address or finish and show a dialog. canGoBack, set in initTitleBar, gates every finish call,
 * including those on error paths.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.view.HcbRadioView;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.views.TitleBarView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 设置手势密码界面
 * 
 */
public class NewLockResetActivity extends BaseActivity2
{

    /**
     * Set from GestureDao.getInstance() at the end of initView; null before that.
     */
    cn.com.soldedex.mper.data.GestureDao manager = null;

    Activity activity;

    JSONObject jsonData = null;
    /**
     * Loaded in initListener only when the preference key exists; it prefixes the per-phone
     * preference key in handleResponse, and a null value is concatenated as the text null.
     */
    String savedPhone = null;

    FrameLayout loadingLayout;
    Dialog loadingDialog;

    /**
     * Created in initView on the thread running it; hideLoading, showDialog and handleResponse
     * post to it, so they require initView to have run first.
     */
    private Handler mainHandler;
    AnimationDrawable loadingAnim;

    HcbDataManager resultBean;
    /**
     * Starts as the url extra and is replaced by the absolute address after a successful redirect,
     * so a later request posts to that new address.
     */
    String url;

    Intent nextIntent;
    Animation shakeAnim;

    String thirdUrl;
    String code;
    String radio;

    String hcbCode;
    String assetType;
    String hint;
    String fundCode;
    String module;

    String third;
    private int titleType;
    String showTitle;
    String cclCode;

    Bundle extras;
    String backToLoginView;
    HcbRadioView fundView;
    private TitleBarView titleBar;

    /**
     * Created with the instance, so unlike mainHandler it exists before initView.
     */
    Handler uiHandler = new ResetLockHandler(this);

    boolean canGoBack = true;// 能否做退回

    String thirdParty;
    Bundle savedExtras;
    String productCode;

    private cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener lockRecord = null;

    /**
     * Raw JSON text from the deviceJson extra, or null when that extra is absent.
     */
    String deviceJson = null;

    boolean loaded = false;

    // 锁定状态
    private String lockedState = "";

    String version = "";

    private int[] circleIds = { R.id.small_cicrle_0, R.id.small_cicrle_1,
            R.id.small_cicrle_2, R.id.small_cicrle_3, R.id.small_cicrle_4,
            R.id.small_cicrle_5, R.id.small_cicrle_6, R.id.small_cicrle_7,
            R.id.small_cicrle_8 };

    /** 小九宫格View */
    private ImageView[] circleViews = new ImageView[circleIds.length];

    /** 手势密码控件 */
    GestureLockView nineGrid;

    TextView infoView;

    private LinearLayout gridContainer;

    MobileBankApplication app;

    String deviceId;

    /**
     * Wraps the notice in HTML with eight &nbsp; entities so that Html.fromHtml renders a leading
     * indent, which plain spaces would collapse.
     */
    private void setRemarkText(TextView remark)
    {
        String temp = "<html><head><body>";
        temp = temp
                + "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\u82e5\u60a8\u5fd8\u8bb0\u8bbe\u7f6e\u7684\u624b\u52bf\u5bc6\u7801\uff0c\u53ef\u4ee5\u901a\u8fc7\u767b\u5f55\u5bc6\u7801\u91cd\u65b0\u8bbe\u7f6e\u624b\u52bf\u5bc6\u7801\u3002</p>";

        temp = temp + "</body></html>";
        remark.setText(Html.fromHtml(temp));
    }

    /**
     * 根据返回的设备信息决定是否弹出提示框
     * @param jsonObject
     */
    void handleResponse(final JSONObject jsonObject)
    {
        // The per-phone flag defaults to true when never stored; with savedPhone P the key is
        // Pdevice.
        boolean isShwoedDevice = userPrefs.getBoolean(savedPhone + "device", true);
        // optString gives an empty string for missing keys, so any absent flag counts as not Y and
        // an absent btnleft counts as empty.
        String showMsg = jsonObject.optString("btnleft");
        String btnRight = jsonObject.optString("btnright");
        String showDeviceMsg = jsonObject.optString("isshowDeviceMSG");

        String isShowCov = jsonObject.optString("isshowDevice1");
        String isShowDelete = jsonObject.optString("isshowDevice2");
        String url = jsonObject.optString("url");
        // Writes synchronously with commit, but isShwoedDevice was already read above, so this
        // change only affects later calls.
        if (isShowCov != null && isShowCov.equals("Y"))
        {
            userPrefs.edit().putBoolean(savedPhone + "device", true).commit();
        }

        boolean isShowDeviceDelete = false;
        if (isShowDelete != null && isShowDelete.equals("Y"))
        {
            isShowDeviceDelete = true;
        }

        // A dialog is shown when btnleft is non-empty and either the stored flag is true or
        // isshowDevice2 is not Y. Example: btnleft present, isshowDevice2 Y and stored flag false
        // gives no dialog, and ResetUiRunnable runs instead; with the stored flag true, the dialog
        // is posted.
        if ((!AppUtils.isEmpty(showMsg))
                && (isShwoedDevice || (!isShowDeviceDelete)))
        {
            // 展示提示框
            mainHandler.post(new ResetConfirmDialogTask(NewLockResetActivity.this,showDeviceMsg, showMsg,
                    btnRight, isShowDeviceDelete, url));
        }
        else
        {
            // 不展示提示框
            runOnUiThread(new ResetUiRunnable(NewLockResetActivity.this));
        }
    }

    /**
     * Same two steps as in the reset screen: hexEncodePadded, then RSA with this activity as
     * context.
     */
    final String encodeText(String text)
    {
        return cn.com.soldedex.mper.util.crypto.RsaHelper.rsaEncrypt(
                cn.com.soldedex.mper.util.crypto.RsaHelper.hexEncodePadded(text),
                this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar()
    {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.login_title_layout);

        // host is inherited from BaseActivity2; the title bar view is added at full width.
        titleBar = new TitleBarView(host);
        backLayout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置登录标题栏
        titleBar.setTitle("\u8bbe\u7f6e\u624b\u52bf\u5bc6\u7801");
        // Any non-empty "locked" extra removes the back button and sets canGoBack to false, which
        // also makes finish() do nothing. A null extra is treated like an empty one and keeps the
        // back button.
        if (lockedState != null && !"".equalsIgnoreCase(lockedState))
        {
            canGoBack = false;
            titleBar.setLeftButtonStyle(0, null);
        }
        else
        {
            titleBar.setLeftButtonStyle(R.drawable.top_bar_back_selector, "");
            // The back button action is a ResetSubmitClickListener bound to this activity.
            titleBar.setLeftButtonAction(new ResetSubmitClickListener(this));
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and queues it otherwise,
     * unlike hideLoading, which always queues.
     */
    final void showLoading()
    {
        // Shows the loading dialog on the UI thread of host.
        host.runOnUiThread(new ShowLoadingTask(this));
    }

    /**
     * 关闭正在加载Dialog
     * */
    final void hideLoading()
    {
        // Always queued on mainHandler, even when called from the UI thread.
        mainHandler.post(new HideLoadingTask(this));
    }

    final void requestRedirect()
    {
        // Runs a blocking HTTP call, so it must be called off the main thread; the catch blocks
        // post their toasts to the UI thread.
        HttpPost httpPost = new HttpPost(url);
        try
        {
            HttpResponse httpResp;
            // Reuses the application's HTTP client when one is set; otherwise each call creates a
            // new client from HttpClientFactory.
            if (app.getHttpClient() != null)
            {
                httpResp = app.getHttpClient().execute(httpPost);
            }
            else
            {
                httpResp = HttpClientFactory.getInstance().newClient().execute(
                        httpPost);
            }
            // Only 200 is handled; any other status is just logged, leaving the loading state and
            // the screen as they are.
            int status = httpResp.getStatusLine().getStatusCode();
            if (status == HttpStatus.SC_OK)
            {
                String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
                // The raw response is logged before the status is checked; status 1 is compared
                // without regard to case.
                resultBean = HcbDataManager.parse(result);
                Logger.logError("anl", "result=====" + result);

                if ("1".equalsIgnoreCase(resultBean.getStatus()))
                {

                    hideLoading();

                    // The first character of the returned path is dropped before making it
                    // absolute, so /a/page becomes a/page; the result overwrites url.
                    url = UrlConfig
                            .getAbsoluteUrl(resultBean.getUrl().substring(1));
                    // 跳转到NewBBarActivity
                    nextIntent = new Intent();
                    // The next screen gets the new address, the radio extra received at launch and
                    // a loginview marker.
                    nextIntent.putExtra("url", url);
                    nextIntent.putExtra("radio", radio);
                    nextIntent.putExtra("loginview", "loginview");

                    nextIntent.setClass(this, NewBBarActivity.class);
                    startActivity(nextIntent);
                }
                else
                {

                    hideLoading();

                    // 关闭当前界面
                    finish();

                    // finish runs first but only takes effect when canGoBack is true; the reset
                    // dialog is then shown through host either way.
                    host.runOnUiThread(new ShowResetDialogRunnable(this));

                }
            }
            else
            {
                cn.com.soldedex.mper.log.Logger.debug("TAG", "\u8bf7\u6c42\u9519\u8bef" + status);
            }

        }
        catch (ClientProtocolException e)
        {
            // ClientProtocolException and SocketTimeoutException both extend IOException, so their
            // catches must stay ahead of the IOException catch or the code would not compile.
            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();

        }
        catch (SocketTimeoutException e)
        {
            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u8d85\u65f6\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();
        }
        catch (IOException e)
        {

            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();
        }
        catch (Exception e)
        {

            // Catch-all for anything else, including runtime errors such as a missing returned
            // url; the toast shows the exception text.
            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5..." + e.toString()));
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.newlock;
    }

    // 根据手势轨迹点亮小九宫格，空串时全部复位
    public void updateCircles(String pat)
    {
        // Same rules as in LockResetActivity: an empty string resets all nine circles, otherwise
        // each digit k from 1 to 9 lights circleViews[k - 1].
        if ("".equals(pat))
        {

            for (int i = 0; i < 9; i++)
            {

                circleViews[i].setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.small_cicrle_unclick));
            }
        }
        else
        {

            for (int i = 0; i < pat.length(); i++)
            {

                int k = Integer.parseInt(String.valueOf(pat.charAt(i)));
                circleViews[k - 1].setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.small_cicrle_click));
            }
        }
    }

    /**
     * Callable from any thread, because the dialog task is posted to mainHandler.
     */
    public void showDialog(String message, DialogInterface.OnClickListener listener)
    {
        mainHandler.post(new ResetMessageDialogTask(this, message,listener));
    }

    @Override
    protected void initView()
    {
        // The loading view and dialog use host's parent activity as context rather than this one.
        loadingLayout = new FrameLayout(host.getParent());
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The background is the loading animation resource; loadingAnim is not assigned here.
        loadingLayout.setBackgroundResource(R.anim.loading_animation);

        loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
        // Back can cancel the loading dialog, but touches outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(loadingLayout);

        // Hidden here and restored in onDestroy, together with any badge view.
        NewMainActivity.mainBar.setVisibility(View.GONE);
        activity = this;
        app = (MobileBankApplication) getApplication();
        mainHandler = new Handler();

        // 查找九宫格信息
        for (int i = 0; i < circleIds.length; i++)
        {
            circleViews[i] = (ImageView) findViewById(circleIds[i]);
        }

        shakeAnim = AnimationUtils
                .loadAnimation(NewLockResetActivity.this, R.anim.shake);

        nineGrid = new GestureLockView(this);
        gridContainer = (LinearLayout) findViewById(R.id.nine_con);
        ViewGroup.LayoutParams gridParams = gridContainer.getLayoutParams();
        // The container height comes from the gesture view before the view is added.
        gridParams.height = nineGrid.getLayoutHeight();
        gridContainer.setLayoutParams(gridParams);
        gridContainer.addView(nineGrid);
        infoView = (TextView) findViewById(R.id.show_set_info);

        // 设置提示内容
        TextView remark = (TextView) findViewById(R.id.lockRemark);
        setRemarkText(remark);

        manager = cn.com.soldedex.mper.data.GestureDao.getInstance();

        // 设置九宫格滑动完成后的监听事件
        nineGrid.setOnCompleteListener(new NewPasswordCallback(this));

    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initListener()
    {
        deviceId = DeviceInfo.getVersionName(this);

        Intent it = getIntent();
        // getStringExtra yields null when the extra is absent, replacing the initial empty
        // lockedState.
        lockedState = it.getStringExtra("locked");
        backToLoginView = it.getStringExtra("backToLoginView");

        // Each key below is copied only if present, so missing ones leave their fields null and
        // titleType stays 0; title is read as an int, and modle fills module.
        extras = it.getExtras();

        if (extras != null && extras.containsKey("hcbFundCode"))
        {
            fundCode = extras.getString("hcbFundCode");
        }
        if (extras != null && extras.containsKey("thirdUrl"))
        {
            thirdUrl = extras.getString("thirdUrl");
        }
        if (extras != null && extras.containsKey("Code"))
        {
            code = extras.getString("Code");
        }
        if (extras != null && extras.containsKey("hcbcc"))
        {
            hcbCode = extras.getString("hcbcc");
        }
        if (extras != null && extras.containsKey("zcfz"))
        {
            assetType = extras.getString("zcfz");
        }
        if (extras != null && extras.containsKey("url"))
        {
            url = extras.getString("url");
        }
        if (extras != null && extras.containsKey("radio"))
        {
            radio = extras.getString("radio");
        }
        if (extras != null && extras.containsKey("ProductCode"))
        {
            productCode = extras.getString("ProductCode");
        }
        if (extras != null && extras.containsKey("third_party"))
        {
            thirdParty = extras.getString("third_party");
        }
        if (extras != null && extras.containsKey("third"))
        {
            third = extras.getString("third");
        }
        if (extras != null && extras.containsKey("title"))
        {
            titleType = extras.getInt("title");
        }
        if (extras != null && extras.containsKey("showTitle"))
        {
            showTitle = extras.getString("showTitle");
        }
        if (extras != null && extras.containsKey("modle"))
        {
            module = extras.getString("modle");
        }
        if (extras != null && extras.containsKey("CCL"))
        {
            cclCode = extras.getString("CCL");
        }
        if (extras != null && extras.containsKey("deviceJson"))
        {
            deviceJson = extras.getString("deviceJson");
        }
        // Must run after "radio" is read, and initTitleBar() must run after "locked" is read.
        fundView = new HcbRadioView(activity, radio);
        // 设置顶部栏
        initTitleBar();

        // Assigns the inherited userPrefs in mode 0, which is private; handleResponse reads it, so
        // initListener must have run first.
        userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                0);

        // Without this key, savedPhone stays null.
        if (userPrefs.contains("USER_MOBILEPHOEN"))
        {
            savedPhone = userPrefs.getString("USER_MOBILEPHOEN", "");
        }
    }

    /**
     * 请求url并按返回结果跳转
     */
    protected void requestProductRedirect()
    {
        // Blocking, like requestRedirect, but it reads the body without checking the HTTP status
        // and parses it with ResponseParser.parseDialog; it has no catch-all, so runtime
        // exceptions reach the caller.
        HttpPost httpPost = new HttpPost(url);
        try
        {
            HttpResponse httpResp;
            if (app.getHttpClient() != null)
            {
                httpResp = app.getHttpClient().execute(httpPost);
            }
            else
            {
                httpResp = HttpClientFactory.getInstance().newClient().execute(
                        httpPost);
            }
            String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
            Logger.logInfo("HCLCURL==", url);
            AlertInfo alarminfo = new ResponseParser().parseDialog(result);

            // ResetRetryTask is queued before the status check, so it runs on both outcomes.
            runOnUiThread(new ResetRetryTask(this));
            if ("1".equalsIgnoreCase(alarminfo.getStatus()))
            {

                // Here the returned path is used whole, without dropping its first character.
                url = UrlConfig.getAbsoluteUrl(alarminfo.getUrl());
                // 跳转到NewBBarActivity
                nextIntent = new Intent();
                nextIntent.putExtra("url", url);

                nextIntent.putExtra("loginview", "loginview");

                nextIntent.putExtra("radio", radio);
                nextIntent.setClass(this, NewBBarActivity.class);

                // The paused flag is set only on success, just before the next screen opens.
                app.setPaused(true);
                startActivity(nextIntent);
            }
            else
            {
                // 关闭当前界面
                finish();
                // As in requestRedirect, finish is gated by canGoBack, and the dialog built from
                // alarminfo is shown through host regardless.
                host.runOnUiThread(new ResetDialogTask(this, alarminfo));
            }

        }
        catch (ClientProtocolException e)
        {

            // Each failure kind gets the same toast-and-finish handling as in requestRedirect.
            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();
        }
        catch (SocketTimeoutException e)
        {
            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u8d85\u65f6\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();
        }
        catch (IOException e)
        {

            host.runOnUiThread(new ToastTask(host, "\u8bf7\u6c42\u5931\u8d25\u8bf7\u7a0d\u540e\u518d\u8bd5..."));
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void finish()
    {
        Logger.logInfo("shoushi", "\u662f\u5426\u80fd\u7528back\u952e\uff1a" + canGoBack);
        // When locked, this also turns the finish calls on both request methods' error and
        // non-success paths into no-ops, so the screen stays open.
        if (canGoBack)
        {
            super.finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Restores the shared bottom bar hidden in initView, and the badge when it exists.
        NewMainActivity.mainBar.setVisibility(View.VISIBLE);
        if (NewMainActivity.badgeView != null)
        {
            NewMainActivity.badgeView.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }

}
