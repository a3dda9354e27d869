/*
 * Compound footer view that inflates its layout into itself, shows the material author through a
 * formatted string resource, and hands clicks on the follow text to a FrameHelpClickListener built
 * around this view. Every constructor stores the context before calling initView, which needs it
 * for inflation. A null model passed to setData leaves the text and the stored material unchanged.
 */
package com.drarario.daily.ui.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;

public class MaterialFromView extends RelativeLayout {

    private Context mContext;

    private TextView userNameTextView;
    private TextView followTextView;
    MaterialPackage material;

    UserOperatorListener mOnUserOperatorListener;

    public MaterialFromView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MaterialFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MaterialFromView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void setData(MaterialPackage model) {
        if (model != null) {
            this.material = model;

            // String concatenation turns a null author into the text null instead of throwing.
            String name = "" + this.material.author;
            String userName = String.format(
                    getResources().getString(R.string.s_material_uper), name);
            userNameTextView.setText(userName);
        }
    }

    protected void initView() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_material_footer, this, true);
        userNameTextView = (TextView) view.findViewById(R.id.user_name);
        followTextView = (TextView) view.findViewById(R.id.material_upload_way);
        followTextView.setOnClickListener(new FrameHelpClickListener(this));
    }

    public void setOnUserOperatorListener(UserOperatorListener mListener) {
        mOnUserOperatorListener = mListener;
    }

    public interface UserOperatorListener {

        void onOperate(String op);

    }

}
