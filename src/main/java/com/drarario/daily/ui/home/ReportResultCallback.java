/*
 * Handles the API answer to a report request for a ReportFragment, showing a toast built from the
 * fragment's string resources. Only a non-null result whose isSuccess is true shows the success
 * text and calls onReportSuccess.
 */
package com.drarario.daily.ui.home;

import com.android.volley.VolleyError;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.BooleanResult;

class ReportResultCallback implements ApiCallback<BooleanResult> {

    final ReportFragment fragment;

    ReportResultCallback(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onSuccess(BooleanResult response) {
        // A null response is handled like an unsuccessful one: the failure toast is shown and
        // onReportSuccess is not called.
        if (null != response && response.isSuccess()) {
            ToastUtil.showToast(fragment.getString(R.string.s_like_report_succ));
            fragment.onReportSuccess();
        } else {
            ToastUtil.showToast(fragment.getString(R.string.s_like_report_fail));
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network or server error from Volley gets the same failure toast as a rejected report.
        ToastUtil.showToast(fragment.getString(R.string.s_like_report_fail));
    }

}
