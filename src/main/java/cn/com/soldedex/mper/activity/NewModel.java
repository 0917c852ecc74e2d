/*
 * Builds a menu screen from JSON that a FetchMenuThread fetches off the UI thread. initListener
 * reads the "radio" and "loginview" extras, shows a loading dialog and starts the fetch.
 * parseModelPage turns a response string into a NewModelPage. showModelPage reads the modelPage
 * field and renders it: grouped menu rows, a title bar and a clickable tip, or an alert dialog
 * when the page carries a status. showModelPage ends by calling dismissLoading, so it may only run
 * after showLoadingDialog has created the dialog. onResume uses the two extras once to pop the top
 * entry of one group activity's stack, then clears them.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model.MenuEntry;
import cn.com.soldedex.mper.model.MenuGroup;
import cn.com.soldedex.mper.model.NewModelPage;
import cn.com.soldedex.mper.views.TitleBarView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity shown inside nested activity groups: its root view is inflated with the grandparent
 * activity as context, and its dialogs are built on host.getParent().
 */
@SuppressLint("ResourceAsColor")
public class NewModel extends BaseActivity2
{
	String radioTag;
	/**
	 * Both come from the intent extras "loginview" and "radio" in initListener. onResume consumes
	 * them and resets them to null.
	 */
	private String loginView, groupTag;
	private Button refreshButton;
	/**
	 * Reassigned for every inflated row in showModelPage, so afterwards it holds only the last row
	 * built.
	 */
	private RelativeLayout itemLayout;
	private View rootView;
	MobileBankApplication app9;
	/**
	 * Read by showModelPage, setupTitleBar and buildTipText. Only showModelPage checks it for
	 * null; the other two rely on being called from its non-null branch.
	 */
	NewModelPage modelPage;
	LinearLayout contentLayout;
	String modelName;
	/**
	 * loadingDialog, animation and loadingFrame are created or used by showLoadingDialog and
	 * released together by dismissLoading, which nulls them so the next load builds fresh ones.
	 */
	private Dialog loadingDialog;
	AnimationDrawable animation;
	FrameLayout loadingFrame;
	private boolean firstLoad = true;
    private TitleBarView titleBar;
	/**
	 * Receives the message that showLoadingDialog posts right after the dialog is shown.
	 */
	Handler handler7 = new ModelAnimHandler(
			this);

	@Override
	protected int getLayoutId()
	{
		// No layout id is supplied; initView inflates new_model and calls setContentView itself.
		return 0;
	}

	@Override
	protected void initView()
	{
		// Makes the shared main bar of NewMainActivity visible whenever this screen is built.
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		
		app9 = (MobileBankApplication) getApplication();
		// Inflates using the grandparent activity as the context rather than this activity.
		rootView = LayoutInflater.from(getParent().getParent()).inflate(
				R.layout.new_model, null);
		setContentView(rootView);
		modelName = getIntent().getStringExtra("modle");
		contentLayout = (LinearLayout) findViewById(R.id.new_modle_content);

		refreshButton = (Button) findViewById(R.id.newmodle_btn_refresh);
		
	}

	@Override
	protected void initData()
	{

		// The refresh button gets its own listener object holding this activity.
		refreshButton.setOnClickListener(new RefreshMenuListener(this));

	}


	@Override
	protected void onResume()
	{
		Logger.warn("WL", "onResume?????????");
		// The empty-string test comes first and returns false for null, so a null loginView
		// reaches the null test instead of throwing. Either case skips the stack pop.
		if ("".equalsIgnoreCase(loginView)||loginView==null)
		{
			
		}
		else
		{

			// Each branch removes the last entry of one group's static activityStack. That group's
			// instance must already exist and its stack must be non-empty, or the remove call
			// throws.
			if (groupTag == "2")
			{
				TwoGroupActivity.instance.activityStack
						.remove(TwoGroupActivity.instance.activityStack
								.size() - 1);

			}
			else if (groupTag == "1")
			{
				OneGroupActivity.instance.activityStack
						.remove(OneGroupActivity.instance.activityStack
								.size() - 1);
			}
			else if (groupTag == "3")
			{
				ThreeGroupActivity.instance.activityStack
						.remove(ThreeGroupActivity.instance.activityStack
								.size() - 1);
			} else if (groupTag == "4")
			{
				FourGroupActivity.instance.activityStack
						.remove(FourGroupActivity.instance.activityStack
								.size() - 1);
			}

			
			// Clearing both flags means the pop happens only on the first resume after the login
			// view was requested, not on every later resume.
			loginView = null;
			groupTag = null;
		}
		super.onResume();

	}

	@Override
	protected void initListener()
	{
		
		Bundle data = getIntent().getExtras();
		groupTag = data.getString("radio");
		loginView = data.getString("loginview");
		
		// The dialog is shown before the fetch thread starts, so the page rendering that follows
		// always has a dialog to dismiss.
		showLoadingDialog();
		
        loadMenuData();
	}
	
	
	/**
	 * 解析菜单页面的json数据
	 * 
	 * @param tempStr
	 */
	NewModelPage parseModelPage(String tempStr)
	{
		// A response with "STATUS" only fills status, title, MSG and btnright, and only for the
		// codes "020" or "005"; any other status yields an empty page. Without STATUS, the Head
		// fields and the Body tip and menu lists are read. If the string is not valid JSON, the
		// method returns null; a later JSON error returns the page as filled so far. Each error is
		// only printed.
		JSONObject jsonObj = null;
		NewModelPage modelPage = null;
		try
		{
			jsonObj = new JSONObject(tempStr);
			modelPage = new NewModelPage();

			if (jsonObj.has("STATUS"))
			{
				if (jsonObj.getString("STATUS").equalsIgnoreCase("020")
						|| jsonObj.getString("STATUS").equalsIgnoreCase("005"))
				{

					if (jsonObj.has("STATUS"))
					{
						modelPage.setStatus(jsonObj
								.getString("STATUS"));
					}
					if (jsonObj.has("title"))
					{
						modelPage.setTitle(jsonObj
								.getString("title"));
					}
					if (jsonObj.has("MSG"))
					{
						modelPage.setMsg(jsonObj
								.getString("MSG"));
					}
					if (jsonObj.has("btnright"))
					{
						modelPage.setBtnRight(jsonObj
								.getString("btnright"));
					}

				}

			}
			else
			{

				// Each header key is copied only when present, so a missing key leaves that field
				// at NewModelPage's default.
				if (jsonObj.has("Head"))
				{
					JSONObject headObj = jsonObj
							.getJSONObject("Head");
					if (headObj.has("_Model"))
					{
						modelPage.setModel(headObj
								.getString("_Model"));
					}

					if (headObj.has("_Title"))
					{
						modelPage
								.setHeadTitle(headObj
										.getString("_Title"));
					}
					if (headObj.has("_LeftBtn"))
					{
						modelPage
								.setLeftBtn(headObj
										.getString("_LeftBtn"));
					}
					if (headObj.has("_LeftBtnFunc"))
					{
						modelPage
								.setLeftBtnFunc(headObj
										.getString("_LeftBtnFunc"));
					}

					if (headObj.has("_RightBtn"))
					{
						modelPage
								.setRightBtn(headObj
										.getString("_RightBtn"));
					}
					if (headObj.has("_RightBtnFunc"))
					{
						modelPage
								.setRightBtnFunc(headObj
										.getString("_RightBtnFunc"));
					}
					if (headObj.has("_Oth"))
					{
						modelPage
								.setOther(headObj
										.getString("_Oth"));
					}

				}
				if (jsonObj.has("Body"))
				{
					// Body is read as a string and parsed again, so it works whether Body holds a
					// nested object or a JSON text. Tip and Alert are handled the same way below.
					String MenuListStr = jsonObj.getString("Body");
					JSONObject MenuListObj = new JSONObject(MenuListStr);
					if (MenuListObj.has("Tip"))
					{
						String TipStr = MenuListObj.getString("Tip");
						JSONObject TipObj = new JSONObject(TipStr);
						if (TipObj.has("Msg"))
						{
							modelPage.setTipMsg(TipObj.getString("Msg"));

						}
						if (TipObj.has("Msg2"))
						{
							modelPage.setTipMsg2(TipObj.getString("Msg2"));

						}
						if (TipObj.has("Url2"))
						{
							modelPage.setTipUrl2(TipObj.getString("Url2"));

						}

						if (TipObj.has("Url"))
						{
							modelPage.setTipUrl(TipObj.getString("Url"));

						}

					}
					if (MenuListObj.has("MenuList"))
					{
						String tempStr_1 = MenuListObj.getString("MenuList");
						// MenuList must be an array. Each element becomes one MenuGroup appended
						// in array order, including elements that have no "Item" key.
						JSONArray menuListArray = MenuListObj
								.getJSONArray("MenuList");
						MenuGroup mg;
						JSONObject bodyItemObjs;
						for (int m = 0; m < menuListArray.length(); m++)
						{

							mg = new MenuGroup();
							bodyItemObjs = menuListArray.getJSONObject(m);
							if (bodyItemObjs.has("Desc"))
							{
								mg.setDesc(bodyItemObjs
										.getString("Desc"));
							}

							JSONArray items;
							if (bodyItemObjs.has("Item"))
							{
								items = bodyItemObjs.getJSONArray("Item");
								JSONObject itemObj;
								MenuEntry menuItem;
								for (int n = 0; n < items
										.length(); n++)
								{

									// Each array element gets a fresh MenuEntry. Name, Url and
									// every Alert field are optional and are set only when their
									// key exists.
									menuItem = new MenuEntry();

									itemObj = items.getJSONObject
											(n);
									if (itemObj.has("Name"))
									{
										menuItem.setName(itemObj
												.getString("Name"));
									}

									if (itemObj.has("Url"))
									{
										menuItem.setUrl(itemObj
												.getString("Url"));
									}

									if (itemObj.has("Alert"))
									{
										String alertObjStr = itemObj
												.getString("Alert");
										JSONObject alertObj = new JSONObject(
												alertObjStr);
										if (alertObj.has("Title"))
										{
											menuItem.setAlertTitle(alertObj
													.getString("Title"));
										}
										if (alertObj.has("Msg"))
										{
											menuItem.setAlertMsg(alertObj
													.getString("Msg"));
										}
										if (alertObj.has("LeftBtn"))
										{
											menuItem.setAlertLeftBtn(alertObj
													.getString("LeftBtn"));
										}
										if (alertObj.has("RightBtn"))
										{
											menuItem.setAlertRightBtn(alertObj
													.getString("RightBtn"));
										}
										if (alertObj.has("RightBtnFunc"))
										{
											menuItem.setAlertRightBtnFunc(alertObj
													.getString("RightBtnFunc"));
										}
									}
									// Items keep their array order, so the group index m and item
									// index n here match the i and j that showModelPage later
									// hands to MenuItemClickListener.
									mg.getItems()
											.add(menuItem);
								}
							}
							modelPage.getMenuGroups().add(mg);
						}

					}

				}

			}
		}

		catch (Exception e)
		{
			e.printStackTrace();

		}
		return modelPage;

	}

	/**
	 * 加载完毕后，将数据填入布局。
	 */
	final void showModelPage()
	{
		// A null page, for example from unparseable JSON, shows a toast. A null or empty status
		// draws the menu. Any other status shows an alert built from MSG, title and btnright. With
		// zero menu groups nothing is drawn, but the loading dialog is still dismissed.
		if (modelPage!=null)
		{
		if ("".equalsIgnoreCase(modelPage.getStatus())
				|| modelPage.getStatus() == null)
		{
			// 判断list的大小是否为0
			if (modelPage.getMenuGroups()
					.size() != 0)

			{

				// 设置 标题栏
				setupTitleBar();

				//设置Item的参数
				AbsListView.LayoutParams adventParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int)(host.getResources().getDimension(R.dimen.twomenu_item_height)));

				// Each group adds an optional bold header, then one vertical block holding all its
				// rows, both appended in order to contentLayout.
				for (int i = 0; i < modelPage
						.getMenuGroups().size(); i++)
				{
					
					// A group without a Desc keeps an empty one; a description of "nil" is treated
					// as absent.
					if((!"".equalsIgnoreCase(modelPage.getMenuGroups().get(i).getDesc()))&&!("nil".equalsIgnoreCase((modelPage.getMenuGroups().get(i).getDesc().trim()))))
					{
						//设置title参数
						TextView title =new TextView(this);
						// Header margins are 15 left and 30 top, passed as raw pixel values.
						LinearLayout.LayoutParams adventParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						adventParams1.leftMargin = 15;
						adventParams1.topMargin = 30;
						title.setLayoutParams(adventParams1);
						title.setTextSize(18);
						title.setTextColor(Color.BLACK);
						title.setText(modelPage.getMenuGroups().get(i).getDesc());
						title.getPaint().setFakeBoldText(true);
						contentLayout.addView(title);
					}
					
					// A group with no items contributes at most its header; no empty block is
					// added.
					if (modelPage.getMenuGroups().get(i)
							.getItems().size() != 0)
					{
						//设置enterLayout参数
						LinearLayout enterLayout =new LinearLayout(this);
						LinearLayout.LayoutParams adventParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						adventParams2.leftMargin = 10;
						adventParams2.rightMargin =  10;
						enterLayout.setPadding(0, 15, 0, 5);
						enterLayout.setLayoutParams(adventParams2);
						enterLayout.setOrientation(LinearLayout.VERTICAL);
						
						for (int j = 0; j < modelPage.getMenuGroups().get(i).getItems().size(); j++)
						{
							// Each row's listener keeps the item's alert message and its group and
							// item indices, so a click can find its MenuEntry again.
							String theMsg = modelPage.getMenuGroups()
									.get(i).getItems().get(j).getAlertMsg();
							itemLayout = (RelativeLayout) View
									.inflate(this,
											R.layout.new_model_item,
											null);
							itemLayout
									.setLayoutParams(adventParams);
							TextView tv = (TextView) itemLayout
									.findViewById(R.id.new_model_item_tv);
							
							tv.setTextSize(18);
							
							tv.setText(modelPage.getMenuGroups()
									.get(i).getItems().get(j).getName());
							itemLayout
									.setOnClickListener(new MenuItemClickListener(this,theMsg, i, j));
							// Position picks the shape: the first row gets top corners, the last
							// row bottom corners, others middle. With one item, j is 0, so the
							// first branch wins and the row gets top corners only.
							if (j == 0)
							{
								
								itemLayout.setBackgroundResource(R.drawable.top_corner_bg);
								itemLayout.getBackground().setAlpha(128);

							}
							else if (j == modelPage.getMenuGroups().get(i)
									.getItems().size() - 1)
							{
								itemLayout.setBackgroundResource(R.drawable.buttom_corner_bg);

								// Alpha alternates by index: even rows 128, odd rows 90. With four
								// items: j=0 top at 128, j=1 middle at 90, j=2 middle at 128, j=3
								// bottom at 90.
								if(j % 2 == 0)
				                {
				                	itemLayout.getBackground().setAlpha(128);
				                }
				                else
				                {
				                	itemLayout.getBackground().setAlpha(90);
				                }
							}
							else
							{
								itemLayout.setBackgroundResource(R.drawable.middle_corner_bg);
								if(j % 2 == 0)
				                {
				                	itemLayout.getBackground().setAlpha(128);
				                }
				                else
				                {
				                	itemLayout.getBackground().setAlpha(90);
				                }
				                	
							}
							enterLayout.addView(itemLayout);

						}
						contentLayout
								.addView(enterLayout);
					}
				}
				
				//设置小提示的参数
				if (modelPage.getTipMsg() != null
						&& !""
								.equalsIgnoreCase(modelPage.getTipMsg())
						&& !("nil".equalsIgnoreCase((modelPage.getTipMsg().trim()))))
				{
					TextView tips = new TextView(this);
					LinearLayout.LayoutParams adventParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					adventParams3.leftMargin = 10;
					adventParams3.topMargin = 5;
					adventParams3.rightMargin =   10;
					adventParams3.bottomMargin =   15;
					tips.setLayoutParams(adventParams3);
					tips.setTextSize(14);
					// Adds 13 pixels of extra spacing per line, with a multiplier of 1.
					tips.setLineSpacing(13, 1);
					tips.setTextColor(host.getResources().getColor(R.color.twomenu_tv_color));
					tips.setText(buildTipText());
					tips.setBackgroundResource(R.drawable.shape_all_corner);
					tips.getBackground().setAlpha(128);
					tips.setPadding(10, 10, 10, 10);
					// LinkMovementMethod is what lets the clickable span from buildTipText receive
					// taps.
					tips.setMovementMethod(LinkMovementMethod
							.getInstance());
					contentLayout.addView(tips);
				}



			}
		}
		else
		{
			AlertDialog.Builder build = new AlertDialog.Builder(
					host.getParent());
			build.setMessage(
					modelPage.getMsg())
					.setTitle(
							modelPage.getTitle())
					.setPositiveButton(
							modelPage.getBtnRight(),
							new ExitDialogListener(this)
							);
			AlertDialog dialog = build.create();
			// Touching outside does not cancel the alert; only its single positive button handles
			// it.
			dialog.setCanceledOnTouchOutside(false);

			dialog.show();

		}
		}
		else
		{
			Toast.makeText(host, "加载失败", Toast.LENGTH_SHORT).show();
		}
		// Reached in every branch, so each rendering closes the dialog that showLoadingDialog
		// opened.
		dismissLoading();
	}

	/**
	 * Without Msg2, the tip is plain Msg text with literal backslash-n sequences turned into line
	 * breaks. With Msg2, Msg and Msg2 are joined and only the Msg2 part is made clickable through
	 * OpenUrlListener. The span runs from the total length minus Msg2's converted length to the
	 * end. Example: Msg "See " and Msg2 "here" give length 8, so the span covers 4 to 8. Msg2 is
	 * converted before it is measured to stay aligned with the converted whole.
	 */
	private SpannableString buildTipText()
	{
		OpenUrlListener listener = new OpenUrlListener(
				this);

		SpannableString spannableString;
		if (modelPage
				.getTipMsg2() == null
				|| "".equalsIgnoreCase(modelPage
						.getTipMsg2()))
		{
			String m = modelPage.getTipMsg();
			m = m.replace("\\n", "\n");
			spannableString = new SpannableString(
					m);
		}
		else
		{

			String nameStr = modelPage.getTipMsg()
					+ modelPage.getTipMsg2();

			nameStr = nameStr.replace("\\n", "\n");

			int index = nameStr.length();

			spannableString = new SpannableString(
					nameStr);

			spannableString
					.setSpan(
							new ClickableLinkSpan(
									this,
									listener),
							index
									- modelPage
											.getTipMsg2()
											.replace("\\n", "\n")
											.length(),
							spannableString
									.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

		return spannableString;
	}

	final void loadMenuData()
	{
		{
			try
			{
				// The fetch runs on its own thread so the UI stays responsive; an exception from
				// starting it is only printed.
				FetchMenuThread thread = new FetchMenuThread(
						this);
				thread.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * 请求数据时的进度条
	 */
	final void showLoadingDialog()
	{
		// The frame shows the loading_animation drawable as its background, inside a dialog styled
		// loading_dialog and attached to the parent activity.
		loadingFrame = new FrameLayout(
				host.getParent());
		loadingFrame.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingFrame
				.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(
				host.getParent(),
				R.style.loading_dialog);

		// The back key can cancel the dialog, but touching outside cannot.
		loadingDialog.setCancelable(true);
		loadingDialog
				.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingFrame);
		loadingDialog.show();
		Message message = new Message();
		message.what = 3;
		handler7.sendMessage(message);
	}

	/**
	 * 加载完毕后，关闭进度条。
	 */
	protected void dismissLoading()
	{

		// Requires loadingDialog and animation to be set. It stops the animation, dismisses the
		// dialog, then detaches the drawable's callback and drops all three references.
		animation.stop();
		loadingDialog.dismiss();
		loadingDialog = null;
		if (animation != null)
		{
			animation.setCallback(null);
			animation = null;
			loadingFrame = null;
		}

	}

	private void setupTitleBar()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.login_title_layout);
		// A refresh builds the page again, so the bar of the last load goes first.
		layout.removeAllViews();

		// A new bar is built on each call, using the host context, and filled from the page's Head
		// fields.
		titleBar = new TitleBarView(host);

		layout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		titleBar.setTitle(modelPage.getHeadTitle());

		if ("" != modelPage.getLeftBtn())
		{
			titleBar.setLeftButtonStyle(
					R.drawable.top_bar_back_selector,
					modelPage.getLeftBtn());

			// The left button is set up with the back selector drawable and the page's _LeftBtn
			// text.
			titleBar.setLeftButtonAction(new FinishActivityListener(this));
		}
	}

}
