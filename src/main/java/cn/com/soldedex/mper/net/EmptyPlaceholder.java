package cn.com.soldedex.mper.net;

/**
 * Has no fields or behavior; constructing one has no effect.
 */
public class EmptyPlaceholder {
	/**
	 * The Empty constructor
	 * 
	 */
	public EmptyPlaceholder(){
	}

}
