/*
 * Api callback that redraws the fragment's post once a post request succeeds; request errors are
 * ignored.
 */
package com.drarario.daily.ui.web;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.PostResult;

class PostCallback implements ApiCallback<PostResult> {
    final WebViewFragment fragment;
    
    PostCallback(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void onSuccess(PostResult result) {
        // A null result leaves the current view as it is.
        if (result != null) {
            fragment.refreshPost();
        }
    }
    @Override
    public void onError(VolleyError error) {
    }
}
