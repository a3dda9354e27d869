package com.drarario.daily.ui.material.paster;

import android.os.Bundle;

import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Pasters;
import com.drarario.daily.ui.material.MaterialsFragment;

import java.util.List;

/**
 * 素材包的贴纸页
 */
public class PastersFragment extends MaterialsFragment {

	@Override
	protected List<? extends Material> getMaterials(Bundle args) {
		return (Pasters) args.getSerializable("param_pasters");
	}
}
