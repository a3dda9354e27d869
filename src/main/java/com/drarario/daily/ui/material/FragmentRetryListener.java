/*
 * Retry listener for the load-status container. Retry callbacks from the container are accepted
 * and cause no action in the fragment.
 */
package com.drarario.daily.ui.material;

import com.drarario.daily.view.LoadStatusContainer;

class FragmentRetryListener implements LoadStatusContainer.RetryListener {
	final MaterialInfoFragment fragment;
	
	FragmentRetryListener(MaterialInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRetry() {
	}
	
}
