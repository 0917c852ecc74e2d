/*
 * SAX handler that builds a RecordList with one Record per Message element. startElement creates
 * the Record on Message and a fresh text buffer on any of nine field tags. endElement copies the
 * buffer into a Record setter when a field closes and adds the Record when Message closes. message
 * holds the record in progress and is null after each Message ends.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.model2.Record;
import cn.com.soldedex.mper.model2.RecordList;

public class SignStatusParser extends ResponseHandler {
	
	private Record message;
	private final String messageTag="Message";
	private final String noTag="No";
	private String signNoTag="SignNo";
	private String cifSeqTag="CifSeq";
	private String userSeqTag="UserSeq";
	private String typeTag="Type";
	private String otpNoTag="OtpNo";
	private String otpDeviceNoTag="OtpDeviceNo";
	private String otpStateTag="OtpState";
	private String otpSeedTag="OtpSeed";
	

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		// The record is added and dropped when its Message closes, so its fields must close before
		// it, as nesting requires.
		if (localName.equalsIgnoreCase(messageTag)) {
			((RecordList) result).addRecord(message);
			message = null;
		}
		// Tags map to setters as follows: No to id, SignNo to tag, CifSeq to title, UserSeq to
		// author, Type to summary, OtpNo to date, OtpSeed to status, OtpDeviceNo to url and
		// OtpState to imageUrl. The text!=null test skips a close whose buffer is already used,
		// but a field with a buffer and no open Message still reaches a null message.
		if (localName.equalsIgnoreCase(noTag) && text!=null) {
			message.setId(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(signNoTag) && text!=null) {
			message.setTag(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(cifSeqTag) && text!=null) {
			message.setTitle(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(userSeqTag) && text!=null) {
			message.setAuthor(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(typeTag) && text!=null) {
			message.setSummary(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(otpNoTag) && text!=null) {
			message.setDate(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(otpSeedTag) && text!=null) {
			message.setStatus(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(otpDeviceNoTag) && text!=null) {
			message.setUrl(text.toString());
			text=null;
		}
		if (localName.equalsIgnoreCase(otpStateTag) && text!=null) {
			message.setImageUrl(text.toString());
			text=null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result=new RecordList();
	}
	
	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);
		// Field names never equal Message and each branch returns, so every start tag takes at
		// most one branch.
		if (localName.equalsIgnoreCase(noTag)
				|| localName.equalsIgnoreCase(cifSeqTag) 
				|| localName.equalsIgnoreCase(userSeqTag) 
				|| localName.equalsIgnoreCase(typeTag) 
				|| localName.equalsIgnoreCase(otpNoTag) 
				|| localName.equalsIgnoreCase(signNoTag) 
				|| localName.equalsIgnoreCase(otpSeedTag) 
				|| localName.equalsIgnoreCase(otpDeviceNoTag) 
				|| localName.equalsIgnoreCase(otpStateTag) 
				
				) {
			text = new StringBuilder();
			return;
		}
		if (localName.equalsIgnoreCase(messageTag)) {
			message= new Record();
			return;
		}
	}

}
