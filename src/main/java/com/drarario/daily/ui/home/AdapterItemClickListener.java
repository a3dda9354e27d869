/*
 * Click listener that is given a news list adapter when built and keeps a reference to it.
 */
package com.drarario.daily.ui.home;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

    final NewsListAdapter adapter;

    AdapterItemClickListener(NewsListAdapter newsListAdapter) {
        adapter = newsListAdapter;
    }

    @Override
    public void onClick(View v) {

    }

}
