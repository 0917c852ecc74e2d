/*
 * Holds a page title, starting empty, for the pages listed in a Chapter.
 */
package cn.com.soldedex.mper.model2;

public class Page {
    private String title = "";
    private String summary = "";
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
