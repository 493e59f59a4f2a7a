/*
 * Runs the whole app once under Robolectric with native graphics. It starts the cloud server,
 * writes its url() into the cloud_server_url preference and saves every simulated camera as
 * "Camera 1", "Camera 2", and so on. It then launches MainActivity, lets it run, draws the window
 * into a PNG and prints the visible texts.
 */
package cn.sylato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sylato.db.DatabaseManager;

import cloud.CloudServer;
import com.my.IOTC.SimCamera;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README "Start the app"): the cloud server stand-in, the simulated cameras saved
 * as the user's cameras, then the launcher; writes target/first-screen.png and prints the texts
 * on the screen. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		CloudServer server = CloudServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_server_url", server.url()).commit();
		int n = 0;
		for (SimCamera camera : SimCamera.all())
			new DatabaseManager(app).addDevice("Camera " + ++n, camera.uid, "", "", "admin", "admin", 3, 0, 2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// About 6 s of 100 ms sleeps, each after running queued main-looper tasks, so connection
		// results can reach the screen.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view; ARGB_8888 keeps full colour for the PNG.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/first-screen.png");
		printTexts(root);
		server.stop();
	}

	/**
	 * Walks the view tree depth-first and prints only shown TextViews with non-empty text, buttons
	 * included since Button extends TextView.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
