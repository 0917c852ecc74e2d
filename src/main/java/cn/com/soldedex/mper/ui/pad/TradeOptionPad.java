/*
 * Builds the order-action pad from the control_contentpad layout and routes its four buttons to
 * one shared TradeOptionClickListener.
 */
package cn.com.soldedex.mper.ui.pad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

/**
 * 商城交易订单操作确认选项
 */
public class TradeOptionPad extends View{
	
	private Context context = null;
	private View contentView;

	/**
	 * 取消订单
	 */
	private Button tradeCancelButton;

	/**
	 * 订单详细
	 */
	private Button tradeDetailButton;

	/**
	 * 修改
	 */
	private Button changeTradeButton;
	/**
	 * 取消
	 */
	private Button cancelButton;
	/**
	 * Package-private so TradeOptionClickListener can hide the pad and call page script through
	 * the WebView.
	 */
	SysClientJsImpl jsImpl;
	WebView webView; 

	public TradeOptionPad(Context context,SysClientJsImpl jsImpl,WebView wb) {
		super(context);
		this.context = context;
		this.jsImpl = jsImpl;
		webView = wb;
	}

	/**
	 * Must be called before any button exists; each call inflates a new view with a new listener,
	 * and the returned view is not attached anywhere here.
	 */
	public View createView() {
		LayoutInflater inflater = LayoutInflater.from(context);
	
		contentView = inflater.inflate(R.layout.control_contentpad, null);
	
		tradeCancelButton = (Button)contentView.findViewById(R.id.canceltrade);
		
		tradeDetailButton = (Button)contentView.findViewById(R.id.traddetail);
		
		cancelButton = (Button)contentView.findViewById(R.id.cancelbtn);
		
		changeTradeButton = (Button)contentView.findViewById(R.id.chagethetrad);
		
		TradeOptionClickListener listener = new TradeOptionClickListener(this);
		tradeCancelButton.setOnClickListener(listener);
		tradeDetailButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		changeTradeButton.setOnClickListener(listener);
		
		return contentView;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	
	
	}

}
