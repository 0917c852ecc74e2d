/*
 * Builds the financial menu view. inflateMenu first applies the language saved in preferences,
 * then inflates the menu layout and stores the left, right and web containers. bindClickListeners
 * must follow it, since it reads menuView and those containers and binds one shared
 * FinancialMenuListener to the menu buttons. The context must be an Activity, because
 * bindClickListeners casts it.
 */
package cn.com.soldedex.mper.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.listener.FinancialMenuListener;

import java.util.List;
import java.util.Locale;

public class MenuViewBuilder extends View
{

	FinancialMenuListener clickListener;
	LinearLayout rightContainer;
	LinearLayout leftContainer;
	WebPanel webContainer;
	private View menuView;
	private Context context = null;
	String logTag = "";
	Canvas canvas = null;
	// 修改语言需要用到
	private Resources resources = null;
	private Configuration configuration = null;
	private DisplayMetrics displayMetrics = null;
	private String savedLanguage = "";
	private String targetLanguage;

	public MenuViewBuilder(Context context)
	{
		super(context);
		this.context = context;
		this.logTag = MenuViewBuilder.class.getName();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
	}

	public View inflateMenu(LinearLayout leftLayout,
			LinearLayout rightLayout, WebPanel webContainer,
			List<Object[]> menuList)
	{
		// Runs before inflation so the layout's strings resolve in the saved language.
		this.applyLocale();
		this.menuView = LayoutInflater.from(context).inflate(
				R.layout.menu4normal_layout, null);
		this.leftContainer = leftLayout;
		this.rightContainer = rightLayout;
		this.webContainer = webContainer;
		return this.menuView;
	}

	public void applyLocale()
	{
		resources = this.getResources();
		configuration = resources.getConfiguration();
		// Same rule as BaseTabActivity.onCreate: a missing preference means zh_CN, only zh_TW
		// selects Traditional Chinese, and resources are updated only when the saved and current
		// languages differ.
		savedLanguage = this.context.getSharedPreferences("LOGIN_INFOS",
				Context.MODE_PRIVATE).getString("language", "zh_CN");
		if (Locale.TRADITIONAL_CHINESE.equals(configuration.locale))
		{
			this.targetLanguage = "zh_TW";
		} else
		{
			this.targetLanguage = "zh_CN";
		}
		if (!targetLanguage.equals(savedLanguage))
		{
			if (savedLanguage.equals("zh_TW"))
			{
				configuration.locale = Locale.TRADITIONAL_CHINESE;
			} else
			{
				configuration.locale = Locale.SIMPLIFIED_CHINESE;
			}
			displayMetrics = resources.getDisplayMetrics();
			resources.updateConfiguration(configuration, displayMetrics);
		}
	}

	public void bindClickListeners()
	{
		// The listener gets the stored containers, so calling this before inflateMenu passes
		// nulls, and findViewById on a null menuView throws.
		this.clickListener = new FinancialMenuListener(
				this.leftContainer, this.rightContainer,
				this.webContainer, (Activity) context);
		menuView.findViewById(R.id.sys_financial_btn_01).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_02).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_03).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_03).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_04).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_05).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_06).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_07).setOnClickListener(
				clickListener);
		menuView.findViewById(R.id.sys_financial_btn_08).setOnClickListener(
				clickListener);

	}
}
