/*
 * Turns a bank response into a Ledger, one LedgerRow per location element. Each of nine leaf tags
 * opens the inherited text buffer at its start tag. At its end tag, the text is copied into a
 * LedgerRow field whose name differs from the tag, such as bankName into time and posX into
 * balance. The closing location tag appends the row. Leaf tags are written into whichever location
 * element opened last.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.Ledger;
import cn.com.soldedex.mper.model2.LedgerRow;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BankHandler extends ResponseHandler {

	/**
	 * The row being filled. A new LedgerRow replaces it at each opening location tag, and it is
	 * not cleared after being added.
	 */
	private LedgerRow bank = null;
	

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if(localName.equalsIgnoreCase("bankId")){
			bank.setDate(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("bankName")){
			bank.setTime(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("bankType")){
			bank.setType(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("address")){
			bank.setAmount(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("posX")){
			bank.setBalance(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("posY")){
			bank.setCounterparty(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("distance")){
			bank.setRemark(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("machineType")){
			bank.setSerial(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("bankTel")){
			bank.setStatus(text.toString());
			text = null;
		}
		// Rows are added only here, so a location element with no leaf tags still yields an empty
		// row.
		if(localName.equalsIgnoreCase("location")){
			((Ledger)result).addRow(bank);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		// Placed after super.startDocument(), so the Ledger replaces the BaseBean set there.
		result = new Ledger();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("bankId") ||
				localName.equalsIgnoreCase("bankName")||
				localName.equalsIgnoreCase("bankType")||
				localName.equalsIgnoreCase("address")||
				localName.equalsIgnoreCase("posX")||
				localName.equalsIgnoreCase("posY")||
				localName.equalsIgnoreCase("distance")||
				localName.equalsIgnoreCase("machineType")||
				localName.equalsIgnoreCase("bankTel")
				){
			text = new StringBuilder();
		}
		if(localName.equalsIgnoreCase("location")){
			bank = new LedgerRow();
		}
	}
}
