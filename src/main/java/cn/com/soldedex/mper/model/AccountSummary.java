/*
 * Holds one account summary read from a JSON response by the static parse method. parse creates an
 * instance, copies each recognized top-level key into a string field through its setter, and turns
 * each recognized array key into a list of NameBalance or AssetEntry objects. Every field starts
 * as an empty string or an empty list, so a key missing from the response leaves that default
 * rather than null. Callers read the result through the getters. The setters store the references
 * they are given, so a list passed in is shared with the caller rather than copied.
 */
package cn.com.soldedex.mper.model;

import cn.com.soldedex.mper.config.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account summary model.
 */
public class AccountSummary {
    /**
     * String fields keep the text exactly as the response sent it; only the WorkBal values inside
     * list entries are passed through AppUtils.scaleDecimal during parsing.
     */
    private String perDayBalOfMonth = "";
    private String depPerDayBal = "";
    private String investPerDayBal = "";
    private String extraText = "";
    private String cifSeq = "";
    private String depBal = "";
    private String assetsBal = "";
    private String status = "";
    private String rstDate = "";
    private String msg = "";
    private String liabilitiesBal = "";
    private String creditQryDate = "";
    private String perDayBalOfYear = "";
    private String rejCode = "";
    private String assetsQryDate = "";
    private String investmentBal = "";


    private String creditCardBal = "";
    private String loanBal = "";
    private String twoBeforeStr = "";
    /**
     * dbList receives DBList as name and balance pairs. The five AssetEntry lists receive FZList,
     * List, TZckList, TZtzList and ZCList, each built by the same loop shape.
     */
    private List<NameBalance> dbList = new ArrayList<NameBalance>();
    private List<AssetEntry> fzList = new ArrayList<AssetEntry>();
    private List<AssetEntry> listItems = new ArrayList<AssetEntry>();
    private List<AssetEntry> tzckList = new ArrayList<AssetEntry>();
    private List<AssetEntry> tztzList = new ArrayList<AssetEntry>();
    private List<AssetEntry> zcList = new ArrayList<AssetEntry>();

    public String getCreditCardBal() {

        return creditCardBal;
    }

    public void setCreditCardBal(String str) {
        creditCardBal = str;
    }

    /**
     * Stores the reference as given, so passing null makes getDbList return null instead of the
     * default empty list.
     */
    public void setDbList(List<NameBalance> list)
    {
        dbList = list;
    }

    public String getLoanBal() {
        return loanBal;
    }

    public void setTwoBeforeStr(String str) {
        twoBeforeStr = str;
    }

    public void setFzList(List<AssetEntry> list) {
        fzList = list;
    }



    /**
     * Empty unless the response used the exact key twobeforeStr.
     */
    public String getTwoBeforeStr() {
        return twoBeforeStr;
    }

    public void setLoanBal(String str) {
        loanBal = str;
    }

    public void setListItems(List<AssetEntry> tlistItems) {
        listItems = tlistItems;
    }



    public String getPerDayBalOfMonth() {
        return perDayBalOfMonth;
    }

    public void setPerDayBalOfMonth(String str) {
        perDayBalOfMonth = str;
    }

    public void setTzckList(List<AssetEntry> list) {
        tzckList = list;
    }



    public String getAssetsBal() {
        return assetsBal;
    }

    public String getDepBal() {
        return depBal;
    }

    public String getAssetsQryDate() {
        return assetsQryDate;
    }

    public void setDepPerDayBal(String str) {
        depPerDayBal = str;
    }

    public void setInvestPerDayBal(String str) {
        investPerDayBal = str;
    }

    /**
     * Returns null for a null or empty string and otherwise always a new summary. It throws
     * JSONException when the text is not a JSON object, or when an array key holds a non-array or
     * a non-object element, so no partial result escapes. For example,
     * {"DepBal":"100.5","MSG":"ok"} gives getDepBal() "100.5", getMsg() "ok", every other string
     * empty and every list empty.
     */
    public static AccountSummary parse(String resp) throws JSONException {
        // The empty-string test runs first but cannot fail on null, because String.equals returns
        // false for a null argument; the null case is then rejected by the second test.
        if( !("".equals(resp)) && !(resp == null)) {
            AccountSummary summary = new AccountSummary();
            // The text is parsed once into this object. A response that is not a JSON object
            // throws here, before any field is set.
            JSONObject jo = new JSONObject(resp);

            // Each key is checked with has() before getString, because org.json throws
            // JSONException for an absent key rather than returning null.
            if(jo.has("InvestPerDayBal")) {
                if(jo.getString("InvestPerDayBal") != null)
                {
                    summary.setInvestPerDayBal(jo.getString("InvestPerDayBal"));
                }
            }
            if(jo.has("CifSeq")) {
                if(jo.getString("CifSeq") != null)
                {
                    summary.setCifSeq(jo.getString("CifSeq"));
                }
            }
            if(jo.has("DepBal")) {
                if(jo.getString("DepBal") != null)
                {
                    summary.setDepBal(jo.getString("DepBal"));
                }
            }
            if(jo.has("AssetsBal")) {
                if(jo.getString("AssetsBal") != null)
                {
                    summary.setAssetsBal(jo.getString("AssetsBal"));
                }
            }
            // Keys match case-sensitively: STATUS and MSG must arrive in upper case and rstDate in
            // lower camel case. A key spelled Status is skipped and status stays empty.
            if(jo.has("STATUS")) {
                if(jo.getString("STATUS") != null)
                {
                    summary.setStatus(jo.getString("STATUS"));
                }
            }
            if(jo.has("rstDate")) {
                if(jo.getString("rstDate") != null)
                {
                    summary.setRstDate(jo.getString("rstDate"));
                }
            }
            if(jo.has("MSG")) {
                if(jo.getString("MSG") != null)
                {
                    summary.setMsg(jo.getString("MSG"));
                }
            }
            if(jo.has("LiabilitiesBal")) {
                if(jo.getString("LiabilitiesBal") != null)
                {
                    summary.setLiabilitiesBal(jo.getString("LiabilitiesBal"));
                }
            }
            // PerDayBalOfMonth, DepPerDayBal, CreditQryDate and the keys that follow are handled
            // the same way. The order of these blocks does not matter because each one writes a
            // separate field.
            if(jo.has("PerDayBalOfMonth")) {
                if(jo.getString("PerDayBalOfMonth") != null)
                {
                    summary.setPerDayBalOfMonth(jo.getString("PerDayBalOfMonth"));
                }
            }
            if(jo.has("DepPerDayBal")) {
                if(jo.getString("DepPerDayBal") != null)
                {
                    summary.setDepPerDayBal(jo.getString("DepPerDayBal"));
                }
            }
            if(jo.has("CreditQryDate")) {
                if(jo.getString("CreditQryDate") != null)
                {
                    summary.setCreditQryDate(jo.getString("CreditQryDate"));
                }
            }


            /* PerDayBalOfYear */
            if(jo.has("PerDayBalOfYear")) {
                if(jo.getString("PerDayBalOfYear") != null)
                {
                    summary.setPerDayBalOfYear(jo.getString("PerDayBalOfYear"));
                }
            }

            /* _RejCode */
            if(jo.has("_RejCode")) {
                // The response key carries a leading underscore that the field and setter names
                // drop.
                if(jo.getString("_RejCode") != null)
                {
                    summary.setRejCode(jo.getString("_RejCode"));
                }
            }

            /* AssetsQryDate */
            if(jo.has("AssetsQryDate")) {
                if(jo.getString("AssetsQryDate") != null)
                {
                    summary.setAssetsQryDate(jo.getString("AssetsQryDate"));
                }
            }

            /* InvestmentBal */
            if(jo.has("InvestmentBal")) {
                if(jo.getString("InvestmentBal") != null)
                {
                    summary.setInvestmentBal(jo.getString("InvestmentBal"));
                }
            }

            /* CreditCardBal */
            if(jo.has("creditCardBal")) {
                // This key starts with a lower-case c, unlike CreditQryDate and most other keys,
                // so a response sending CreditCardBal leaves creditCardBal empty.
                if(jo.getString("creditCardBal") != null)
                {
                    summary.setCreditCardBal(jo.getString("creditCardBal"));
                }
            }
            /* LoanBal */
            if(jo.has("LoanBal")) {
                if(jo.getString("LoanBal") != null)
                {
                    summary.setLoanBal(jo.getString("LoanBal"));
                }
            }
            /* TwoBeforeStr */
            if(jo.has("twobeforeStr")) {
                // The key is twobeforeStr with a lower-case b, which differs from the setter name
                // TwoBeforeStr.
                if(jo.getString("twobeforeStr") != null)
                {
                    summary.setTwoBeforeStr(jo.getString("twobeforeStr"));
                }
            }
            /* DBList */
            if(jo.has("DBList")) {
                // A DBList value that is present but not an array makes getJSONArray throw, which
                // ends the whole parse.
                if(jo.getJSONArray("DBList") != null)
                {
                    // A fresh list is filled and then swapped in whole, so an empty array yields
                    // an empty list, never null.
                    List<NameBalance> dblist = new ArrayList<NameBalance>();
                    JSONArray DbArray=jo.getJSONArray("DBList");
                    int DbArrLen = DbArray.length();
                    for (int j = 0; j < DbArrLen; j++) {
                        JSONObject json = DbArray.getJSONObject(j);

                        NameBalance namebalance = new NameBalance();
                        // An element lacking Name or Bals keeps the empty default for that field:
                        // [{"Name":"A"}] yields one entry named A with an empty balance.
                        if(json.has("Name") && json.getString("Name") != null)
                        {
                            namebalance.setName(json.getString("Name"));
                        }
                        if(json.has("Bals") && json.getString("Bals") != null)
                        {
                            namebalance.setBals(json.getString("Bals"));
                        }
                        // Every element is appended, even one with neither key, so the list length
                        // always equals the array length and the order is kept.
                        dblist.add(namebalance);
                    }
                    summary.setDbList(dblist);
                }
            }
            /* FZList */
            if(jo.has("FZList")) {
                // The five AssetEntry arrays share one element shape, copying Type, ID,
                // AssetsID_NAME, SignFlag, WorkBal and CRFlag when present. A change to that shape
                // has to be repeated in each of the five loops.
                if(jo.getJSONArray("FZList") != null)
                {
                    List<AssetEntry> fzlist = new ArrayList<AssetEntry>();
                    JSONArray FzListArray = jo.getJSONArray("FZList");
                    int FzListArrLen = FzListArray.length();
                    // Each element must itself be a JSON object; getJSONObject throws on a number
                    // or string element.
                    for (int j = 0; j < FzListArrLen; j++) {
                        JSONObject json = FzListArray.getJSONObject(j);
                        AssetEntry entry = new AssetEntry();
                        if(json.has("Type") && json.getString("Type") != null) {
                            entry.setType(json.getString("Type"));
                        }

                        if(json.has("ID") && json.getString("ID") != null) {
                            entry.setId(json.getString("ID"));
                        }

                        if(json.has("AssetsID_NAME") && json.getString("AssetsID_NAME") != null) {
                            entry.setAssetsIdName(json.getString("AssetsID_NAME"));
                        }

                        if(json.has("SignFlag") && json.getString("SignFlag") != null)
                        {
                            entry.setSignFlag(json.getString("SignFlag"));
                        }

                        if(json.has("WorkBal") && json.getString("WorkBal") != null)
                        {
                            // WorkBal alone is passed through AppUtils.scaleDecimal, with 2 as its
                            // second argument, before being stored; the other entry fields are
                            // stored verbatim.
                            entry.setWorkBal(AppUtils.scaleDecimal(json.getString("WorkBal"), 2));
                        }

                        if(json.has("CRFlag") && json.getString("CRFlag") != null)
                        {
                            entry.setCrFlag(json.getString("CRFlag"));
                        }

                        fzlist.add(entry);
                    }
                    summary.setFzList(fzlist);
                }
            }

            /* List */
            if(jo.has("List")) {
                // The top-level key is the plain word List, and its entries go to the listItems
                // field.
                if(jo.getJSONArray("List") != null)
                {
                    // This local list shadows the field of the same name; the field changes only
                    // through the setListItems call after the loop.
                    List<AssetEntry> listItems = new ArrayList<AssetEntry>();
                    JSONArray ListArray = jo.getJSONArray("List");
                    int ListArrLen = ListArray.length();
                    for (int j = 0; j < ListArrLen; j++) {
                        JSONObject json = ListArray.getJSONObject(j);
                        AssetEntry entry = new AssetEntry();

                        if(json.has("Type") && json.getString("Type") != null) {
                            entry.setType(json.getString("Type"));
                        }

                        if(json.has("ID") && json.getString("ID") != null) {
                            entry.setId(json.getString("ID"));
                        }

                        if(json.has("AssetsID_NAME") && json.getString("AssetsID_NAME") != null) {
                            entry.setAssetsIdName(json.getString("AssetsID_NAME"));
                        }

                        if(json.has("SignFlag") && json.getString("SignFlag") != null)
                        {
                            entry.setSignFlag(json.getString("SignFlag"));
                        }

                        if(json.has("WorkBal") && json.getString("WorkBal") != null)
                        {
                            entry.setWorkBal(AppUtils.scaleDecimal(json.getString("WorkBal"), 2));
                        }

                        if(json.has("CRFlag") && json.getString("CRFlag") != null)
                        {
                            entry.setCrFlag(json.getString("CRFlag"));
                        }

                        listItems.add(entry);
                    }
                    summary.setListItems(listItems);
                }
            }
            /* TZckList */
            if(jo.has("TZckList")) {
                // TZckList and TZtzList differ only in two letters, and an absent key is not an
                // error, so a wrong key just leaves the list empty.
                if(jo.getJSONArray("TZckList") != null)
                {
                    List<AssetEntry> tzckList = new ArrayList<AssetEntry>();
                    JSONArray TZckListArray = jo.getJSONArray("TZckList");
                    int TZckListArrLen = TZckListArray.length();
                    // Entries keep array order, so index j of the response array is index j of
                    // getTzckList().
                    for (int j = 0; j < TZckListArrLen; j++) {
                        JSONObject json = TZckListArray.getJSONObject(j);
                        AssetEntry entry = new AssetEntry();

                        if(json.has("Type") && json.getString("Type") != null) {
                            entry.setType(json.getString("Type"));
                        }

                        if(json.has("ID") && json.getString("ID") != null) {
                            entry.setId(json.getString("ID"));
                        }

                        if(json.has("AssetsID_NAME") && json.getString("AssetsID_NAME") != null) {
                            entry.setAssetsIdName(json.getString("AssetsID_NAME"));
                        }

                        if(json.has("SignFlag") && json.getString("SignFlag") != null)
                        {
                            entry.setSignFlag(json.getString("SignFlag"));
                        }

                        if(json.has("WorkBal") && json.getString("WorkBal") != null)
                        {
                            entry.setWorkBal(AppUtils.scaleDecimal(json.getString("WorkBal"), 2));
                        }

                        if(json.has("CRFlag") && json.getString("CRFlag") != null)
                        {
                            entry.setCrFlag(json.getString("CRFlag"));
                        }

                        tzckList.add(entry);
                    }
                    summary.setTzckList(tzckList);
                }
            }
            /* TZtzList */
            if(jo.has("TZtzList")) {
                if(jo.getJSONArray("TZtzList") != null)
                {
                    List<AssetEntry> tztzList = new ArrayList<AssetEntry>();
                    JSONArray TZtzListArray = jo.getJSONArray("TZtzList");
                    int TZtzListArrLen = TZtzListArray.length();
                    for (int j = 0; j < TZtzListArrLen; j++) {
                        JSONObject json = TZtzListArray.getJSONObject(j);
                        AssetEntry entry = new AssetEntry();

                        if(json.has("Type") && json.getString("Type") != null) {
                            entry.setType(json.getString("Type"));
                        }

                        if(json.has("ID") && json.getString("ID") != null) {
                            entry.setId(json.getString("ID"));
                        }

                        if(json.has("AssetsID_NAME") && json.getString("AssetsID_NAME") != null) {
                            entry.setAssetsIdName(json.getString("AssetsID_NAME"));
                        }

                        if(json.has("SignFlag") && json.getString("SignFlag") != null)
                        {
                            entry.setSignFlag(json.getString("SignFlag"));
                        }

                        if(json.has("WorkBal") && json.getString("WorkBal") != null)
                        {
                            entry.setWorkBal(AppUtils.scaleDecimal(json.getString("WorkBal"), 2));
                        }

                        if(json.has("CRFlag") && json.getString("CRFlag") != null)
                        {
                            entry.setCrFlag(json.getString("CRFlag"));
                        }

                        tztzList.add(entry);
                    }
                    summary.setTztzList(tztzList);
                }
            }

            /* ZCList */
            if(jo.has("ZCList")) {
                // Each list key is handled independently: an absent key keeps its default empty
                // list while the others are still filled.
                if(jo.getJSONArray("ZCList") != null)
                {
                    List<AssetEntry> zcList = new ArrayList<AssetEntry>();
                    JSONArray ZCListArray = jo.getJSONArray("ZCList");
                    int ZCListArrLen = ZCListArray.length();
                    for (int j = 0; j < ZCListArrLen; j++) {
                        JSONObject json = ZCListArray.getJSONObject(j);
                        AssetEntry entry = new AssetEntry();

                        if(json.has("Type") && json.getString("Type") != null) {
                            entry.setType(json.getString("Type"));
                        }

                        if(json.has("ID") && json.getString("ID") != null) {
                            entry.setId(json.getString("ID"));
                        }

                        if(json.has("AssetsID_NAME") && json.getString("AssetsID_NAME") != null) {
                            entry.setAssetsIdName(json.getString("AssetsID_NAME"));
                        }

                        if(json.has("SignFlag") && json.getString("SignFlag") != null)
                        {
                            entry.setSignFlag(json.getString("SignFlag"));
                        }

                        if(json.has("WorkBal") && json.getString("WorkBal") != null)
                        {
                            entry.setWorkBal(AppUtils.scaleDecimal(json.getString("WorkBal"), 2));
                        }

                        if(json.has("CRFlag") && json.getString("CRFlag") != null)
                        {
                            entry.setCrFlag(json.getString("CRFlag"));
                        }

                        zcList.add(entry);
                    }
                    // This replaces the default empty zcList only when the key was present.
                    summary.setZcList(zcList);
                }
            }

            // Reached only after every key has been processed; any exception above leaves the
            // caller with no summary at all.
            return summary;
        }else {
            // The null and empty cases return null rather than an empty summary, so callers must
            // check for null before reading fields.
            return null;
        }
    }


    /**
     * Like the other list setters, this stores the given reference without copying.
     */
    public void setTztzList(List<AssetEntry> list) {
        tztzList = list;
    }

    public void setZcList(List<AssetEntry> list) {
        zcList = list;
    }


    /**
     * Empty when the response had no STATUS key, so a missing status and an empty one look the
     * same.
     */
    public String getStatus() {
        return status;
    }

    public void setCifSeq(String lCifSeq) {
        cifSeq = lCifSeq;
    }

    public String getRstDate() {
        return rstDate;
    }

    public void setDepBal(String lDepBal) {
        depBal = lDepBal;
    }

    /**
     * Empty unless the response carried an MSG key.
     */
    public String getMsg() {
        return msg;
    }

    public void setAssetsBal(String lAssetsBal) {
        assetsBal = lAssetsBal;
    }

    public String getLiabilitiesBal() {
        return liabilitiesBal;
    }

    public void setStatus(String lStatus) {
        status = lStatus;
    }





    public String getPerDayBalOfYear() {
        return perDayBalOfYear;
    }

    public void setRstDate(String lRstDate) {
        rstDate = lRstDate;
    }

    public String getInvestmentBal() {
        return investmentBal;
    }

    public void setMsg(String lMsg) {
        msg = lMsg;
    }


    /**
     * Returns the live list, so changes a caller makes to it are seen by later calls to this
     * getter.
     */
    public List<NameBalance> getDbList()
    {
        return dbList;
    }

    public void setLiabilitiesBal(String lLiabilitiesBal) {
        liabilitiesBal = lLiabilitiesBal;
    }

    public List<AssetEntry> getFzList() {
        return fzList;
    }





    public void setCreditQryDate(String lCreditQryDate) {
        creditQryDate = lCreditQryDate;
    }

    public List<AssetEntry> getTzckList() {
        return tzckList;
    }

    public void setPerDayBalOfYear(String lPerDayBalOfYear) {
        perDayBalOfYear = lPerDayBalOfYear;
    }

    public List<AssetEntry> getTztzList() {
        return tztzList;
    }

    public void setRejCode(String lRejCode) {
        rejCode = lRejCode;
    }
    /**
     * Returns an empty list, not null, when ZCList was absent, unless setZcList was given null.
     */
    public List<AssetEntry> getZcList() {
        return zcList;
    }

    public void setAssetsQryDate(String lAssetsQryDate) {
        assetsQryDate = lAssetsQryDate;
    }

    public void setInvestmentBal(String lInvestmentBal) {
        investmentBal = lInvestmentBal;
    }
}
