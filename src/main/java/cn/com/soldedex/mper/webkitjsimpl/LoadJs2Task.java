/*
 * Runs the span's js2 script in the web view; UrlClickableSpan posts it to the UI thread.
 */
package cn.com.soldedex.mper.webkitjsimpl;

class LoadJs2Task implements Runnable {
    final UrlClickableSpan span;

    LoadJs2Task(UrlClickableSpan span) {
        this.span = span;
    }

    @Override
    public void run() {
        span.jsImpl.webView.loadUrl("javascript:" + span.js2);
    }
}
