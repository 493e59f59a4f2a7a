// Stand-in for the camera-based QR scanner (object.p2pipcam.zxingtwodimensioncode.CaptureActivity),
// which can't be had. It decodes the QR image in the file named by the system property
// "capture.image" (default: qrcode.png in external storage) with ZXing core and returns the text
// under "result" with RESULT_OK, or RESULT_CANCELED when there is no readable QR code.
package object.p2pipcam.zxingtwodimensioncode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = System.getProperty("capture.image",
				new File(Environment.getExternalStorageDirectory(), "qrcode.png").getPath());
		setResult(RESULT_CANCELED);
		Bitmap image = null;
		try {
			FileInputStream in = new FileInputStream(path);
			image = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (image != null) {
			int w = image.getWidth(), h = image.getHeight();
			int[] pixels = new int[w * h];
			image.getPixels(pixels, 0, w, 0, 0, w, h);
			try {
				String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(w, h, pixels)))).getText();
				setResult(RESULT_OK, new Intent().putExtra("result", text));
			} catch (ReaderException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
