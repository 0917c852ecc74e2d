package cn.gov.gallador.component.client.mobile.android.se;

import android.content.res.Resources;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import cn.gov.gallador.component.client.mobile.android.tools.HandleScriptforLoadPara;
import cn.gov.gallador.component.client.mobile.android.tools.HandleScriptforLoadRTN;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardforAuthPara;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardforLoadPara;
import cn.gov.gallador.component.client.mobile.android.util.CardUtil;
import cn.gov.gallador.component.client.mobile.android.util.ReadCardforAuthRTN;
import cn.gov.gallador.component.client.mobile.android.util.ReadCardforLoadRTN;

/**
 * Media type 3: the card held to the phone (para.nfcParcelable, the NFC Tag). CardUtil runs the
 * same command sequence as over the bound SE service, through IsoDep. One CardUtil serves every
 * call, so handleScript continues the card session of the last readSEforLoad.
 */
public class SEUtil {

	/**
	 * One static instance: calls from two threads would share one card session.
	 */
	private static CardUtil cardUtil = new CardUtil();

	/**
	 * @param resources not read: the command values come from TagConfigMap
	 */
	public static ReadCardforAuthRTN readSEforAuth(ReadCardforAuthPara para, Resources resources) {
		// Each read binds a new wrapper for this tag, replacing the card of any earlier read.
		// IsoDep.get gives null for a tag without ISO-DEP.
		cardUtil.setServiceForBankTsm(new IsoDepServiceForBank(IsoDep.get((Tag) para.nfcParcelable)));
		return cardUtil.readSEforAuth(para);
	}

	/**
	 * @param resources not read: the command values come from TagConfigMap
	 */
	public static ReadCardforLoadRTN readSEforLoad(ReadCardforLoadPara para, Resources resources) {
		cardUtil.setServiceForBankTsm(new IsoDepServiceForBank(IsoDep.get((Tag) para.nfcParcelable)));
		return cardUtil.readSEforLoad(para);
	}

	public static HandleScriptforLoadRTN handleScript(HandleScriptforLoadPara para) {
		// Takes no tag: runs on the card of the last readSEforAuth or readSEforLoad.
		return cardUtil.handleScript(para);
	}
}
