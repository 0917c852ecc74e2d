/*
 * Settings screen for the interface language and the background skin. initView marks the saved
 * choices read from the "LOGIN_INFOS" and "pifu" preferences, and initData then attaches the click
 * listeners. The listeners live in separate classes and read and write this activity's
 * package-private fields. A language click stores the code, calls setLocale and updates language2.
 * Leaving through the back key or the title bar's left button runs setResultOrRestartMain, which
 * either returns the new Locale to its caller or restarts the main screen.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.views.TitleBarView;

import java.util.Locale;

public class LanguageSetActivity extends BaseActivity2 {
    /**
     * Holds the "language" key and is opened in initView, so the listeners may only run after
     * that.
     */
    SharedPreferences loginPrefs = null;
    /**
     * Language code currently selected; the language listeners overwrite it on each click.
     */
    String language2 = "zh_CN";
    /**
     * Code in effect when the screen opened, compared with language2 to detect a change.
     */
    private String originalLanguage = "zh_CN";
    /**
     * 繁体中文行
     */
    private TableRow traditionalChineseRow = null;
    private TableRow simplifiedChineseRow = null;
    /**
     * 繁体中文图标
     */
    ImageView traditionalChineseIcon = null;
    ImageView simplifiedChineseIcon = null;
    /**
     * Stays -1 unless the "languageflag" extra is present, and only the value 1 changes what
     * setResultOrRestartMain sends.
     */
    private int languageFlag = -1;
    /**
     * Null until setLocale runs, so a result carries a Locale only after a language was clicked.
     */
    private Locale locale;

    private RelativeLayout skin1Layout, skin2Layout, skin3Layout;
    ImageView skin1UseIcon, skin2UseIcon, skin3UseIcon;

    MobileBankApplication app20;

    SharedPreferences skinPrefs;

    private TitleBarView titleBar;


    /**
     * Applies the locale to this activity's resources, then re-reads three strings so the visible
     * title and section headings switch language at once. The getString calls must follow
     * updateConfiguration to get the new texts. titleBar must already exist, which initView
     * ensures before any click can arrive.
     */
    void setLocale(Locale locale) {
        this.locale = locale;
        Configuration config = getResources().getConfiguration(); // 获得设置对象
        android.content.res.Resources resources = getResources(); // 获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
        config.locale = locale;
        resources.updateConfiguration(config, dm);

        titleBar.setTitle(this.getResources()
                .getString(R.string.sys_setting));

        ((TextView) findViewById(R.id.TRAN_JIOYRQ)).setText(this.getResources()
                .getString(R.string.selectlanguage));
        ((TextView) findViewById(R.id.pitfu)).setText(this.getResources()
                .getString(R.string.skininfo_list_title));
    }

    /**
     * With the "IS_MORE" extra set, a result is set only if the language differs from the one at
     * opening, for example "zh_CN" to "zh_TW"; with no change, no result is set. Without that
     * extra, the main screen is started with FLAG_ACTIVITY_CLEAR_TOP and carries FLAG=1 only when
     * languageFlag is 1. Callers invoke this before finish so the result is attached before the
     * activity ends.
     */
    final void setResultOrRestartMain() {
        if (isCalledFromMore()) {
            if (!originalLanguage.equals(language2)) {
                // setResult
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LANGUAGE", locale);
                intent.putExtras(bundle);
                LanguageSetActivity.this.setResult(RESULT_OK, intent);
            }
        } else {
            Intent intent = new Intent(this, NewMainActivity.class);
            Bundle bundle = new Bundle();
            if (languageFlag == 1) {
                bundle.putInt("FLAG", 1);
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    private boolean isCalledFromMore() {
        Intent intent = getIntent();
        boolean isMoreCall = intent.getBooleanExtra("IS_MORE", false);
        return isMoreCall;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_set_view;
    }

    @Override
    protected void initView() {
        app20 = (MobileBankApplication) getApplication();
        // 获取皮肤设置
        skinPrefs = app20.getSharedPreferences("pifu", MODE_PRIVATE);

        initTitleBar();

        skin1Layout = (RelativeLayout) findViewById(R.id.pifu01);
        skin2Layout = (RelativeLayout) findViewById(R.id.pifu02);
        skin3Layout = (RelativeLayout) findViewById(R.id.pifu03);

        skin1UseIcon = (ImageView) findViewById(R.id.pifu01_use);
        skin2UseIcon = (ImageView) findViewById(R.id.pifu02_use);
        skin3UseIcon = (ImageView) findViewById(R.id.pifu03_use);

        // getInt returns 0 when nothing is saved. A resource ID is never 0, so that case falls to
        // the last branch, which marks the second skin as in use.
        int curSkinVersion = skinPrefs.getInt("pifu", 0);

        if (curSkinVersion == R.drawable.bg) {
            skin1UseIcon.setVisibility(View.VISIBLE);
            skin2UseIcon.setVisibility(View.GONE);
            skin3UseIcon.setVisibility(View.GONE);
        } else if (curSkinVersion == R.drawable.bg2) {
            skin1UseIcon.setVisibility(View.GONE);
            skin2UseIcon.setVisibility(View.VISIBLE);
            skin3UseIcon.setVisibility(View.GONE);
        } else if (curSkinVersion == R.drawable.bg1) {
            skin1UseIcon.setVisibility(View.GONE);
            skin2UseIcon.setVisibility(View.GONE);
            skin3UseIcon.setVisibility(View.VISIBLE);
        } else {
            skin1UseIcon.setVisibility(View.GONE);
            skin2UseIcon.setVisibility(View.VISIBLE);
            skin3UseIcon.setVisibility(View.GONE);
        }

        MobileBankApplication.getInstance().addActivity(this);
        // 获取语言标识
        Bundle bundle = getIntent().getExtras();
        // Checking containsKey keeps the -1 default when the extra is absent.
        if (null != bundle && bundle.containsKey("languageflag")) {
            languageFlag = bundle.getInt("languageflag");
        }
        loginPrefs = this.getSharedPreferences("LOGIN_INFOS", MODE_PRIVATE);
        traditionalChineseRow = (TableRow) findViewById(R.id.settraditionalchinese);
        simplifiedChineseRow = (TableRow) findViewById(R.id.setsimplifiedchinese);
        traditionalChineseIcon = (ImageView) findViewById(R.id.traditionalchineseicn);
        simplifiedChineseIcon = (ImageView) findViewById(R.id.simplifiedchineseicn);
        try {
            // Both fields start as the stored value, so setResultOrRestartMain sees a change only
            // after a click. If nothing is saved, "zh_CN" is used.
            language2 = loginPrefs.getString("language", originalLanguage);
            originalLanguage = language2;
            // A code other than "zh_TW" or "zh_CN" leaves both icons unchecked. If the stored
            // value is null, the first test fails, the second test throws, and the catch marks
            // simplified Chinese.
            if (language2 != null && language2.equals("zh_TW")) {
                traditionalChineseIcon
                        .setImageResource(R.drawable.radiobtn_checked);
            } else if (language2.equals("zh_CN")) {
                simplifiedChineseIcon
                        .setImageResource(R.drawable.radiobtn_checked);
            }
        } catch (Exception ex) {
            simplifiedChineseIcon.setImageResource(R.drawable.radiobtn_checked);
        }
    }

    @Override
    protected void initData() {
        // The listeners are registered here, after initView, because they use loginPrefs,
        // skinPrefs, the icons and titleBar, which are set up there.
        traditionalChineseRow.setOnClickListener(new TraditionalChineseClickListener(this));
        simplifiedChineseRow.setOnClickListener(new SimplifiedChineseClickListener(this));

        skin1Layout.setOnClickListener(new SkinDefaultClickListener(this));
        skin2Layout.setOnClickListener(new SkinSecondClickListener(this));
        skin3Layout.setOnClickListener(new SkinThirdClickListener(this));
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        LinearLayout topView = (LinearLayout) findViewById(R.id.login_title_layout);
        titleBar = new TitleBarView(host);
        topView.addView(titleBar.prepareView(),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        titleBar.setLeftButtonText("", "");
        // The left button leaves the screen the same way as the back key.
        titleBar.setLeftButtonAction(new ReturnClickListener(this));
        titleBar.setTitle(this.getResources()
                .getString(R.string.sys_setting));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // setResultOrRestartMain runs before finish so any result is in place when the
                // activity closes. Returning true consumes the key.
                setResultOrRestartMain();
                this.finish();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
