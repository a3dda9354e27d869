package com.drarario.daily.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarario.daily.BaseFragment;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.logic.login.LoginManager;

/**
 * 举报帖子: 填写原因后提交到服务器
 */
public class ReportFragment extends BaseFragment {

	long postId;
	EditText contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		postId = args == null ? 0 : args.getLong("param_report_post_id");
	}

	@Override
	public View createContentView(ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		contentView = new EditText(getActivity());
		root.addView(contentView);
		Button submit = new Button(getActivity());
		submit.setText(android.R.string.ok);
		submit.setOnClickListener(new ReportClickListener(this));
		root.addView(submit);
		return root;
	}

	@Override
	protected void loadData() {
	}

	void submitReport() {
		ApiRequests.complainPost(LoginManager.getInstance().getToken(), postId, contentView.getText().toString(),
				new ReportResultCallback(this));
	}

	void onReportSuccess() {
		goBack();
	}
}
