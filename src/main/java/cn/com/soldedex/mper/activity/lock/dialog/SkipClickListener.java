/*
 * Holds a title string and a content string, each read and written through a plain getter and
 * setter.
 */
package cn.com.soldedex.mper.activity.lock.dialog;

public class SkipClickListener {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
