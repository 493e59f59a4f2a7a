package cn.sylato;

import android.app.Application;

/**
 * The application object and the build flags the screens read.
 */
public class UbiaApplication extends Application {
	/** Cleared by the add-camera flow once the camera is added from the app rather than the web. */
	public static boolean ISWEB = true;
	/** True hides the camera's face-direction picker and takes the level direction. */
	public static final boolean DEFAULT_NO_PUTMODE = false;
	/** True asks for a new camera password while the camera is set up. */
	public static final boolean BUILD_CHECK_PWD = true;
}
