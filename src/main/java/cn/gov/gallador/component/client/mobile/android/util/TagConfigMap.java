/*
 * Holds fixed hex-string settings keyed by name for building card commands. These are command
 * header bytes for GPO, read record, GENERATE AC and external authentication, the full select
 * command, tag IDs and default tag values. The constructor puts each value into one public raw
 * HashMap, so each new instance starts with the same entries and callers can change them.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import java.util.HashMap;

public  class  TagConfigMap {
	
	public HashMap map = new HashMap();
	
	public TagConfigMap(){

		// Class, instruction and P1/P2 bytes of the GPO command, in hex.
		map.put("GPOCLA", "80");
		map.put("GPOINS", "A8");
		map.put("GPOP1", "00");
		map.put("GPOP2", "00");
		
		map.put("tagA5", "A5");//标签ID
		// The full select command as hex: header 00A40400, length 08, then exactly 8 data bytes.
		map.put("selectcmd", "00A4040008A000000333010106");
		map.put("tag9F38", "9F38");//标签ID
		map.put("PDOLTag", "83");//标签ID
		
		
		map.put("tag9F66", "9F66");//标签ID
		map.put("tag9F66value", "F6000080");
		map.put("tag9F7A", "9F7A");//标签ID
		map.put("tag9F7Avalue", "00");
		map.put("tag9F7B", "9F7B");//标签ID
		map.put("tag9F7Bvalue", "000000100000");
		map.put("tag9F02", "9F02");//标签ID
		map.put("tag9F03", "9F03");//标签ID
		map.put("tag9F03value", "000000000000");
		map.put("tag9F1A", "9F1A");//标签ID
		map.put("tag9F1Avalue", "0156");
		map.put("tag95", "95");//标签ID
		map.put("tag95value", "0000000000");
		map.put("tag5F2A", "5F2A");//标签ID
		map.put("tag5F2Avalue", "0156");
		map.put("tag9A", "9A");//标签ID
		map.put("tag9F21", "9F21");//标签ID
		map.put("tag9C", "9C");//标签ID
		map.put("tag9Cvalue", "60");
		map.put("tag9F37", "9F37");//标签ID
		map.put("tagDF69", "DF69");//标签ID
		map.put("tagDF69value", "00");
		
		map.put("tag9F4E", "9F4E");//标签ID
		map.put("tag9F4Evalue", "0000000000000000000000000000000000000000");
		map.put("tag8A", "8A");//标签ID
		
		// Each AFL entry maps a byte to that byte plus 4: 0x08 gives 0x0C, 0x10 gives 0x14, and so
		// on up to 0x38 giving 0x3C.
		map.put("AFL08", "0C");
		map.put("AFL10", "14");
		map.put("AFL18", "1C");
		map.put("AFL20", "24");
		map.put("AFL28", "2C");
		map.put("AFL30", "34");
		map.put("AFL38", "3C");
		map.put("RRCLA", "00");
		map.put("RRINS", "B2");
		map.put("RRLC", "00");
		
		
		map.put("tag57", "57");//标签ID
		map.put("tag9F1F", "9F1F");//标签ID
		map.put("tag9F42", "9F42");//标签ID
		map.put("tag5F34", "5F34");//标签ID
		map.put("tag9F07", "9F07");//标签ID
		map.put("tag5F20", "5F20");//标签ID
		map.put("tag8E", "8E");//标签ID
		map.put("tag9F61", "9F61");//标签ID
		map.put("tag9F62", "9F62");//标签ID
		
		map.put("tag8C", "8C");//标签ID
		map.put("tag8D", "8D");//标签ID
		map.put("tag5F30", "5F30");//标签ID
		map.put("tag9F63", "9F63");//标签ID
		map.put("tag9F0D", "9F0D");//标签ID
		map.put("tag9F0E", "9F0E");//标签ID
		map.put("tag9F0F", "9F0F");//标签ID
		map.put("tag5F28", "5F28");//标签ID
		map.put("tag5A", "5A");//标签ID
		map.put("tag5F25", "5F25");//标签ID
		map.put("tag5F24", "5F24");//标签ID
		map.put("tag9F08", "9F08");//标签ID
		
		map.put("tag8F", "8F");//标签ID
		map.put("tag90", "90");//标签ID
		map.put("tag92", "92");//标签ID
		map.put("tag93", "93");//标签ID
		map.put("tag9F32", "9F32");//标签ID
		map.put("tag9F4A", "9F4A");//标签ID
		map.put("tag9F46", "9F46");//标签ID
		map.put("tag9F48", "9F48");//标签ID
		map.put("tag9F47", "9F47");//标签ID
		map.put("tag9F74", "9F74");//标签ID
		map.put("tag9F49", "9F49");//标签ID
		
		map.put("tag9F14", "9F14");//标签ID
		map.put("tag9F23", "9F23");//标签ID
		map.put("tag9F36", "9F36");//标签ID
		
		map.put("appversion", "0010");
		
		// The two GENERATE AC headers share class 80 and instruction AE and differ only in P1: 80
		// here and 40 in the ENDAC entries below.
		map.put("ACCLA", "80");
		map.put("ACINS", "AE");
		map.put("ACP1", "80");
		map.put("ACP2", "00");
		map.put("TransInMo", "05");
		map.put("tag9F33value", "60E8C8");
		map.put("tag9F35value", "34");
		
		map.put("ENDACCLA", "80");
		map.put("ENDACINS", "AE");
		map.put("ENDACP1", "40");
		map.put("ENDACP2", "00");
		
		// Only the four header bytes for external authentication are stored; no length or data
		// follows in this value.
		map.put("externalAuth", "00820000");
		
		
		
		
	}
}
