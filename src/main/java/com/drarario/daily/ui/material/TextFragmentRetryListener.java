/*
 * Retry listener that MaterialTextInfoFragment attaches to its load-status container, holding a
 * reference to that fragment.
 */
package com.drarario.daily.ui.material;

import com.drarario.daily.view.LoadStatusContainer;

class TextFragmentRetryListener implements LoadStatusContainer.RetryListener {
	final MaterialTextInfoFragment fragment;
	
	TextFragmentRetryListener(MaterialTextInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRetry() {
	}
	
}
