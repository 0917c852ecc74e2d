/*
 * Hands the splash animation task to the UI handler from a worker thread.
 */
package cn.com.soldedex.mper;

class SplashPostThread extends Thread{
	
	final Splash splash;
	SplashPostThread(Splash pSp){
		splash=pSp;
	}
	@Override
	public void run() {
		splash.uiHandler.post(splash.startAnimTask);
	}
}
