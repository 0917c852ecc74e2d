/*
 * Decodes Base64 product text into an HTML string and posts it to Product's messageHandler as what
 * 1002, where ProductHandler loads it into the WebView.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Message;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.Base64Codec;

final class DecodeContentRunnable implements Runnable {
	
	final Product product;
	private final boolean fromCache;
	private final String encodedContent;

	public DecodeContentRunnable(Product p, boolean fromCache, String content){
		this.product = p;
		this.fromCache = fromCache;
		this.encodedContent = content;
	}

	public void run() {
		product.detailContainer.requestFocus();
		try {			
			// The content goes to UTF-8 bytes and back before Base64Codec.decode, and the decoded
			// bytes are read as UTF-8 again.
			byte[] input = encodedContent.getBytes();
			String dText = new String(input,"UTF-8");
			byte[] output = Base64Codec.decode(dText);
			String outputText = null;
			Message send = null;
			outputText = new String(output,"UTF-8");
			
			send = new Message();
			send.what = 1002;
			send.obj = outputText.toString();
			product.messageHandler.sendMessage(send);
			
		} catch (Exception e) {
			// A decoding failure is only logged, so no 1002 message is sent and the WebView keeps
			// its earlier content.
			Logger.logError("data 64 Encode error",e.getMessage());
		}
	}
}
