/*
 * Lists the saved GuardVR_ files in a grid and opens or deletes them. onResume rescans the folder
 * each time the page returns. The adapter's files list is the single source for cells, taps and
 * deletes, so its positions match the grid. Photos are decoded at reduced size when a cell is
 * bound, and videos show a fixed icon.
 */
package cn.sylato;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sylato.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The photos and videos the live view saved under DCIM/Camera (GuardVR_ names), newest first,
 * for the camera whose extras (dev_uid, dev_nickName, view_acc, view_pwd, camera_channel) it was
 * started with; the names carry no camera, so every saved file is shown. A tap opens a photo in
 * PhotoViewerActivity and plays a video in the live view's MP4 player (LiveViewGLviewActivity
 * started with the same extras plus "filename", the video's path); a long press asks before
 * deleting the file.
 */
public class GridViewGalleryActivity extends BaseActivity {
	/**
	 * Prefix that turns an absolute path into the file uri strings the photo viewer receives.
	 */
	private static final String FILE_SCHEME = "file://";
	ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridviewgalleryactivity);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setEmptyView(findViewById(R.id.gallery_empty));
		imageAdapter = new ImageAdapter();
		grid.setAdapter(imageAdapter);
		grid.setOnItemClickListener(new GridViewGalleryItemClickListener(this));
		grid.setOnItemLongClickListener(new GridViewGalleryItemLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the viewer may have deleted a file meanwhile
		imageAdapter.files = listFiles();
		imageAdapter.notifyDataSetChanged();
	}

	static boolean isVideo(String name) {
		// Case-insensitive, so .MP4 also counts. Every other name is treated as a photo.
		return name.toLowerCase().endsWith(".mp4");
	}

	private List<File> listFiles() {
		List<File> files = new ArrayList<File>();
		// File.listFiles returns null when the folder does not exist or cannot be read; that gives
		// an empty list.
		File[] all = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/").listFiles();
		if (all != null)
			for (File file : all)
				if (file.isFile() && file.getName().startsWith("GuardVR_"))
					files.add(file);
		Collections.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				// Newest first by modification time. Equal times fall back to descending name
				// order, e.g. GuardVR_2 before GuardVR_1, so the order is the same on every scan.
				int c = Long.compare(b.lastModified(), a.lastModified());
				return c != 0 ? c : b.getName().compareTo(a.getName());
			}
		});
		return files;
	}

	/** Opens the file at position; a photo with the page's photos as the viewer's list. */
	void openItem(int position) {
		File item = imageAdapter.files.get(position);
		if (isVideo(item.getName())) {
			Intent intent = new Intent().setClassName(this, "cn.sylato.LiveViewGLviewActivity");
			// Copies the extras this page was started with, which the live view uses to identify
			// the camera.
			intent.putExtras(getIntent());
			intent.putExtra("filename", item.getAbsolutePath());
			startActivity(intent);
			return;
		}
		String filename = FILE_SCHEME + item.getAbsolutePath();
		ArrayList<Uri> list = new ArrayList<Uri>();
		for (File file : imageAdapter.files)
			if (!isVideo(file.getName()))
				list.add(Uri.parse(FILE_SCHEME + file.getAbsolutePath()));
		Intent intent = new Intent(this, PhotoViewerActivity.class);
		intent.putParcelableArrayListExtra("list", list);
		// The position is looked up in the photo-only list, so videos shift it. With files [video,
		// photoA, photoB], tapping photoB at grid position 2 gives viewer position 1.
		intent.putExtra("position", list.indexOf(Uri.parse(filename)));
		intent.putExtra("filename", filename);
		startActivity(intent);
	}

	/** Decodes a photo scaled down to about cell size. */
	static Bitmap thumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The sample size is the longer side divided by 256, at least 1. A 4000x3000 photo gives
		// 15, which the decoder rounds down to the power of two 8, giving 500x375. A 200-pixel
		// photo gives 0, which is raised to 1.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** One cell a file: the photo's thumbnail, or the play icon for a video. */
	class ImageAdapter extends BaseAdapter {
		List<File> files = new ArrayList<File>();

		public int getCount() {
			return files.size();
		}

		public Object getItem(int position) {
			return files.get(position);
		}

		public long getItemId(int position) {
			// Ids are positions, so they shift after a delete or a rescan.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(GridViewGalleryActivity.this);
				// The cell height is a third of the screen width, whatever the column width is.
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						getResources().getDisplayMetrics().widthPixels / 3));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			File file = files.get(position);
			if (isVideo(file.getName()))
				view.setImageResource(R.drawable.video_play);
			else
				view.setImageBitmap(thumbnail(file.getAbsolutePath()));
			return view;
		}

		/** Deletes the file of the cell and drops the cell. */
		void deleteImageAtPosition(int position) {
			// The file is taken out of the list and then deleted from storage. The next onResume
			// rescan shows what the folder actually holds.
			files.remove(position).delete();
			notifyDataSetChanged();
		}
	}
}
