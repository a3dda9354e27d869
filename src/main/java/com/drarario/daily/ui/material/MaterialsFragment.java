package com.drarario.daily.ui.material;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.BaseFragment;
import com.drarario.daily.api.model.Material;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材包的一页: 素材网格, 免费的点选后送到相机, 锁定的打开应用下载
 */
public abstract class MaterialsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	protected final List<Material> materials = new ArrayList<Material>();
	protected GridView gridView;

	/** 本页的素材, 来自参数 */
	protected abstract List<? extends Material> getMaterials(Bundle args);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		List<? extends Material> list = args == null ? null : getMaterials(args);
		if (list != null) {
			materials.addAll(list);
		}
		if (args != null && args.getBoolean("param_is_text_paster")) {
			for (Material material : materials) {
				material.isFreeMaterial = true; // 文字框都是免费的
			}
		}
	}

	@Override
	public View createContentView(ViewGroup container, Bundle savedInstanceState) {
		gridView = new GridView(getActivity());
		gridView.setNumColumns(4);
		gridView.setAdapter(new MaterialGridAdapter(getActivity(), materials));
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Material material = materials.get(position);
		if (material.isFreeMaterial) {
			ActivityNavigator.dispatchMaterial(getActivity(), material, false);
		} else {
			ActivityNavigator.openDownloadApp(getActivity(), material.downloadDrararioUrl);
		}
	}
}
