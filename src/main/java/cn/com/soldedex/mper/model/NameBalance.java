/*
 * Pairs a name with a balance string, both starting empty; AccountSummary.parse fills them from
 * DBList elements.
 */
package cn.com.soldedex.mper.model;

/**
 * Name and balance item model.
 *
 */
public class NameBalance {
    private String name = "";
    private String bals = "";

    public String getName()
    {
        return name;
    }

    public void setName(String lName)
    {
        name = lName;
    }

    public String getBals()
    {
        return bals;
    }

    public void setBals(String lBals)
    {
        bals = lBals;
    }
}
