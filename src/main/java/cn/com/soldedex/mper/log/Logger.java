/*
 * Gives error, warn and info a tag-and-message form and a form that also takes a Throwable, while
 * debug has only the first. Callers compile against these signatures, and nothing they pass is
 * kept.
 */
package cn.com.soldedex.mper.log;

/**
 * All logging methods are no-ops.
 */
public class Logger {

	public static void error(String tag,String msg){
	}

	public static void error(String tag,String msg,Throwable ex){
	}
	
	public static void warn(String tag,String msg){
	}
	
	public static void warn(String tag,String msg,Throwable ex){
	}
	
	public static void info(String tag,String msg){
	}
	
	public static void info(String tag,String msg,Throwable ex){
	}
	
	public static void debug(String tag,String msg){
	}

}
