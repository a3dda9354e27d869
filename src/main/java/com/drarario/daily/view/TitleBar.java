/*
 * Custom title bar built from one layout with a clickable title, a back button, left and right
 * buttons with their boxes, a right image and other image views. Clicks are forwarded to listeners
 * in package-visible fields: the three left controls share mLeftClickListener, the three right
 * controls share mRightClickListener, and the title reports each click plus a double click found
 * by isDoubleClick. With no left listener set, the back button finishes the hosting Activity.
 */
package com.drarario.daily.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.handler.DelayedTaskRunner;

public class TitleBar extends RelativeLayout {

	private TextView mTabTitleBar;
	TitleClickListener mTitleClickListener;
	private Button mRightBtn;
	private Button mLeftImg;
	private Button mLeftBtn;
	private ImageView mRightImg;
	OnClickListener mRightClickListener;
	OnClickListener mLeftClickListener;
	private View mRightBtnBox;
	private View mLeftBtnBox;
	private RelativeLayout mainToolTip;
	private ImageView lufeiStrawHatIv;
	private Context mContext;
	/**
	 * Set by a first title click and cleared by a second click or by the delayed reset; the local
	 * variable in isDoubleClick only holds the result.
	 */
	boolean isDoubleClick = false;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public TitleBar(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	/**
	 * Returns true only for a call made while the flag is still set; a call that finds it clear
	 * sets it, returns false and schedules its clearing.
	 */
	final boolean isDoubleClick() {
		boolean isDoubleClick = false;
		if (!this.isDoubleClick) {
			this.isDoubleClick = true;
			// Forget the first click if no second one follows within a second
			DelayedTaskRunner runner = new DelayedTaskRunner();
			runner.postDelayed(new Runnable() {
				@Override
				public void run() {
					TitleBar.this.isDoubleClick = false;
				}
			}, 1000L);
		} else {
			// Report a double click and clear the flag so the next click starts a new pair.
			isDoubleClick = true;
			this.isDoubleClick = false;
		}
		return isDoubleClick;
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.view_custom_title_bar, this, true);
		mainToolTip = (RelativeLayout) view.findViewById(R.id.main_tool_tip);
		mTabTitleBar = (TextView) view.findViewById(R.id.title);
		mTabTitleBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap reaches onClick first; onTitleClick fires as well on the tap that
				// completes a double click.
				if (mTitleClickListener != null) {
					mTitleClickListener.onClick(v);
				}
				if (isDoubleClick()) {
					if (mTitleClickListener != null) {
						mTitleClickListener.onTitleClick(v);
					}
				}
			}
		});
		mLeftImg = (Button) view.findViewById(R.id.back);
		mLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftClickListener != null) {
					mLeftClickListener.onClick(v);
				} else {
					// Fallback only for the back view: without a listener it closes the hosting
					// screen when the context is an Activity, while the left menu views then do
					// nothing.
					if (mContext != null && mContext instanceof Activity) {
						((Activity) mContext).finish();
					}
				}
			}
		});

		mRightImg = (ImageView) view.findViewById(R.id.right);
		mRightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightClickListener != null) {
					mRightClickListener.onClick(v);
				}
			}
		});
		mRightBtn = (Button) view.findViewById(R.id.rightMenu);
		mRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightClickListener != null) {
					mRightClickListener.onClick(v);
				}
			}
		});
		// Looked up on this view, which is the same root the inflate call returned.
		mRightBtnBox = this.findViewById(R.id.rightMenuBox);
		mRightBtnBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightClickListener != null) {
					mRightClickListener.onClick(v);
				}
			}
		});

		mLeftBtn = (Button) view.findViewById(R.id.leftMenu);
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftClickListener != null) {
					mLeftClickListener.onClick(v);
				}
			}
		});
		mLeftBtnBox = this.findViewById(R.id.leftMenuBox);
		mLeftBtnBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftClickListener != null) {
					mLeftClickListener.onClick(v);
				}
			}
		});
		lufeiStrawHatIv = (ImageView) view.findViewById(R.id.lufei_straw_hat_iv);
	}

	public void setTitle(String title) {
		mTabTitleBar.setText(title);
	}

	public void setTitleColor(int color) {
		mTabTitleBar.setTextColor(color);
	}

	public void setTitleSize(float rawValue) {
		// TextView.setTextSize(float) reads the value as scaled pixels.
		mTabTitleBar.setTextSize(rawValue);
	}

	public void setTitleDrawable(int resId, int padding) {
		Drawable drawable = getResources().getDrawable(resId);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size; with empty bounds nothing would show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Places the drawable right of the title text and clears any other compound drawables.
		mTabTitleBar.setCompoundDrawables(null, null, drawable, null);
		mTabTitleBar.setCompoundDrawablePadding(padding);
	}

	public void setDrawable(int res) {
		mainToolTip.setBackgroundResource(res);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setImageViewVisible(boolean visible) {
		if (visible) {
			lufeiStrawHatIv.setVisibility(View.VISIBLE);
		} else {
			lufeiStrawHatIv.setVisibility(View.INVISIBLE);
		}
	}

	public void setButtonEnable(boolean leftEnable, boolean rightEnable) {
		// Left hides only the back view; right hides both the right button and its box, while the
		// right image is left as is.
		if (leftEnable) {
			mLeftImg.setVisibility(View.VISIBLE);
		} else {
			mLeftImg.setVisibility(View.INVISIBLE);
		}
		if (rightEnable) {
			mRightBtn.setVisibility(View.VISIBLE);
			mRightBtnBox.setVisibility(View.VISIBLE);
		} else {
			mRightBtn.setVisibility(View.INVISIBLE);
			mRightBtnBox.setVisibility(View.INVISIBLE);
		}
	}

	public void setLeftButtonRes(int resId, String text) {
		// Replacing the left side hides the back view; a resId of zero or less gives the left
		// button a transparent background.
		mLeftImg.setVisibility(View.INVISIBLE);
		if (resId > 0) {
			mLeftBtn.setBackgroundResource(resId);
		} else {
			mLeftBtn.setBackgroundResource(R.drawable.transparent);
		}
		mLeftBtn.setText(text);
	}

	public void setRightButtonRes(int resId, String text) {
		if (resId > 0) {
			mRightBtn.setBackgroundResource(resId);
		} else {
			mRightBtn.setBackgroundResource(R.drawable.transparent);
		}
		mRightBtn.setText(text);
	}

	public void setRightButtonColor(int color) {
		mRightBtn.setTextColor(color);
	}

	public void setRightButtonSize(int right) {
		mRightBtn.setPadding(0, 0, right, 0);
	}

	public void setRightImageRes(int resId) {
		if (resId > 0) {
			mRightImg.setImageResource(resId);
		} else {
			// A non-positive id keeps the current image and sets a transparent background instead.
			mRightImg.setBackgroundResource(R.drawable.transparent);
		}
	}

	public void setMarginRight(int marginRight) {
		// Applied as right padding on the image, not as a layout margin.
		mRightImg.setPadding(0, 0, marginRight, 0);
	}

	public void setLeftClickListener(OnClickListener onClickListener) {
		mLeftClickListener = onClickListener;
	}

	public void setRightClickListener(OnClickListener onClickListener) {
		mRightClickListener = onClickListener;
	}

	public void setTitleClickListener(TitleClickListener titleClickListener) {
		mTitleClickListener = titleClickListener;
	}

	/**
	 * Base listener with empty methods, so callers override only onClick, onTitleClick or both.
	 */
	public static class TitleClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
		}

		public void onTitleClick(View v) {
		}

	}

	/**
	 * Supplies a title icon resource and text for a given position.
	 */
	public interface TitleItemProvider {
		public int getTitleIconRes(int pos);

		public CharSequence getTitleText(int pos);
	}
}
