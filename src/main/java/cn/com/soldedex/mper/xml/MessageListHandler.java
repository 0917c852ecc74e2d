/*
 * SAX handler that builds a MessageList from XML. startDocument replaces the inherited result with
 * an empty MessageList. startElement opens a fresh text buffer for each field element and creates
 * a new Message2 for each message inside messageList. endElement copies the buffered text into
 * that message and adds the message to the list when its closing tag arrives. Elements are matched
 * on localName without regard to case, and each override calls the superclass first.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.Message2;
import cn.com.soldedex.mper.model2.MessageList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MessageListHandler extends ResponseHandler {
	private Message2 currentMessage = null;
	private boolean inMessageList = false;

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// The end of the list is checked before the end of a message; a message tag outside
		// messageList creates and adds nothing.
		if (localName.equalsIgnoreCase("messageList"))
			inMessageList = false;

		if (localName.equalsIgnoreCase("message") && inMessageList) {
			((MessageList) result).addMessage(currentMessage);
			currentMessage = null;
		}

		// Field tags must sit inside a message, otherwise currentMessage is null and the setter
		// throws NullPointerException; text is cleared after each copy.
		if (localName.equalsIgnoreCase("messageId")) {
			currentMessage.setMessageId(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("title")) {
			currentMessage.setTitle(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("date")) {
			currentMessage.setDate(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("imgUrl")) {
			currentMessage.setImgUrl(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("infoType")) {
			// Unlike BaseBean's counters, a non-numeric value such as "" or "x" is not defaulted
			// here: parseInt throws NumberFormatException, which propagates out of the parse.
			currentMessage.setInfoType(Integer.parseInt(text.toString()));
			text = null;
		}
		if (localName.equalsIgnoreCase("beginDate")) {
			currentMessage.setBeginDate(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("endDate")) {
			currentMessage.setEndDate(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("detail")) {
			currentMessage.setDetail(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("dateTime")) {
			currentMessage.setDateTime(text.toString());
			text = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new MessageList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("messageId")
				|| localName.equalsIgnoreCase("title")
				|| localName.equalsIgnoreCase("date")
				|| localName.equalsIgnoreCase("imgUrl")
				|| localName.equalsIgnoreCase("infoType")
				|| localName.equalsIgnoreCase("beginDate")
				|| localName.equalsIgnoreCase("endDate")
				|| localName.equalsIgnoreCase("detail")
				|| localName.equalsIgnoreCase("dateTime"))
			text = new StringBuilder();

		if (localName.equalsIgnoreCase("messageList"))
			inMessageList = true;

		if (localName.equalsIgnoreCase("message") && inMessageList) {
			currentMessage = new Message2();
		}
	}
}
