/*
 * Handles the response to fetchExtraOption's request. It saves the nested extraOption only when
 * the result, its option and the extraOption are all non-null, and it ignores errors, so the cache
 * keeps whatever it held.
 */
package com.drarario.daily.receiver.settings;

import com.android.volley.VolleyError;
import com.drarario.daily.api.model.OptionResult;
import com.drarario.daily.api.callback.ApiCallback;

class OptionCallback implements ApiCallback<OptionResult> {

	final ExtraSettingManager manager;

	OptionCallback(ExtraSettingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(OptionResult result) {
		if (result != null && result.option != null && result.option.extraOption != null) {
			manager.saveOption(result.option.extraOption);
		}
	}

	@Override
	public void onError(VolleyError error) {}

}
