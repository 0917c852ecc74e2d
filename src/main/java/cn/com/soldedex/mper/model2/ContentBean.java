/*
 * Adds a name and description to the base response fields and redirects code and message to fields
 * of its own.
 */
package cn.com.soldedex.mper.model2;

public class ContentBean extends BaseBean{
	String code2 = "";
	String message2 = "";
	String extraInfo = "";
	
	String name = "";
	String description = "";
	boolean enabled = false;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The code and message accessors use code2 and message2, so BaseBean's code and message fields
	 * stay "" on this class, and any direct read of them sees "".
	 */
	@Override
	public String getCode() {
		return code2;
	}

	@Override
	public void setCode(String code) {
		this.code2 = code;
	}

	@Override
	public String getMessage() {
		return message2;
	}

	@Override
	public void setMessage(String message) {
		this.message2 = message;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
