/*
 * Shows a horizontal list of material packages as one tool bar inside the camera processor tool
 * box. Construction inflates the layout into this view, finds the HListView and gives it an item
 * click listener that holds this bar. setMaterialPackages then fills the list. open and close
 * switch only the visibility.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;

import it.sephiroth.android.library.widget.HListView;

public class ProcessorMaterialToolBar extends RelativeLayout implements ProcessorToolBox.Togglable {

	private Context mContext;

	private HListView mProcessorToolMaterial;

	/**
	 * Package-visible rather than private, so classes in this package can read it; it stays null
	 * until setOnToolItemClickListener is called.
	 */
	OnMaterialItemClickListener mToolItemClickListener;

	public interface OnMaterialItemClickListener {
		void onMaterialPackageSelected(int position, MaterialPackage materialPackage);
	}

	/**
	 * Null until setMaterialPackages runs; getMaterialPackages returns it as stored.
	 */
	MaterialPackages mAddOns;
	private MaterialPackageAdapter mAddOnAdapter;

	public ProcessorMaterialToolBar(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public ProcessorMaterialToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public ProcessorMaterialToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	/**
	 * The layout is attached to this view, so findViewById searches this bar's children;
	 * list_tools must be an HListView or the cast throws.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mProcessorToolMaterial = (HListView) inflater
				.inflate(R.layout.view_custom_camera_material_tool_bar, this, true).findViewById(
						R.id.list_tools);
		mProcessorToolMaterial.setOnItemClickListener(new MaterialItemClickListener(this));
	}

	/**
	 * Each call builds a new adapter and replaces the old one rather than updating it, so
	 * getMaterialPackageAdapter returns the adapter from the latest call.
	 */
	public void setMaterialPackages(MaterialPackages materialPackages) {
		this.mAddOns = materialPackages;
		mAddOnAdapter = new MaterialPackageAdapter(mContext, materialPackages);
		mProcessorToolMaterial.setAdapter(mAddOnAdapter);
	}

	@Override
	public void open() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void close() {
		// INVISIBLE keeps the bar's space in the layout, so hiding it does not move neighbouring
		// views.
		setVisibility(View.INVISIBLE);
	}

	public MaterialPackages getMaterialPackages() {
		return mAddOns;
	}

	public MaterialPackageAdapter getMaterialPackageAdapter() {
		return mAddOnAdapter;
	}

	public void setOnToolItemClickListener(OnMaterialItemClickListener listener) {
		this.mToolItemClickListener = listener;
	}

}
