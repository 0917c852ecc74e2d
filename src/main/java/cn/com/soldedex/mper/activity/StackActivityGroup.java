/*
 * Hosts child activities inside one ActivityGroup as a stack. startNewActivity launches a child
 * through the LocalActivityManager under a random UUID id, shows its decor view in the subclass's
 * container layout and pushes an ActivityRecord. popActivity destroys the top child and shows the
 * one beneath it again. activityStack is created in onCreate, so the stack methods need onCreate
 * to have run first. Result and action callbacks are forwarded to whichever child is current, cast
 * to the matching interface.
 */
package cn.com.soldedex.mper.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.licai.EnclosedActivity;
import cn.com.soldedex.mper.activity.licai.MoreActivity;
import cn.com.soldedex.mper.listener.ActionCallback;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.session.ActivityRecord;
import cn.com.soldedex.mper.tabs.ActivityResultListener;

import java.util.Stack;
import java.util.UUID;

/**
 * 以栈的方式管理子activity的组activity
 */
public abstract class StackActivityGroup extends ActivityGroup implements ActivityResultListener, ActionCallback {
	private String tag = "ActivityStack";
	/**
	 * Records of live children, bottom to top. It is public and is also returned by
	 * getActivityStack, so other classes can change it directly.
	 */
	public Stack<ActivityRecord> activityStack;
	/**
	 * Set to the top-left button of the view last shown by startNewActivity or popActivity.
	 * onAction falls back to clicking it.
	 */
	Button backButton;

	public void startNewActivity(Intent intent) { // 每开新的activity都要调用这个方法
		String id = UUID.randomUUID().toString();
		getContainerLayout().removeAllViews();
		// The flag is added to the caller's own intent object. A fresh UUID per call means every
		// call creates a new child instead of resuming one started under the same id.
		View v = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		// Null when the child layout has no such button; onAction checks for null before clicking
		// it.
		backButton = (Button) v.findViewById(R.id.btnTopLeft);
		getContainerLayout().addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		getContainerLayout().requestFocus();
		ActivityRecord activityStuff = new ActivityRecord(id, v);
		activityStack.add(activityStuff);
	}

	/**
	 * 弹出视图
	 * 
	 * @return
	 */
	public int popActivity() {
		int size = activityStack.size();
		ActivityRecord activityStuff = null;
		// With two or more records, the top child is destroyed and the new top is shown. With
		// exactly one, nothing is popped and the root is just shown again.
		if (size > 1) {
			// 删除最上层的一层 并销毁 activity
			ActivityRecord oldActivityReq = activityStack.pop();
			getLocalActivityManager().destroyActivity(oldActivityReq.getId(), true);
			activityStuff = activityStack.peek();
		} else if (size == 1) {
			activityStuff = activityStack.peek();
		}
		// 刷新 更多界面 按钮
		Button refresh_btn = (Button) activityStuff.getView().findViewById(R.id.newmodle_btn_refresh);
		// Clicking the shown view's refresh button, when it has one, runs that button's action as
		// the view comes back.
		if (refresh_btn != null) {
			refresh_btn.performClick();
		}
		// 刷新列表
		if (GengDuoActivity.menuList != null && GengDuoActivity.menuAdapter != null) {
			// Setting the same adapter again on these shared static lists makes them rebuild their
			// rows. Each one is skipped while its list or adapter is null.
			GengDuoActivity.menuList.setAdapter(GengDuoActivity.menuAdapter);
			Logger.warn("TAG", "ActivityStack...pop()..hclc_more_lv(更多)数据更新...");
		}
		if (MyLoveActivity.instance != null && MyLoveActivity.instance.listView != null && MyLoveActivity.instance.myLoveAdapter != null) {
			MyLoveActivity.instance.listView.setAdapter(MyLoveActivity.instance.myLoveAdapter);
			Logger.warn("TAG", "ActivityStack...pop()..hclc_more_lv(更多)数据更新...");
		}
		if (MoreActivity.listView != null && MoreActivity.adapter != null) {
			MoreActivity.listView.setAdapter(MoreActivity.adapter);
			Logger.warn("TAG", "ActivityStack...pop()..hclc_more_lv(更多)数据更新...");
		}
		if (EnclosedActivity.listView != null && EnclosedActivity.adapter != null) {
			EnclosedActivity.listView.setAdapter(EnclosedActivity.adapter);
			Logger.warn("TAG", "ActivityStack...pop()..hclc_more_lv(更多)数据更新...");
		}
		// Looked up again because the previous button belonged to the view that was just
		// destroyed.
		backButton = (Button) activityStuff.getView().findViewById(R.id.btnTopLeft);
		getContainerLayout().removeAllViews();
		getContainerLayout().addView(activityStuff.getView());
		getContainerLayout().requestFocus();
		// Returns the size after the pop: for example, 3 records before gives 2, and 1 record
		// gives 1.
		return activityStack.size();
	}

	/**
	 * Destroys every child above the bottom one, leaving a single record. Unlike popActivity, it
	 * does not touch the container's views or backButton.
	 */
	public void popToRoot() {
		int size = activityStack.size();
		ActivityRecord oldActivityReq = null;
		if (size > 1) {
			// size is captured before the loop because each pop shrinks the stack; for example, 4
			// records give 3 pops.
			for (int i = 0; i < (size - 1); i++) {
				oldActivityReq = activityStack.pop();
				getLocalActivityManager().destroyActivity(oldActivityReq.getId(), true);
			}
		}
	}

	/**
	 * Destroys and pops every child including the root, leaving the stack empty. The container's
	 * views are left unchanged.
	 */
	public void clearStack() {
		int size = activityStack.size();
		ActivityRecord oldActivityReq = null;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				oldActivityReq = activityStack.pop();
				getLocalActivityManager().destroyActivity(oldActivityReq.getId(), true);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events go to the current child first, so its own back handling runs. The group
		// handles them only when no child is current.
		if (getCurrentActivity() != null) {
			return getCurrentActivity().dispatchKeyEvent(event);
		} else
			return super.dispatchKeyEvent(event);
	}

	public Stack<ActivityRecord> getActivityStack() {
		return activityStack;
	}

	protected abstract LinearLayout getContainerLayout(); // 子类 继承这个方法 获取布局

	/**
	 * Forwards a result to the current child, which must implement ActivityResultListener. If the
	 * cast fails or the child throws, the exception is printed and the group's own
	 * onActivityResult is skipped.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 获取 当前窗体 转为 ActivityResultListener 并调用 其 实现的 handleActivityResult 方法
		 */
		try {
			Logger.warn(tag, "组activity 回调 result方法");
			((ActivityResultListener) getLocalActivityManager().getCurrentActivity()).handleActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes the action to the current child. If the child is not an ActionCallback, or its
	 * handler throws, the catch clicks the shown view's top-left button instead.
	 */
	@Override
	/**
	 * 针对 回调方法
	 */
	public void onAction() {
		// 获取当前的 窗体并实现action
		try {
			Logger.warn(tag, "返回事件");
			((ActionCallback) getLocalActivityManager().getCurrentActivity()).onAction();
		} catch (Exception e) {
			if (backButton != null) { // 如果没有重写 返回回调 或者 回调方法错误则 直接模拟点击返回 按钮
				backButton.performClick();
			}
			Logger.warn(tag, "子activity点击 模拟返回");
			e.printStackTrace();
		}
	}

	/**
	 * Routes results delivered to the group to the current child, like handleActivityResult, but
	 * any failure is dropped without output.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			ActivityResultListener aL = (ActivityResultListener) getLocalActivityManager().getCurrentActivity();
			Logger.warn("TAG", "...BankGroupActivity............." + requestCode + " / " + resultCode + " / " + data);
			aL.handleActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than at declaration, so the stack methods only work after onCreate.
		activityStack = new Stack<ActivityRecord>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
