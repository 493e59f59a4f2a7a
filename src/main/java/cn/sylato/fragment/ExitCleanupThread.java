/*
 * Tears down camera sessions in the background: each connected camera in CameraList is
 * disconnected and detached from the fragment, then MyCamera.uninit runs once after the loop.
 */
package cn.sylato.fragment;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import java.util.List;

class ExitCleanupThread extends Thread
{
	final MainCameraFragment	MF;

	ExitCleanupThread(final MainCameraFragment fragment)
	{
		super();
		MF = fragment;
	}

	@Override
	public void run()
	{
		for (MyCamera tCamera : (List<MyCamera>) CameraManagerment.CameraList){
				if (tCamera.isSessionConnected()) {
					tCamera.disconnect();
					tCamera.unregisterIOTCListener(MF);
				}
		}
		System.out.println("kill process");
		MyCamera.uninit();
	}
}
