/*
 * Converts text to toneless lowercase pinyin with pinyin4j, one character at a time, through a
 * single shared instance.
 */
package cn.com.soldedex.mper.activity.contacts;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import cn.com.soldedex.mper.util.Logger;

public class PinyinConverter {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static PinyinConverter instance = new PinyinConverter();

	public static PinyinConverter getInstance() {
		return instance;
	}

	public String toPinyin(String text) {
		char[] characters = text.toCharArray();
		String[] strHean = new String[characters.length];
		String pinyinName = "";
		String pinyin;
		HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
		outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		// Example: "张a1" gives "zhanga1", since only characters from U+4E00 to U+9FA5 are
		// converted and the rest are copied unchanged.
		for (char pinyinMapping : characters) {
			try {
				if (Character.toString(pinyinMapping).matches("[\\u4E00-\\u9FA5]+")) {
					// A character with several readings takes only the first, and ü is written as
					// v.
					pinyin = PinyinHelper.toHanyuPinyinStringArray(
							pinyinMapping, outputFormat)[0];
					pinyinName += pinyin;
				} else {
					pinyinName += Character.toString(pinyinMapping);
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
				Logger.logInfo("WLLL", "拼音转化出错");
				// On a format error the pinyin built so far is returned and the remaining
				// characters are dropped.
				return pinyinName;
			}
		}
		return pinyinName;
	}
}
