/*
 * Holds StatementRow rows in insertion order on top of BaseBean.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class Statement extends BaseBean {
    private List<StatementRow> rows = new ArrayList<StatementRow>();

    /**
     * Both accessors recreate the list when the field is null, so getRows never returns null.
     */
    public List<StatementRow> getRows() { if (rows == null) rows = new ArrayList<StatementRow>();return rows; }
    public void addRow(StatementRow row) { if (rows == null) rows = new ArrayList<StatementRow>();rows.add(row); }
}
