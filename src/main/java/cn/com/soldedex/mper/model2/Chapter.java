/*
 * Holds a label, a note and an ordered list of Page objects; label and note start empty. getPages
 * returns the backing list itself, so changes made through it show up in the chapter.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class Chapter {
    private String label = "";
    private String note = "";
    List<Page> pages = new ArrayList();

    public String getLabel() { return label; }
    public void addPage(Page page) { pages.add(page); }
    public void setLabel(String labelString) { label = labelString; }

    public String getNote() { return note; }
    public void setNote(String noteString) { note = noteString; }
    public List<Page> getPages() { return pages; }
}
