/*
 * SAX handler that fills one ContentBean from five single-value tags, wherever they sit in the
 * document. startElement opens a text buffer for status, url, message, fengye or yitong.
 * endElement copies it into code, extraInfo, message, name or description and then clears it.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.model2.ContentBean;

public class ResponseParser extends ResponseHandler {

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		// The text!=null tests skip a close whose buffer has already been used. For example, in
		// status wrapping message, the message close takes the buffer and the status close is
		// skipped. A tag that appears twice with its own start keeps the later text.
		if (localName.equalsIgnoreCase("status") && text!=null) {
			((ContentBean) result).setCode(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("url") &&  text!=null) {
			((ContentBean) result).setExtraInfo(text.toString());
			text=null;
		}
		
		if (localName.equalsIgnoreCase("message") && text!=null) {
			((ContentBean) result).setMessage(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase("fengye") && text!=null) {
			((ContentBean) result).setName(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase("yitong") && text!=null) {
			((ContentBean) result).setDescription(text.toString());
			text=null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result=new ContentBean();
	}
	
	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);
		
		if (localName.equalsIgnoreCase("message") ||
				localName.equalsIgnoreCase("url") ||
				localName.equalsIgnoreCase("status") ||
				localName.equalsIgnoreCase("fengye") ||
				localName.equalsIgnoreCase("yitong")
				 ) {
			text = new StringBuilder();
			return;
		}
	}

}
