package com.drarario.daily.ui.download;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载(离线可用)的素材包列表
 */
public class ListActivity extends BaseFragmentActivity {

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> titles = new ArrayList<String>();
		for (MaterialPackage mp : MaterialDownloadManager.getInstance().getOfflinePackages()) {
			titles.add(mp.title);
		}
		listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		setContentView(listView);
	}
}
