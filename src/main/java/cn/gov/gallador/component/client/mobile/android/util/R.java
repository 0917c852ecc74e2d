package cn.gov.gallador.component.client.mobile.android.util;

/**
 * String ids of the component. It ships no string resources: each id names a key of TagConfigMap,
 * and CommonUtils.getResourcesValue reads the value by that key.
 */
public final class R {

	public static final class string {
		public static final int GPOCLA = 1;
		public static final int GPOINS = 2;
		public static final int GPOP1 = 3;
		public static final int GPOP2 = 4;
		public static final int tagA5 = 5;
		public static final int selectcmd = 6;
		public static final int tag9F38 = 7;
		public static final int PDOLTag = 8;
		public static final int tag9F66 = 9;
		public static final int tag9F66value = 10;
		public static final int tag9F7A = 11;
		public static final int tag9F7Avalue = 12;
		public static final int tag9F7B = 13;
		public static final int tag9F7Bvalue = 14;
		public static final int tag9F02 = 15;
		public static final int tag9F03 = 16;
		public static final int tag9F03value = 17;
		public static final int tag9F1A = 18;
		public static final int tag9F1Avalue = 19;
		public static final int tag95 = 20;
		public static final int tag95value = 21;
		public static final int tag5F2A = 22;
		public static final int tag5F2Avalue = 23;
		public static final int tag9A = 24;
		public static final int tag9F21 = 25;
		public static final int tag9C = 26;
		public static final int tag9Cvalue = 27;
		public static final int tag9F37 = 28;
		public static final int tag9F4E = 29;
		public static final int tag9F4Evalue = 30;
		public static final int tag8A = 31;
		public static final int AFL08 = 32;
		public static final int AFL10 = 33;
		public static final int AFL18 = 34;
		public static final int AFL20 = 35;
		public static final int RRCLA = 36;
		public static final int RRINS = 37;
		public static final int RRLC = 38;
		public static final int tag57 = 39;
		public static final int tag9F1F = 40;
		public static final int tag5F34 = 41;
		public static final int tag9F07 = 42;
		public static final int tag5F20 = 43;
		public static final int tag8E = 44;
		public static final int tag9F61 = 45;
		public static final int tag9F62 = 46;
		public static final int tag8C = 47;
		public static final int tag8D = 48;
		public static final int tag5F30 = 49;
		public static final int tag9F63 = 50;
		public static final int tag9F0D = 51;
		public static final int tag9F0E = 52;
		public static final int tag9F0F = 53;
		public static final int tag5F28 = 54;
		public static final int tag5A = 55;
		public static final int tag5F25 = 56;
		public static final int tag5F24 = 57;
		public static final int tag9F08 = 58;
		public static final int tag8F = 59;
		public static final int tag90 = 60;
		public static final int tag92 = 61;
		public static final int tag93 = 62;
		public static final int tag9F32 = 63;
		public static final int tag9F4A = 64;
		public static final int tag9F46 = 65;
		public static final int tag9F48 = 66;
		public static final int tag9F47 = 67;
		public static final int tag9F49 = 68;
		public static final int tag9F14 = 69;
		public static final int tag9F23 = 70;
		public static final int appversion = 71;
		public static final int ACCLA = 72;
		public static final int ACINS = 73;
		public static final int ACP1 = 74;
		public static final int ACP2 = 75;
		public static final int TransInMo = 76;
		public static final int tag9F33value = 77;
		public static final int tag9F35value = 78;
		public static final int ENDACCLA = 79;
		public static final int ENDACINS = 80;
		public static final int ENDACP1 = 81;
		public static final int ENDACP2 = 82;
		public static final int externalAuth = 83;
	}
}
