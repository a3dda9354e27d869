/*
 * Shows a horizontal list of text stickers (StickerResource) as one tool bar in the processor tool
 * box. Construction inflates the layout, finds the HListView and attaches a click listener that
 * holds this bar. setAddons fills the list. open and close are the Togglable visibility switches.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.StickerResource;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class ProcessorTextToolBar extends RelativeLayout implements ProcessorToolBox.Togglable {

	private Context mContext;

	private HListView mProcessorToolText;

	/**
	 * Package-visible so other classes in the package can read it; null until
	 * setOnToolItemClickListener is called.
	 */
	OnTextItemClickListener mToolItemClickListener;

	public interface OnTextItemClickListener {
		void onTextMaterialSelected(int position, StickerResource sticker);
	}

	/**
	 * Holds the list passed to setAddons as it is, without copying it; getBubbles returns the same
	 * reference.
	 */
	List<StickerResource> mAddOns;
	private TextToolAdapter mAddOnAdapter;

	public ProcessorTextToolBar(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public ProcessorTextToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public ProcessorTextToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	/**
	 * The inflated layout must contain list_tools as an HListView; the cast throws otherwise.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mProcessorToolText = (HListView) inflater.inflate(R.layout.view_custom_camera_text_material_tool_bar, this,
				true).findViewById(R.id.list_tools);
		mProcessorToolText.setOnItemClickListener(new TextItemClickListener(this));
	}

	/**
	 * Each call creates a new TextToolAdapter over the given list and replaces the list's adapter.
	 */
	public void setAddons(List<StickerResource> bubbles) {
		this.mAddOns = bubbles;
		mAddOnAdapter = new TextToolAdapter(mContext, mAddOns);
		mProcessorToolText.setAdapter(mAddOnAdapter);
	}

	@Override
	public void open() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void close() {
		// INVISIBLE keeps the bar's space in the layout while it is hidden.
		setVisibility(View.INVISIBLE);
	}

	public List<StickerResource> getBubbles() {
		return mAddOns;
	}

	public TextToolAdapter getTextToolAdapter() {
		return mAddOnAdapter;
	}

	public void setOnToolItemClickListener(OnTextItemClickListener listener) {
		this.mToolItemClickListener = listener;
	}

}
