/*
 * Shows a dialog with a custom layout described by a JSON string: an optional title, a message
 * that may hold one or two tappable phrases, and up to three buttons. The message is rebuilt from
 * an HTML template with anchors around the phrases, and each resulting link is swapped for a
 * UrlClickableSpan that runs url1_func or url2_func in the web view. The buttons get Btn1 to Btn3
 * listeners that run their btnN_func and close the dialog, which is kept in the shared
 * jsImpl.alertDialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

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
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态弹框的实现类
 *
 */
class DialogShowTask implements Runnable {
    final MsgClientJsImpl jsImpl;
    private final String json;

    DialogShowTask(MsgClientJsImpl jsImpl, String json) {
        this.jsImpl = jsImpl;
        this.json = json;
    }

    @Override
    public void run() {
        // show() comes before setContentView, so the custom layout is set on a window that is
        // already showing; if the JSON then fails to parse, this dialog stays up with the layout's
        // defaults.
        jsImpl.alertDialog = new AlertDialog.Builder(jsImpl.window).create();
        jsImpl.alertDialog.show();
        jsImpl.alertDialog.setCanceledOnTouchOutside(false);
        Window window = jsImpl.alertDialog.getWindow();
        window.setContentView(R.layout.extends_dialog);
        TextView title = (TextView) window.findViewById(R.id.title_dialog);
        TextView message = (TextView) window.findViewById(R.id.message_dialog);
        Button btn1_dialog = (Button) window.findViewById(R.id.btn1);
        Button btn2_dialog = (Button) window.findViewById(R.id.btn2);
        Button btn3_dialog = (Button) window.findViewById(R.id.btn3);

        try {
            JSONObject jo = new JSONObject(json);
            String text1 = "";
            String urlText1 = "";
            String js1 = "";
            String text2 = "";
            String urlText2 = "";
            String js2 = "";
            String text3 = "";
            // The title and message are made visible only when their keys exist.
            if (jo.has("title")) {
                title.setVisibility(View.VISIBLE);
                title.setText(jo.optString("title"));
            }
            if (jo.has("msg")) {
                message.setVisibility(View.VISIBLE);
                String url_msg = jo.optString("msg");
                // Links are built only when url1 is true and the message contains url1_text;
                // otherwise url_msg stays the raw message. With one link, msg "See Terms here" and
                // url1_text Terms give index1 3, text1 "See" and text2 " here". A phrase at
                // position 0 gives index1 -1, which Math.max turns into 0 for text1.
                if (jo.has("url1") && jo.optBoolean("url1") && url_msg.contains(jo.optString("url1_text"))) {
                    urlText1 = jo.optString("url1_text");
                    js1 = jo.optString("url1_func");
                    //url1_text在msg中位置
                    int index1 = url_msg.indexOf(jo.optString("url1_text")) - 1;
                    //url1_text所占长度
                    int length1 = jo.optString("url1_text").length();
                    //url1_text之前的文字。
                    text1 = url_msg.substring(0, Math.max(index1, 0));

                    // url2 is read only inside the url1 branch. Example: msg "Read Terms and
                    // Policy now" with url1_text Terms and url2_text Policy gives index1 4 and
                    // text1 "Read"; index2 is 14, so text2 is substring(10, 14), " and". The
                    // character just before each phrase is left out.
                    if (jo.has("url2") && jo.optBoolean("url2")) {
                        urlText2 = jo.optString("url2_text");
                        js2 = jo.optString("url2_func");
                        //url2_text在msg中位置
                        int index2 = url_msg.indexOf(jo.optString("url2_text")) - 1;
                        //url2_text所占长度
                        int length2 = jo.optString("url2_text").length();

                        //两个url中间文字，现在只支持两个url
                        text2 = url_msg.substring(index1 + length1 + 1, index2);
                        //url2_text之后的文字
                        text3 = url_msg.substring(index2 + length2 + 1, url_msg.length() - 1);

                    } else {
                        // Text after the only link
                        text2 = url_msg.substring(index1 + length1 + 1);
                    }

                    // The template wraps the two phrases in anchors that differ only in their
                    // href, which UrlClickableSpan uses to choose the script; with one link,
                    // urlText2 and text3 stay empty.
                    url_msg = "msg1<a href=\"http://www.1.com\">URL_text1</a>msg2<a href=\"http://www.2.com\">URL_text2</a> msg3";
                }
                // The replacements run one after another on the growing string, so text already
                // put in is searched by the later ones; when no link was built, any of these
                // tokens in the raw message become empty.
                message.setText(Html.fromHtml(url_msg
                        .replace("msg1", text1)
                        .replace("URL_text1", urlText1)
                        .replace("msg2", text2)
                        .replace("URL_text2", urlText2)
                        .replace("msg3", text3)));
                // LinkMovementMethod makes the link spans respond to taps.
                message.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence text = message.getText();
                // Each URLSpan made by fromHtml is replaced by a UrlClickableSpan over the same
                // range. Every span gets both js1 and js2 and picks one by its href, so a tap runs
                // script instead of following the link.
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) message.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    // This also removes any other formatting spans that fromHtml built from markup
                    // in msg.
                    style.clearSpans();//should clear old spans
                    for (URLSpan url : urls) {
                        UrlClickableSpan clickableSpan = new UrlClickableSpan(jsImpl, url.getURL(), js1, js2);
                        style.setSpan(clickableSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    message.setText(style);
                }
            }
            // Each button is shown only when its flag is true; its listener reads btnN_func from
            // this same JSONObject at click time.
            if (jo.has("btn1") && jo.optBoolean("btn1")) {
                btn1_dialog.setVisibility(View.VISIBLE);
                btn1_dialog.setText(jo.optString("btn1_text"));
                btn1_dialog.setOnClickListener(new Btn1ClickListener(this, jo));
            }
            if (jo.has("btn2") && jo.optBoolean("btn2")) {
                btn2_dialog.setVisibility(View.VISIBLE);
                btn2_dialog.setText(jo.optString("btn2_text"));
                btn2_dialog.setOnClickListener(new Btn2ClickListener(this, jo));

            }
            if (jo.has("btn3") && jo.optBoolean("btn3")) {
                btn3_dialog.setVisibility(View.VISIBLE);
                btn3_dialog.setText(jo.optString("btn3_text"));
                btn3_dialog.setOnClickListener(new Btn3ClickListener(this, jo));
            }

        } catch (JSONException e) {
            // Views set before the failure keep their values in the dialog that is already shown.
            Logger.logInfo("TAG", e.toString());
            e.printStackTrace();
        }


    }

}
