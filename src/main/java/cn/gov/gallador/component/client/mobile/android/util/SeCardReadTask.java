/*
 * Drives the card read and the load-script steps against the secure element reached through a
 * shared CardUtil. runRead checks authorization and reopens the SE channel. It then runs select
 * and PDOL parsing, GPO, read record, a card-BIN check, either internal authentication or a
 * balance read depending on isDDA, TVR setup and GENERATE AC. runScript then does external
 * authentication, transaction end and the issuer script before closing the channel. Each step runs
 * only while cardUtil.continueFlag is true, and the step that clears it writes its code and
 * failReasion text into the result objects.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import java.util.List;

import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

/**
* 读卡及圈存脚本执行流程
*/
class SeCardReadTask{
	final CardUtil cardUtil; 
	SeCardReadTask(CardUtil ceUtil) {
		this.cardUtil = ceUtil;
	}
	public void runRead(){
		try {
			CommonUtils comtools = new CommonUtils();
			ComponentNative compnat = new ComponentNative();
			//授权校验
			boolean tmprtn = comtools.getCompareStr(compnat.invorkMethord(comtools));
			cardUtil.continueFlag = tmprtn;
			//关闭SE通道
			cardUtil.closeSEChannel();
			//打开一个SE通道
			boolean openChannelFlag = false;
			if (cardUtil.continueFlag) {
				openChannelFlag = cardUtil.openchannel();
				// A failed open writes 2007 to both results but leaves continueFlag unchanged. The
				// next block treats a false openChannelFlag as a stop.
				if (!openChannelFlag) {
					cardUtil.readSEforLoadRTN.resCode = "2007";
					cardUtil.readSEforAuthRTN.resCode = "2007";
					cardUtil.readSEforLoadRTN.dataValue = "打开SE通道失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			} else {
				openChannelFlag = false;
				cardUtil.readSEforLoadRTN.resCode = "2008";
				cardUtil.readSEforAuthRTN.resCode = "2008";
				cardUtil.readSEforLoadRTN.dataValue = "授权校验失败 ";
				cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
			}
			
			
			boolean hasPDOL = false;
			if (openChannelFlag && cardUtil.continueFlag) {
				hasPDOL = cardUtil.hasPDOL();
				// A missing PDOL writes code 2009 but keeps continueFlag true, so the flow goes on
				// to resend select below.
				if (!hasPDOL) { //判断PDOL失败
					cardUtil.readSEforLoadRTN.resCode = "2009";
					cardUtil.readSEforAuthRTN.resCode = "2009";
					cardUtil.readSEforLoadRTN.dataValue = "判断PDOL失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			} else {
				hasPDOL = false;
				cardUtil.continueFlag = false;
			}
			
			if(!hasPDOL && cardUtil.continueFlag){ //没有PDOL,需要发送一个select指令
				cardUtil.reSendSelect();
				if (!cardUtil.continueFlag) {
					cardUtil.readSEforLoadRTN.resCode = "2010";
					cardUtil.readSEforAuthRTN.resCode = "2010";
					cardUtil.readSEforLoadRTN.dataValue = "重发select指令 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}
			
			// From here each step checks continueFlag. A null pdolList or null GPO data also
			// clears the flag in its else branch, so every later step is skipped.
			List pdolList = null;
			if (cardUtil.continueFlag) {
				pdolList = cardUtil.pasePdol(); //解析PDOL
				if(!cardUtil.continueFlag){ //解析select指令响应
					cardUtil.readSEforLoadRTN.resCode = "2011";
					cardUtil.readSEforAuthRTN.resCode = "2011";
					cardUtil.readSEforLoadRTN.dataValue = "解析select指令响应失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}else{
				pdolList = null;
			}
			
			byte[] gposduidata = null;
			if (cardUtil.continueFlag && pdolList != null) {
				gposduidata = cardUtil.getGPOData(pdolList); //组织GPO指令
				if(gposduidata == null){
					cardUtil.readSEforLoadRTN.resCode = "2012";
					cardUtil.readSEforAuthRTN.resCode = "2012";
					cardUtil.readSEforLoadRTN.dataValue = "组织GPO指令失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}else{
				cardUtil.continueFlag = false;
			}
			
			if(cardUtil.continueFlag && gposduidata != null){
				//发送GPO 指令 
				cardUtil.sendGPOData(gposduidata);
				if (!cardUtil.continueFlag) { //GPO 指令
					cardUtil.readSEforLoadRTN.resCode = "2013";
					cardUtil.readSEforAuthRTN.resCode = "2013";
					cardUtil.readSEforLoadRTN.dataValue = "GPO指令失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}else{
				cardUtil.continueFlag = false;
			}
			
			//发送 read record 指令 
			if (cardUtil.continueFlag) {
				cardUtil.sendAndParseRR();
				if (!cardUtil.continueFlag) { 
					cardUtil.readSEforLoadRTN.resCode = "2014";
					cardUtil.readSEforAuthRTN.resCode = "2014";
					cardUtil.readSEforLoadRTN.dataValue = "Read Record指令失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}
			
			//设置应用主账号标签5A 
			cardUtil.readSEforAuthRTN.pbocPAN = cardUtil.tag5Avalue;
			cardUtil.readSEforLoadRTN.pbocPAN = cardUtil.tag5Avalue;
			// isDDA picks the authentication path (BIN check, then internal auth) over the load
			// path (BIN check, then balance).
			if (cardUtil.isDDA) {
				//卡类型校验
				int check = CommonUtils.checkVersion(CommonUtils.getCardBIN(cardUtil.readSEforAuthRTN.pbocPAN));
				// A failed BIN check reuses code 2008 and writes only to the auth result.
				if (check != 0) { //校验不成功
					cardUtil.continueFlag = false;
					cardUtil.readSEforAuthRTN.resCode = "2008";
					cardUtil.readSEforAuthRTN.dataValue = "授权校验失败 " + CommonUtils.getCheckVersionRTN(check);
				}
				
				byte[] iadata = null;
				if (cardUtil.continueFlag) {
					//组织内部认证指令
					iadata = cardUtil.getIAData();
					if(iadata == null){
						cardUtil.readSEforAuthRTN.resCode = "2015";
						cardUtil.readSEforAuthRTN.dataValue = "组织内部认证指令失败 " + cardUtil.failReasion;
					}
				}else{
					cardUtil.continueFlag = false;
				}
				
				if (cardUtil.continueFlag) {
					cardUtil.internalAuth(iadata);
					if(!cardUtil.continueFlag){
						cardUtil.readSEforAuthRTN.resCode = "2016";
						cardUtil.readSEforAuthRTN.dataValue = "内部认证失败 " + cardUtil.failReasion;
					}
				}
				
			}else{
				//卡类型校验
				int check = CommonUtils.checkVersion(CommonUtils.getCardBIN(cardUtil.readSEforLoadRTN.pbocPAN));
				if(check != 0){ //校验不成功
					cardUtil.continueFlag = false;
					cardUtil.readSEforLoadRTN.resCode = "2008";
					cardUtil.readSEforLoadRTN.dataValue = "授权校验失败 " + CommonUtils.getCheckVersionRTN(check);
				}
				//获取余额
				cardUtil.getBalance();
			}
			
			//设置TVR
			if (cardUtil.continueFlag) {
				// A TVR already held in pbocTVR is used as is. Only a null or empty value is read
				// from tag 95, and only that read can clear continueFlag.
				if(cardUtil.pbocTVR == null || cardUtil.pbocTVR.equals("")){
					cardUtil.TVR = cardUtil.parseTag95();
				}else{
					cardUtil.TVR = cardUtil.pbocTVR;
				}
				if (!cardUtil.continueFlag) {
					cardUtil.readSEforLoadRTN.resCode = "2017";
					cardUtil.readSEforAuthRTN.resCode = "2017";
					cardUtil.readSEforLoadRTN.dataValue = "得到标签95的值失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}
			

			
			//获取GENERATE AC 指令
			String genrateACData = null;
			if (cardUtil.continueFlag) {
				genrateACData = cardUtil.getGACCommond();
				if (!cardUtil.continueFlag) {
					cardUtil.readSEforLoadRTN.resCode = "2018";
					cardUtil.readSEforAuthRTN.resCode = "2018";
					cardUtil.readSEforLoadRTN.dataValue = "获取GENERATE AC指令失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}else{
				genrateACData = null;
			}
			
			//执行GENERATE AC 指令
			if (cardUtil.continueFlag && genrateACData!=null) {
				cardUtil.sendAndParseAC(genrateACData);
				if (!cardUtil.continueFlag) {
					cardUtil.readSEforLoadRTN.resCode = "2019";
					cardUtil.readSEforAuthRTN.resCode = "2019";
					cardUtil.readSEforLoadRTN.dataValue = "GENERATE AC指令失败 " + cardUtil.failReasion;
					cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
				}
			}else{
				cardUtil.continueFlag = false;
			}
			
			// The auth path closes the channel here. The load path leaves it open for runScript,
			// which closes it after the issuer script.
			if(cardUtil.isDDA){ //如果是做认证关闭SE通道
				cardUtil.closeSEChannel();
				LogUtil.v("CardUtil","认证关闭通道");
			}
			LogUtil.v("CardUtil","读卡结束");
			} catch (Exception e) {
				cardUtil.continueFlag = false;
				LogUtil.e("CardUtil", "读卡异常", e);
				cardUtil.readSEforLoadRTN.dataValue = "读卡异常 " + cardUtil.failReasion;
				cardUtil.readSEforAuthRTN.dataValue = cardUtil.readSEforLoadRTN.dataValue;
			}
	}
	
	
	/**
	 * Resets continueFlag to true, so it runs however runRead ended, and records codes 2020 to
	 * 2022 in handleScriptRTN.
	 */
	public void runScript(){
		try {
			cardUtil.continueFlag = true;
			//外部认证
			if(cardUtil.continueFlag){
				cardUtil.externalAuth();
				if (!cardUtil.continueFlag) {
					cardUtil.handleScriptRTN.resCode = "2020";
					cardUtil.handleScriptRTN.dataValue = "外部认证失败 " + cardUtil.failReasion;
				}
			}
			//交易结束命令
			if(cardUtil.continueFlag){
				cardUtil.doLoadEnd();
				if (!cardUtil.continueFlag) {
					cardUtil.handleScriptRTN.resCode = "2021";
					cardUtil.handleScriptRTN.dataValue = "交易结束处理失败 " + cardUtil.failReasion;
				}
			}
			//执行发卡行脚本
			if(cardUtil.continueFlag){
				cardUtil.exeCardBankScript();
				if (!cardUtil.continueFlag) {
					cardUtil.handleScriptRTN.resCode = "2022";
					cardUtil.handleScriptRTN.dataValue = "发卡行脚本执行失败 " + cardUtil.failReasion;
				}
			}
			// The channel is closed whether or not a script step failed, but not when an exception
			// is thrown.
			cardUtil.closeSEChannel();
			LogUtil.v("CardUtil", "圈存交易关闭通道");
			LogUtil.v("CardUtil", "圈存交易脚本结束");
		}catch (Exception e) {
			cardUtil.continueFlag = false;
			cardUtil.handleScriptRTN.dataValue = "圈存执行脚本时异常 " + cardUtil.failReasion;
			LogUtil.e("CardUtil", "圈存执行脚本时异常", e);
		}
	}

			
}
