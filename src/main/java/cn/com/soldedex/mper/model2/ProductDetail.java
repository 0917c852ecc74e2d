/*
 * Detail response for one product holding its id, name and text, each "" until set;
 * ProductDetailHandler builds it, and pdId can be written but not read here.
 */
package cn.com.soldedex.mper.model2;

public class ProductDetail extends BaseBean {
	private String pdId = "";
	private String pdName = "";
	private String pdText = "";

	public String getPdName() {
		return pdName;
	}

	public void setPdId(String pdId) {
		this.pdId = pdId;
	}
	public String getPdText() {
		return pdText;
	}

	public void setPdName(String pdName) {
		this.pdName = pdName;
	}
	public void setPdText(String pdText) {
		this.pdText = pdText;
	}

}
