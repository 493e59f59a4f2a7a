/*
 * Shows one menu page: its title and, when a target screen is given, the saved cameras by
 * nickname. A tap opens the target for that camera. The row position indexes DeviceList and
 * CameraList alike, so the list must be built from DeviceList in its own order, as here.
 */
package cn.sylato.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.R;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the menu: its title, and the cameras to open its screen for (the camera settings go
 * through the camera list's edit entry). A page with no screen shows the empty-list text.
 */
public class MenuPageFragment extends SherlockFragment implements AdapterView.OnItemClickListener {
	/**
	 * Null for pages without a screen. Their list stays empty, so onItemClick never runs for them.
	 */
	private String target;

	static MenuPageFragment newInstance(int title, String target) {
		Bundle args = new Bundle();
		args.putInt("title", title);
		args.putString("target", target);
		MenuPageFragment page = new MenuPageFragment();
		page.setArguments(args);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_page, container, false);
		target = getArguments().getString("target");
		((TextView) view.findViewById(R.id.txtPageTitle)).setText(getArguments().getInt("title"));
		List<String> names = new ArrayList<String>();
		if (target != null)
			for (Object info : MainCameraFragment.DeviceList)
				names.add(((DeviceInfo) info).nickName);
		ListView list = (ListView) view.findViewById(R.id.lstPage);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setEmptyView(view.findViewById(R.id.txtPageEmpty));
		list.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DeviceInfo info = (DeviceInfo) MainCameraFragment.DeviceList.get(position);
		// For the settings page it selects the tapped camera on the list fragment, both DeviceInfo
		// and session, then runs that fragment's edit entry, id 2.
		if (target.equals("cn.sylato.EditDeviceActivity")) {
			MainCameraFragment MF = MainCameraFragment.getInstance();
			MF.selectedDevice = info;
			MF.selectedCamera = (MyCamera) CameraManagerment.CameraList.get(position);
			new CameraMenuClickListener(MF).onClick(2);
		} else
			startActivity(DeviceItemClickListener.cameraIntent(info).setClassName(getActivity(), target));
	}
}
