/*
 * Process-wide singleton that owns the sticker layer of a camera screen: a background ImageView at
 * index 0 of an attached RelativeLayout, plus sticker and bubble views tracked in views. attach
 * moves the tracked layers from the old container to the new one and rebuilds the background. Each
 * create method adds a full-size view, registers a listener and makes it the single view in edit
 * mode. materialId and materialIds record the background and sticker materials, which
 * getMaterialIds joins into one string. release tears everything down and clears the instance.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

import java.util.ArrayList;

/** 贴纸管理控制类
 */
public class StickerManager {

	/**
	 * Created lazily; release sets it back to null, so the next getInstance builds a new manager.
	 */
	private static StickerManager instance;
	private Context context;
	
	private ImageView backgroundView;
	
	private RelativeLayout container;
	
	// 背景material id
	private long materialId = -1;
	// 贴纸material id
	private ArrayList<String> materialIds = new ArrayList<String>();
	/**
	 * The view in edit mode; listener classes in this package read and replace it.
	 */
	StickerView currentSticker;
	BubbleTextView currentBubble;
	
	/**
	 * Layer order; moveToFront puts the front layer last.
	 */
	ArrayList<View> views = new ArrayList<View>();
	
	/**
	 * Written by suspendEdit and read by resumeEdit.
	 */
	private boolean stickerWasInEdit = false;
	private boolean bubbleWasInEdit = false;
	
	private StickerManager() {
		// The context comes from AppContextHolder and is used to create views and read resources.
		context = AppContextHolder.getContext();
	}
	
	public static StickerManager getInstance() {
		if (instance == null) {
			// The lock and second null check stop two threads that both saw null from each
			// creating an instance.
			synchronized (StickerManager.class) {
				if (instance == null) {
					instance = new StickerManager();
				}
			}
		}
		return instance;
	}
	
	private Resources getResources() {
		return context.getResources();
	}
	
	public void attach(RelativeLayout container, boolean isSquare, int rotateDegree) {
		if (container == null) {
			throw new NullPointerException("param is must not null.");
		}
		if (!(container instanceof RelativeLayout)) {
			throw new NullPointerException("param is must RelativeLayout.");
		}
		// Tracked views and the background are detached from the previous container first, because
		// addView throws IllegalStateException for a view that still has a parent.
		removeViews();
		removeBackground();
		this.container = container;
		// Layers are re-added in list order, and the background then goes in at index 0 beneath
		// them.
		reattachViews();
		updateBackground(isSquare, rotateDegree);
	}
	
	public RelativeLayout getContainer() {
		return container;
	}
	
	public boolean hasStickers() {
		// This counts every child, the background view included.
		return container != null && container.getChildCount() > 0;
	}
	
	public void addDefaultSticker() {
		// A default sticker gets ID -1 and is not recorded in materialIds.
		createSticker(-1, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
	}
	
	public void addSticker(long materialId, Bitmap bitmap) {
		// IDs are stored as strings and duplicates are allowed; removeSticker removes one matching
		// entry.
		materialIds.add("" + materialId);
		createSticker(materialId, bitmap);
	}
	
	private void createSticker(long materialId, Bitmap bitmap) {
		final StickerView sticker = new StickerView(context);
		sticker.materialId = materialId;
		sticker.setBitmap(bitmap);
		sticker.enableTop(false);
		sticker.bringTopOnFocus(true);
		sticker.setOperationListener(new ManagedStickerListener(this, sticker));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(sticker, lp);
		views.add(sticker);
		// The new sticker becomes the only view in edit mode.
		setCurrentSticker(sticker);
		
		container.invalidate();
	}
	
	public String getMaterialIds() {
		final StringBuilder sb = new StringBuilder();
		// The background ID is included only when positive; -1 means no background.
		if (materialId > 0) {
			sb.append(materialId).append(",");
		}
		if (!materialIds.isEmpty()) {
			for (String id : materialIds) {
				sb.append(id).append(",");
			}
		}
		Logger.debug("", "materials -> " + materialIds.size());
		Logger.debug("", "materials -> " + materialIds.toString());
		// Drops the trailing comma: background 5 with IDs "7" and "9" gives "5,7,9", and nothing
		// recorded gives "".
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}
	
	private void resetMaterials() {
		materialId = -1;
		materialIds.clear();
	}
	
	public void addDefaultBubble() {
		createBubble(BitmapFactory.decodeResource(getResources(), R.drawable.bubble_7_rb), null);
	}
	
	public void addBubble(Bitmap bitmap) {
		createBubble(bitmap, null);
	}
	
	public void addBubble(Bitmap bitmap, Typeface tf) {
		createBubble(bitmap, tf);
	}
	
	private void createBubble(Bitmap bitmap, Typeface tf) {
		// Black text colour, with 0 as the third argument.
		final BubbleTextView bubble = new BubbleTextView(context, Color.BLACK, 0);
		bubble.setBitmap(bitmap);
		bubble.enableTop(false);
		bubble.bringTopOnFocus(true);
		// tf is null when the bubble comes from addDefaultBubble or addBubble(Bitmap).
		bubble.setTypeFace(tf);
		bubble.setOperationListener(new ManagedBubbleListener(this, bubble));
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(bubble, lp);
		views.add(bubble);
		setCurrentBubble(bubble);
	}
	
	@SuppressLint("NewApi")
	public void setBackground(long materialId, Bitmap bitmap) {
		// A null bitmap clears the recorded ID, so getMaterialIds leaves the background out.
		this.materialId = bitmap == null ? -1 : materialId;
		if (backgroundView != null) {
			// Before a background view exists, only the ID is stored.
			backgroundView.setImageBitmap(bitmap);
		}
	}
	
	/** 把已有的贴纸或气泡加到贴图层 */
	public void addView(View view) {
		// No listener is attached and the view is not made current here, so the caller must have
		// set it up already.
		container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(view);
	}
	
	public void removeSticker(StickerView stickerView) {
		// Exceptions are printed and swallowed, so a failure partway can leave the list, IDs and
		// container out of step.
		try {
			// Removes the first equal string; a default sticker's -1 was never added, so nothing
			// is removed for it.
			materialIds.remove("" + stickerView.materialId);
			views.remove(stickerView);
			container.removeView(stickerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void removeBubble(BubbleTextView bubbleTextView) {
		try {
			views.remove(bubbleTextView);
			container.removeView(bubbleTextView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void setCurrentSticker(StickerView stickerView) {
		if (currentSticker != null) {
			currentSticker.setInEdit(false);
		}
		if (currentBubble != null) {
			currentBubble.setInEdit(false);
		}
		currentSticker = stickerView;
		currentSticker.setInEdit(true);
	}

	void setCurrentBubble(BubbleTextView bubbleTextView) {
		if (currentSticker != null) {
			currentSticker.setInEdit(false);
		}
		if (currentBubble != null) {
			currentBubble.setInEdit(false);
		}
		currentBubble = bubbleTextView;
		currentBubble.setInEdit(true);
	}
	
	/** 置顶后在 views 中排到最后 */
	void moveToFront(View view) {
		// Only views already in the list move: [a, b, c] with a becomes [b, c, a]; the container
		// order is unchanged.
		if (views.remove(view)) {
			views.add(view);
		}
	}

	public void suspendEdit() {
		// Flags reset first, so a missing view restores as not in edit mode.
		this.stickerWasInEdit = false;
		this.bubbleWasInEdit = false;
		if (currentSticker != null) {
			this.stickerWasInEdit = currentSticker.isInEdit();
			currentSticker.setInEdit(false);
		}
		if (currentBubble != null) {
			this.bubbleWasInEdit = currentBubble.isInEdit();
			currentBubble.setInEdit(false);
		}
	}
	
	public void resumeEdit() {
		if (currentSticker != null) {
			currentSticker.setInEdit(this.stickerWasInEdit);
		}
		if (currentBubble != null) {
			currentBubble.setInEdit(this.bubbleWasInEdit);
		}
	}
	
	public void release() {
		// Detaches layers and background and resets materials while container and views are still
		// set.
		clearAll();
		if (backgroundView != null) {
			backgroundView.setImageBitmap(null);
			backgroundView = null;
		}
		if (container != null) {
			container.setOnTouchListener(null);
			// Recursively clears background callbacks and removes all children of the container.
			recycleView(container);
			container = null;
		}
		if (currentSticker != null) {
			recycleView(currentSticker);
			currentSticker = null;
		}
		if (currentBubble != null) {
			recycleView(currentBubble);
			currentBubble = null;
		}
		if (container != null) {
			recycleView(container);
			container = null;
		}
		if (views != null) {
			for (View v : views) {
				if (v != null) {
					recycleView(v);
				}
			}
			views.clear();
			// With views and instance both null, later use should go through getInstance, which
			// builds a fresh manager.
			views = null;
		}
		if (instance != null) {
			instance = null;
		}
	}
	
	/**
	 * Walks depth-first: it clears each background drawable's callback so the drawable no longer
	 * refers back to the view, then empties every ViewGroup.
	 */
	public void recycleView(View v) {
		if (v == null) {
			return;
		}
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			// The child count is read once; this is valid because no children are removed until
			// after the loop.
			for (int i = 0, length = ((ViewGroup) v).getChildCount(); i < length; i++) {
				recycleView(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}
	
	public void clearAll() {
		// Views are removed from the container while the list is still filled, and only then is
		// the list cleared.
		removeViews();
		clearViews();
		removeBackground();
		resetMaterials();
	}
	
	private void clearViews() {
		if (views != null && !views.isEmpty()) {
			views.clear();
		}
	}
	
	private void removeViews() {
		if (container != null) {
			for (View v : views) {
				container.removeView(v);
			}
		}
	}
	
	private void removeBackground() {
		if (container != null) {
			try {
				container.removeView(backgroundView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void reattachViews() {
		if (container != null) {
			for (View v : views) {
				// addView(View) keeps each view's existing layout params, and list order keeps
				// front layers on top.
				container.addView(v);
			}
		}
	}
	
	private void resetState() {
		
	}
	
	private void releaseResources() {
		
	}
	
	/** 画面背景更新
	 */
	private void updateBackground(boolean isSquare, int rotateDegree) {
		if (container != null) {
			// 1、背景处理
			if (backgroundView == null) {
				backgroundView = new ImageView(context);
			}
			RelativeLayout.LayoutParams lpbg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);  
			backgroundView.setLayoutParams(lpbg);
			lpbg.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Index 0 places the background beneath the layers added just before.
			container.addView(backgroundView, 0, lpbg);
			int rotate = CameraConfigManager.getInstance().getStickerFrameRotateDegree();
			Logger.debug("rotate degree", "degree = " + rotate);
			// Rotation happens only for a square frame with a positive configured degree, an image
			// already shown and a nonzero rotateDegree; the drawable is cast to BitmapDrawable.
			if (isSquare  && rotate > 0) {
				Drawable drawable = backgroundView.getDrawable();
				if (drawable != null) {
					if (rotateDegree != 0) {
						backgroundView.setImageBitmap(ImageUtils.rotateBitmap(((BitmapDrawable)drawable).getBitmap(), rotateDegree));
					}
				}
			}
		}
	}
	
	/** 按相机处理尺寸更新背景大小
	 */
	public void updateBackgroundSize() {
		if (backgroundView != null) {
			final ViewGroup.LayoutParams params = backgroundView.getLayoutParams();  
			// Sets the size to the processor width and height read from the camera config.
			params.width = CameraConfigManager.getInstance().getProcessorWidth();
			params.height = CameraConfigManager.getInstance().getProcessorHeight();
			backgroundView.setLayoutParams(params);
		}
	}
	
	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}
	
	OperationListener operationListener;
	
	/**
	 * One callback per sticker or bubble action: delete, selection change, bring to front, and
	 * edit for bubbles.
	 */
	public interface OperationListener {
		void onDeleteSticker(StickerView sticker);
		void onSelectionChangedSticker(StickerView sticker);
		void onBringToFrontSticker(StickerView sticker);
		void onDeleteBubble(BubbleTextView bubble);
		void onSelectionChangedBubble(BubbleTextView bubble);
		void onBringToFrontBubble(BubbleTextView bubble);
		void onEditBubble(BubbleTextView bubble);
	}
}
