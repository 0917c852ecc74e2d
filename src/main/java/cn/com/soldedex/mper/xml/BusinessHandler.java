/*
 * Parses a merchant response into a Statement, one StatementRow per business element. The constant
 * fields name the business tag and the fifteen leaf tags read inside it. startElement opens the
 * inherited text buffer for each leaf and creates a row at the business tag. endElement copies the
 * text into a row field named differently from the tag, for example distance into reference and
 * posY into channel. The closing business tag appends the row and clears it. Unlike the area
 * handlers, fstArea and secArea are plain text values here, not nested containers.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.Statement;
import cn.com.soldedex.mper.model2.StatementRow;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BusinessHandler extends ResponseHandler {

	private final String businessTag = "business";//商户
	private final String businessIdTag = "businessId";//商户ID
	private final String businessNameTag = "businessName";//商户名称
	private final String imgUrlTag = "imgUrl";//-图片地址
	private final String detailTag = "detail";//-详细信息
	private final String rewardDetailTag = "rewardDetail";//-奖励活动
	private final String activityTag = "activity";//-活动内容
	private final String periodTag = "period";//-活动期限
	
	private final String fstAreaTag = "fstArea";//-一级区域
	private final String secAreaTag = "secArea";//-二级区域
	
	private final String shopNameTag = "shopName";//-网点名称
	private final String phoneTag = "phone";//-电话
	private final String addressTag = "address";//-地址
	private final String posXTag = "posX";//-经度
	private final String posYTag = "posY";//-纬度
	
	private final String distanceTag = "distance";//-距离
	
	/**
	 * Row for the business element being read. It is null before the first opening business tag
	 * and again after each closing one.
	 */
	private StatementRow business = null;
	
	

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);


		if(localName.equalsIgnoreCase(businessTag)){
			
			((Statement)result).addRow(business);
			// Cleared once appended, so nothing is written into a row that is already in the
			// Statement.
			business=null;
		}
		// Each leaf check also needs an open buffer, so a tag reached with no buffer, or one whose
		// buffer was already taken, is skipped.
		if(localName.equalsIgnoreCase(businessIdTag) && text!=null){
			business.setCode(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase(businessNameTag) && text!=null){
			business.setName(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase(rewardDetailTag) && text!=null){
			business.setStatus(text.toString());
			text = null;
		}
	
		if(localName.equalsIgnoreCase(imgUrlTag) && text!=null){
			business.setAmount(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(activityTag) && text!=null){
			business.setType(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase(periodTag) && text!=null){
			business.setAccount(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(detailTag) && text!=null){
			business.setDate(text.toString());
			text = null;
		}
		// Read as text here: fstArea content goes into the row's bank field and secArea content
		// into currency.
		if(localName.equalsIgnoreCase(fstAreaTag) && text!=null){
			business.setBank(text.toString());
			text = null;
		}
		
		
		if(localName.equalsIgnoreCase(secAreaTag) && text!=null){
			business.setCurrency(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase(shopNameTag) && text!=null){
			business.setBalance(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase(phoneTag) && text!=null){
			business.setRemark(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(addressTag) && text!=null){
			business.setTime(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(posXTag) && text!=null){
			business.setSerial(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(posYTag) && text!=null){
			business.setChannel(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase(distanceTag) && text!=null){
			business.setReference(text.toString());
			text = null;
		}
		
	}


	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		result = new Statement();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Each leaf start tag gets a new buffer, discarding any text gathered since the previous
		// leaf closed.
		if(localName.equalsIgnoreCase(businessIdTag)||
				localName.equalsIgnoreCase(businessNameTag)||
				localName.equalsIgnoreCase(rewardDetailTag)||
				localName.equalsIgnoreCase(imgUrlTag)||
				
				localName.equalsIgnoreCase(activityTag)||
				localName.equalsIgnoreCase(periodTag)||
				localName.equalsIgnoreCase(detailTag)||
				
				localName.equalsIgnoreCase(fstAreaTag)||
				localName.equalsIgnoreCase(secAreaTag)||
				localName.equalsIgnoreCase(shopNameTag)||
				
				localName.equalsIgnoreCase(phoneTag)||
				localName.equalsIgnoreCase(addressTag)||
				localName.equalsIgnoreCase(posXTag)||
				
				localName.equalsIgnoreCase(posYTag) ||
				localName.equalsIgnoreCase(distanceTag)
				){
			text = new StringBuilder();
		}
		
		// Rows are created only here, so leaf tags need an enclosing business element.
		if(localName.equalsIgnoreCase(businessTag)){
			business = new StatementRow();
		}
	}
}
