package cn.sylato;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.widget.MyProgressBar;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewerActivity extends BaseActionBarActivity{
	private TextView mCurrMatrixTv;

	private Toast mCurrentToast;
	private MyProgressBar mProgressBar;
	static final String PHOTO_TAP_TOAST_STRING = "Photo Tap! X: %.2f %% Y:%.2f %% ID: %d";
    static final String SCALE_TOAST_STRING = "Scaled to: %.2ff";
    private static final int MENU_SHARE = 0;
    private static final int MENU_DELETE = 1;
    private static final int QQ = 7;
	PhotoView mPhotoView;
	private String mUriString;
	ArrayList photoList;
	int position;
	int count;
	private static final String FILE_SCHEME = "file://";
	long firstClick;
	long lastClick;
	boolean hasscale = false;
	private float x1 = 0;

	private float x2 = 0;

	private float y1 = 0;

	private float y2 = 0;
	final float[] f = {1.0F, 0.0F, 0.0F, 0.0F, -1.0F, 120.0F, 0.0F, 0.0F, 1.0F};
	private Matrix mCurrentDisplayMatrix = null;
	PhotoViewAttacher mAttacher;
	private Intent getDefaultShareIntent() {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mUriString));
		return intent;
	}
	
	/**
	 * Cancels the previous toast first, so rapid calls replace one message instead of queueing
	 * several.
	 */
	final void showToast(final CharSequence message) {
        if (null != mCurrentToast) {
            mCurrentToast.cancel();
        }
        
        mCurrentToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mCurrentToast.show();
    }
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_photoviewer);
       setTitle(R.string.photo_preview);
       Bundle bundle = getIntent().getExtras();
        photoList = bundle.getParcelableArrayList("list");
        // A missing position reads as 0, Bundle's default for getInt.
        position = bundle.getInt("position");
       mUriString = getIntent().getExtras().getString("filename");

       // With no filename, mPhotoView and mAttacher stay null and the menu is not built.
       if(mUriString==null){
    	   getHelper().showMessage(R.string.photo_open_fail_reason);
       }else{
       mPhotoView = (PhotoView) findViewById(R.id.iv_photo);

       // image loader options are built and the loader instance fetched, but neither is used
       new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).build();
       ImageLoader.getInstance();

       mProgressBar = new MyProgressBar(this);
      mPhotoView.setImageBitmap(BitmapFactory.decodeFile(mUriString.substring(FILE_SCHEME.length())));
      onLoadingComplete();
       }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			mAttacher.cleanup();
		} catch (Exception e) {
			// the attacher is missing when no photo was opened
		}
	}
   
	/**
	 * Runs right after the bitmap is set; the attacher must exist before showPhoto calls update on
	 * it.
	 */
	public void onLoadingComplete() {
		
            mProgressBar.hide();
            
            mAttacher = new PhotoViewAttacher(mPhotoView);
			mAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
			mPhotoView.setOnTouchListener(new PhotoTouchListener(this));
    }

	/**
	 * Share (menu_share's item, id MENU_SHARE) offers the shown file to other apps; delete removes it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu hidden when no file was opened.
		if (mUriString == null)
			return false;
		getSupportMenuInflater().inflate(R.menu.menu_share, menu);
		((ShareActionProvider) menu.findItem(MENU_SHARE).getActionProvider()).setShareIntent(getDefaultShareIntent());
		menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.photogridactivity_menu_delete);
		return true;
	}

	/**
	 * Shows the photo at index of the list, as a swipe asks.
	 */
	void showPhoto(int index) {
		// An absent list or an out-of-range index leaves the current photo and position unchanged.
		if (photoList == null || index < 0 || index >= photoList.size())
			return;
		position = index;
		mUriString = photoList.get(index).toString();
		mPhotoView.setImageBitmap(BitmapFactory.decodeFile(mUriString.substring(FILE_SCHEME.length())));
		// Lets the attacher recompute its scaling for the new image.
		mAttacher.update();
		supportInvalidateOptionsMenu();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case MENU_DELETE:
            {
            	String path = mUriString.substring(FILE_SCHEME.length());
            	Log.d("path", path);
            	// The activity closes after the delete call, whatever its result.
            	new File(path).delete();
            	finish();
                break;
            }
            default:
            	break;
        }

        // Other items, such as share, fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
    
}
