/*
 * Runs the span's js1 script in the web view; UrlClickableSpan posts it to the UI thread.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class LoadJs1Task implements Runnable {
    final UrlClickableSpan span;

    LoadJs1Task(UrlClickableSpan span) {
        this.span = span;
    }

    @Override
    public void run() {
        span.jsImpl.webView.loadUrl("javascript:" + span.js1);
    }
}
