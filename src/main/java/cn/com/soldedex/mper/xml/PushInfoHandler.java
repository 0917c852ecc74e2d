/*
 * Reads a push-message response into a Journal of AccountInfo entries, one per element named
 * result. That element is unrelated to the inherited result field, which holds the Journal. The
 * result start tag creates the entry. Each of sixteen leaf tags opens the inherited text buffer,
 * and when the tag closes its text goes to an AccountInfo field whose name differs from it:
 * messageId to userId, title to accountNo, imgUrl to frozenBalance. Closing result appends the
 * entry and clears it.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.AccountInfo;
import cn.com.soldedex.mper.model2.Journal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PushInfoHandler extends ResponseHandler {

	/**
	 * Entry for the open result element. It is null before the first one and after each is
	 * appended.
	 */
	private AccountInfo info;

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("messageId") ){
			info.setUserId(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("infoType") ){
			info.setCurrencyCode(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("title") ){
			info.setAccountNo(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("detail") ){
			info.setAccountName(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("date") ){
			info.setBankName(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("beginDate") ){
			info.setBranchName(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("endDate") ){
			info.setOpenDate(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("notePusInfo") ){
			info.setStatus(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("pdName") ){
			info.setBalance(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("pdText") ){
			info.setAvailableBalance(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("imgUrl") ){
			info.setFrozenBalance(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("productPushInfo") ){
			info.setCardNo(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("noteInfoTotal") ){
			info.setPhone(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("productInfoTotal") ){
			info.setEmail(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("noteDate") ){
			info.setAddress(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("productDate") ){
			info.setRemark(text.toString());
			text = null;
		}
		// Appended only at the closing tag, then cleared so a later element cannot write into an
		// entry already in the Journal.
		if(localName.equalsIgnoreCase("result") ){
			
			((Journal) result).addEntry(info);
			info = null;
		}

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		// Follows super.startDocument(), which first sets result to a BaseBean; the Journal
		// replaces it.
		result = new Journal();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("infoType")||
				localName.equalsIgnoreCase("title")||
				localName.equalsIgnoreCase("detail")||
				
				localName.equalsIgnoreCase("date")||
				localName.equalsIgnoreCase("beginDate")||
				localName.equalsIgnoreCase("endDate")||
				
				localName.equalsIgnoreCase("notePusInfo")||
				localName.equalsIgnoreCase("pdName")||
				localName.equalsIgnoreCase("pdText")||
				
				localName.equalsIgnoreCase("imgUrl")||
				localName.equalsIgnoreCase("productPushInfo")||
				localName.equalsIgnoreCase("noteInfoTotal")||
				
				localName.equalsIgnoreCase("productInfoTotal")||
				localName.equalsIgnoreCase("noteDate")||
				localName.equalsIgnoreCase("productDate")||
				
				localName.equalsIgnoreCase("messageId")
					){
			text = new StringBuilder();
		}
		// Entries are created only here, so leaf tags need an enclosing result element.
		if(localName.equalsIgnoreCase("result")){
			info = new AccountInfo();
		}
	}
}
