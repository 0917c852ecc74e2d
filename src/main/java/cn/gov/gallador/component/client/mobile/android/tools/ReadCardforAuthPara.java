/*
 * Authentication read request that uses ReadCardPara's fields and encoding unchanged.
 */
package cn.gov.gallador.component.client.mobile.android.tools;

public class ReadCardforAuthPara extends ReadCardPara {
}
