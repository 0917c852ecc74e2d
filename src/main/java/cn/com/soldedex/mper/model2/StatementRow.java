/*
 * A flat record of one statement line with fifteen string fields, each starting as the empty
 * string and exposed through a plain getter and setter. Nothing here parses, validates or links
 * the fields, so any numeric or date handling belongs to the caller.
 */
package cn.com.soldedex.mper.model2;

public class StatementRow {
    private String code = "";
    private String name = "";
    /**
     * Amount and balance are text, and the currency they are in sits in the separate currency
     * field. No method ties these fields together or parses them.
     */
    private String amount = "";
    private String date = "";
    private String status = "";
    private String type = "";
    private String account = "";
    private String bank = "";
    private String currency = "";
    private String balance = "";
    private String remark = "";
    /**
     * Time is kept apart from date, so ordering rows by moment means combining both strings.
     */
    private String time = "";
    private String serial = "";
    private String channel = "";
    private String reference = "";

    public String getCode() { return code; }
    /**
     * Setters store the given reference directly, so passing null makes the getter return null
     * despite the empty default.
     */
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getBank() { return bank; }
    public void setBank(String bank) { this.bank = bank; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getSerial() { return serial; }
    public void setSerial(String serial) { this.serial = serial; }
    /**
     * Channel and reference are independent strings; an unset one reads back as empty rather than
     * null.
     */
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
}
