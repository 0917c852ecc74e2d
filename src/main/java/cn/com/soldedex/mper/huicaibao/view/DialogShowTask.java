/*
 * Builds and shows the extended dialog for an HcbRadioView; run() must execute on the UI thread,
 * which HcbRadioView arranges through runOnUiThread. The new dialog is stored in owner.dialog so
 * the close view, both buttons and the in-text links can dismiss it. Occurrences of the button
 * texts in the content become links with marker hrefs, which UrlClickableSpan maps back to url1 or
 * url2.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.log.Logger;

class DialogShowTask implements Runnable {
	final HcbRadioView owner;
	private final String title;
	private final String content;
	private final String url1;
	private final String btn1Text;
	private final String url2;
	private final String btn2Text;

	DialogShowTask(HcbRadioView owner, String title, String content,
			String url1, String btn1Text, String url2, String btn2Text) {
		this.owner = owner;
		this.title = title;
		this.content = content;
		this.url1 = url1;
		this.btn1Text = btn1Text;
		this.url2 = url2;
		this.btn2Text = btn2Text;
	}

	@Override
	public void run() {
		owner.dialog = new AlertDialog.Builder(owner.activity.getParent()).create();
		// show() comes before setContentView because showing an AlertDialog installs its own
		// layout, which would replace a custom layout set earlier.
		owner.dialog.show();
		
		owner.dialog.setCanceledOnTouchOutside(false);
		Window window = owner.dialog.getWindow();
		window.setContentView(R.layout.extends_dialog);
		TextView title_tv = (TextView) window.findViewById(R.id.title_dialog);
		TextView content_tv = (TextView) window
				.findViewById(R.id.message_dialog);
		Button url1_btn = (Button) window.findViewById(R.id.btn1);
		Button url2_btn = (Button) window.findViewById(R.id.btn2);
		TextView dialog_close = (TextView) window
				.findViewById(R.id.btn3);

		// Title and content views are made visible only when their text is non-empty; otherwise
		// they keep the layout's visibility.
		if (title != null && !title.equals("")) {
			title_tv.setVisibility(View.VISIBLE);
			title_tv.setText(title);
		}
		if (content != null
				&& !content.equalsIgnoreCase("")) {
			content_tv.setVisibility(View.VISIBLE);
			String content_html = content;
			if (url1 != null
					&& !url1.equalsIgnoreCase("")) {
				// Every occurrence of btn1Text becomes a link with a fixed marker href. For
				// example, content "read terms now" with btn1Text "terms" becomes "read <a
				// href=...>terms</a> now"; url1 itself never enters the HTML.
				content_html = content_html.replace(btn1Text,
						"<a href=\"" + "http://www.1.com" + "\">"
								+ "URL_text1" + "</a>").replace("URL_text1",
						btn1Text);
				// Links for btn2Text are added only when url1 is also non-empty.
				if (url2 != null
						&& !url2.equalsIgnoreCase("")) {
					content_html = content_html.replace(btn2Text,
							"<a href=\"" + "http://www.2.com"
									+ "\">" + "URL_text2" + "</a>").replace(
							"URL_text2", btn2Text);
				}
			}
			// Two full-width spaces are prepended as a first-line indent before the HTML is
			// parsed.
			content_tv.setText(Html.fromHtml("　　" + content_html));
			// LinkMovementMethod delivers taps to the clickable spans; without it the links would
			// render but not respond.
			content_tv.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = content_tv.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) content_tv.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans strips every span from the copy, so only the link ranges re-added
				// below keep any styling or click behavior.
				style.clearSpans();
				// replace each link span with one that opens the matching page
				for (URLSpan url : urls) {
					UrlClickableSpan myURLSpan = new UrlClickableSpan(owner,url.getURL(),url1,url2);
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				content_tv.setText(style);
			}

		}
		dialog_close.setOnClickListener(new DismissClickListener(this));
		if (btn1Text != null
				&& !btn1Text.equalsIgnoreCase("")) {
			url1_btn.setVisibility(View.VISIBLE);
			url1_btn.setText(btn1Text);
			Logger.warn("WLTEST", url1);
			url1_btn.setOnClickListener(new OpenUrlClickListener(this, url1));

		}
		if (btn2Text != null
				&& !btn2Text.equalsIgnoreCase("")) {
			url2_btn.setVisibility(View.VISIBLE);
			url2_btn.setText(btn2Text);
			Logger.warn("WLTEST", url2);
			url2_btn.setOnClickListener(new OpenAltUrlClickListener(this, url2));

		}
	}
}
