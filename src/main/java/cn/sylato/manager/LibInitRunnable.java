package cn.sylato.manager;

import cn.sylato.bean.MyCamera;

import com.sylato.IOTC.LoadLibConfig;

/**
 * Builds a LoadLibConfig, then calls MyCamera.init(). Exceptions from either are printed and the
 * app goes on.
 */
class LibInitRunnable implements Runnable {
	@Override
	public void run() {
		try {
			LoadLibConfig config = new LoadLibConfig();
			MyCamera.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
