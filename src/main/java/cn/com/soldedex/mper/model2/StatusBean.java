/*
 * Success only when the inherited code is exactly "1"; a code of "01" or "" fails.
 */
package cn.com.soldedex.mper.model2;

public class StatusBean extends BaseBean{
	public boolean isSuccess(){
		return "1".equals(code);
	}
}
