/*
 * Builds the slide-in menu and switches the content area between pages. onCreateView gives each
 * page frame its own click listener, named after the page it opens, and fills the list with the
 * quit entry. At most one page fragment, tagged page, sits over the hidden camera list. The
 * add-camera result returns through onActivityResult to MainCameraFragment as message 33.
 */
package cn.sylato.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.sylato.R;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide-in menu: one frame per page, the add button and the list with the exit entry.
 * switchToFragment shows the page: the camera list stays attached (hidden) under the others.
 */
public class MenuFragment extends SherlockFragment implements AdapterView.OnItemClickListener {
	/**
	 * Menu id of the quit entry; onItemClick matches on this id, not on the row position.
	 */
	static final int MENU_QUIT = 13;

	View page0_frame, page1_frame, page3_frame, page6_frame, page7_frame, page8_frame;
	View cloud_photo_frame, cloud_video_frame, camera_settings_frame, camera_add_frame;
	int mSelectedMenuId;
	private MenuItemAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_left_pane, container, false);
		view.setOnClickListener(new EmptyClickListener(this));
		view.findViewById(R.id.btnAddDevice).setOnClickListener(new AddDeviceClickListener(this));
		page0_frame = frame(view, R.id.page0_frame, new SwitchToPage0ClickListener(this));
		page1_frame = frame(view, R.id.page1_frame, new SwitchToPage1ClickListener(this));
		page3_frame = frame(view, R.id.page3_frame, new SwitchToPage3ClickListener(this));
		page6_frame = frame(view, R.id.page6_frame, new SwitchToPage6ClickListener(this));
		page7_frame = frame(view, R.id.page7_frame, new SwitchToPage7ClickListener(this));
		page8_frame = frame(view, R.id.page8_frame, new SwitchToPage8ClickListener(this));
		cloud_photo_frame = frame(view, R.id.cloud_photo_frame, new SwitchToPage9ClickListener(this));
		cloud_video_frame = frame(view, R.id.cloud_video_frame, new SwitchToPage10ClickListener(this));
		camera_settings_frame = frame(view, R.id.camera_settings_frame, new SwitchToPage11ClickListener(this));
		camera_add_frame = frame(view, R.id.camera_add_frame, new SwitchToPage12ClickListener(this));
		// The camera list is the start page, so its frame starts highlighted.
		highlightMenuFrame(page0_frame);

		List<MenuEntry> items = new ArrayList<MenuEntry>();
		items.add(new MenuEntry(this, MENU_QUIT, getString(R.string.page27_menu_quit), 0));
		adapter = new MenuItemAdapter();
		// The adapter's fields are set directly, and items must be in place before the list asks
		// for rows.
		adapter.menuFragment = this;
		adapter.items = items;
		ListView list = (ListView) view.findViewById(R.id.lstMenu);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return view;
	}

	private static View frame(View root, int id, View.OnClickListener listener) {
		View frame = root.findViewById(id);
		frame.setOnClickListener(listener);
		return frame;
	}

	void resetMenuFrames() {
		for (View frame : new View[] { page0_frame, page1_frame, page3_frame, page6_frame, page7_frame, page8_frame,
				cloud_photo_frame, cloud_video_frame, camera_settings_frame, camera_add_frame })
			frame.setBackgroundColor(0);
	}

	void highlightMenuFrame(View frame) {
		frame.setBackgroundResource(R.color.menu_selected);
	}

	/**
	 * 0 the camera list, 12 the add-camera flow; 1, 3 and 11 list the cameras to open the photos,
	 * videos or settings of; the other pages show their title and the empty-list text.
	 */
	void switchToFragment(int n) {
		mSelectedMenuId = n;
		adapter.notifyDataSetChanged();
		// The menu pane is hidden first so the chosen page is visible straight away.
		getActivity().findViewById(R.id.menu_frame).setVisibility(View.GONE);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment page = fm.findFragmentByTag("page");
		if (page != null)
			ft.remove(page);
		if (n == 0 || n == 12) {
			// Page 12 keeps the camera list visible behind the add-camera screen, where the added
			// camera appears when the result returns.
			ft.show(MainCameraFragment.getInstance());
		} else {
			// titles is indexed by n directly: pages 1, 3 and 6 to 11 have a title, and a 0 marks
			// a number with no page. For example, n = 7 shows the public-camera title with no
			// target, so only the empty text appears.
			int[] titles = { 0, R.string.page27_menu_photo, 0, R.string.page27_menu_video, 0, 0,
					R.string.page27_menu_event, R.string.page27_menu_public_camera, R.string.page27_menu_user,
					R.string.page27_menu_cloud_photo, R.string.page27_menu_cloud_video, R.string.page25_camera_settings };
			// Only pages 1, 3 and 11 get a screen to open, and MenuPageFragment lists the cameras
			// only when it has one.
			String target = n == 1 ? "cn.sylato.PhotoGridActivity" : n == 3 ? "cn.sylato.GridViewGalleryActivity"
					: n == 11 ? "cn.sylato.EditDeviceActivity" : null;
			ft.hide(MainCameraFragment.getInstance());
			ft.add(R.id.content_frame, MenuPageFragment.newInstance(titles[n], target), "page");
		}
		// commit is asynchronous, so the page appears on a later main-loop pass. The add-camera
		// activity below is started without waiting for it.
		ft.commit();
		if (n == 12)
			startActivityForResult(new Intent().setClassName(getActivity(), "cn.sylato.adddevice.AddDeviceActivity"), 1);
	}

	/** The exit entry of the list. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (((MenuEntry) adapter.getItem(position)).id == MENU_QUIT)
			MainCameraFragment.getInstance().showExitDialog();
	}

	/** A camera added by the add-camera flow goes to the list as message 33. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a completed add with data is forwarded. The result's extras go unchanged into the
		// message for AddDeviceMessageHandler to read.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			Message msg = MainCameraFragment.getInstance().addDeviceHandler.obtainMessage(33);
			msg.setData(data.getExtras());
			msg.sendToTarget();
		}
	}
}
