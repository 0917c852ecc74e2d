/*
 * Holds one row of an asset or liability list as six strings, each defaulting to empty so that an
 * absent response key reads as an empty string. Only assetsIdName and workBal have getters.
 */
package cn.com.soldedex.mper.model;

/**
 * account's asset's entries's entry.
 */
public class AssetEntry {
    private String type = "";
    private String id = "";
    private String assetsIdName = "";
    private String signFlag = "";
    private String workBal  = "";
    private String crFlag = "";

    public AssetEntry() {}

    /**
     * Sets just the name and balance, leaving the other four fields empty.
     */
    public AssetEntry(String assetsIdName , String workBal){
        this.assetsIdName = assetsIdName;
        this.workBal = workBal;
    }

    public String getAssetsIdName() {
        return assetsIdName;
    }

    public void setType(String lType) {
        type = lType;
}

    public String getWorkBal() {
        return workBal;
    }


    public void setId(String lId) {
        id = lId;
}

    public void setAssetsIdName(String lAssetsIdName) {
        assetsIdName = lAssetsIdName;
}

    public void setSignFlag(String lSignFlag) {
        signFlag = lSignFlag;
}

    public void setWorkBal(String lWorkBal) {
        workBal = lWorkBal;
}

    public void setCrFlag(String lCrFlag) {
        crFlag = lCrFlag;
}
}
