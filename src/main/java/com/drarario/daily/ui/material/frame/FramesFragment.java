package com.drarario.daily.ui.material.frame;

import android.os.Bundle;

import com.drarario.daily.api.model.Frames;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.ui.material.MaterialsFragment;

import java.util.List;

/**
 * 素材包的相框页
 */
public class FramesFragment extends MaterialsFragment {

	@Override
	protected List<? extends Material> getMaterials(Bundle args) {
		return (Frames) args.getSerializable("param_frames");
	}
}
