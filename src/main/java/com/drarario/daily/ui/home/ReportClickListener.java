/*
 * Sends every click on its view to the held ReportFragment's submitReport.
 */
package com.drarario.daily.ui.home;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

    final ReportFragment fragment;

    ReportClickListener(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitReport();
    }

}
