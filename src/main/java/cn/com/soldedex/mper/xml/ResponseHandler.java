/*
 * Base SAX handler shared by the typed handlers. It holds the parsed result and a text buffer, and
 * fills common status, message and paging fields. A recognized start tag opens a new buffer,
 * characters append to it only while it is open, and the matching end tag copies the text into
 * result and closes the buffer. Subclasses call these methods first, then read their own tags from
 * the same buffer, and replace result in startDocument.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.model2.BaseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ResponseHandler extends DefaultHandler {
	BaseBean result;
	/**
	 * Null except between a recognized start tag and its end tag; character data outside that
	 * window is dropped.
	 */
	StringBuilder text = null;
	public Object getResult(){
		return result;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so each call appends rather than
		// replaces.
		if(text!=null)
			text.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if(localName.equalsIgnoreCase("status") && text!=null){
			result.setCode(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("message") && text!=null){
			result.setMessage(text.toString());
			Logger.logInfo("result", result.getMessage());
			text = null;
		}
		
		// Paging tags fill fields with other names: pageNo into pageCount, totalCount into
		// pageSize, totalPageCount into total.
		if(localName.equalsIgnoreCase("pageNo") && text!=null){
			result.setPageCount(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("totalCount") && text!=null){
			result.setPageSize(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("totalPageCount") && text!=null){
			result.setTotal(text.toString());
			text = null;
		}
		// Likewise _MCHTimestamp goes to nextToken, _RejCode to timestamp and _RejMsg to extra.
		if(localName.equalsIgnoreCase("_MCHTimestamp") && text!=null){
			result.setNextToken(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("_RejCode") && text!=null){
			result.setTimestamp(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("_RejMsg") && text!=null){
			result.setExtra(text.toString());
			text = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		result = new BaseBean();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		if(localName.equalsIgnoreCase("status") ||
				localName.equalsIgnoreCase("message") ||
				
				localName.equalsIgnoreCase("pageNo") ||
				localName.equalsIgnoreCase("totalCount") ||
				localName.equalsIgnoreCase("totalPageCount") ||
				
				localName.equalsIgnoreCase("_MCHTimestamp") ||
				localName.equalsIgnoreCase("_RejCode") ||
				localName.equalsIgnoreCase("_RejMsg")){
			
			text = new StringBuilder();
		}
	}
}
