package com.drarario.daily.ui.material;

import com.drarario.daily.view.LoadStatusContainer;

class FragmentRetryListener2 implements LoadStatusContainer.RetryListener {
	final MaterialTextInfoFragment fragment;
	
	FragmentRetryListener2(MaterialTextInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRetry() {
	}
	
}
