/*
 * Demo screen that layers stickers and bubbles over one container. One second after creation it
 * adds a sticker and a bubble, and six seconds after creation it runs a content-layout runnable.
 * items keeps the layers in order. currentSticker and currentBubble track which view is in edit
 * mode, and the listener created for each view updates these shared fields. saveImage draws the
 * container into a bitmap, saves it and shows the result as a toast.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.ui.camera.stickercenter.util.ImageSaver;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleInputDialog;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;

import java.util.ArrayList;

public class MainActivity extends BaseFragmentActivity {

	private View topBar, bottomBar;
	RelativeLayout container;
	/**
	 * Layer order shared with the listener classes; the last entry counts as the front.
	 */
	ArrayList<View> items;
	
	/**
	 * setCurrentSticker and setCurrentBubble turn both off before enabling one, so after either
	 * call a single view is in edit mode.
	 */
	StickerView currentSticker;
	BubbleTextView currentBubble;
	
	BubbleInputDialog bubbleInputDialog;
	
	private RelativeLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_main);

		container = (RelativeLayout) findViewById(R.id.rl_content_root);

		items = new ArrayList<View>();
		
		bubbleInputDialog = new BubbleInputDialog(this);
		// Text entered in the dialog goes to BubbleInputHandler.
		bubbleInputDialog.setOnTextInputListener(new BubbleInputHandler(this));

		// Delays are in milliseconds on the main looper, so the default items appear after 1000
		// ms.
		new Handler(Looper.getMainLooper()).postDelayed(new AddDefaultItemsRunnable(this), 1000);
		
		// This runs 6000 ms after creation, well after the default items are added.
		new Handler(Looper.getMainLooper()).postDelayed(new ShowContentLayoutRunnable(this), 6 * 1000);
	}

	final void addSticker() {
		final StickerView sticker = new StickerView(this);
		sticker.setOperationListener(new StickerOperationListener(this, sticker));
		// Each layer fills the whole container.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(sticker, lp);
		items.add(sticker);
		setCurrentSticker(sticker);
	}

	final void addBubble() {
		// The arguments -1 and 0L are passed as they stand.
		final BubbleTextView bubble = new BubbleTextView(this, -1, 0L);
		bubble.setImageResource(R.drawable.bubble_7_rb);
		bubble.setOperationListener(new BubbleOperationListener(this, bubble));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(bubble, lp);
		items.add(bubble);
		setCurrentBubble(bubble);
	}

	private void setCurrentSticker(StickerView stickerView) {
		if (currentSticker != null) {
			currentSticker.setInEdit(false);
		}
		if (currentBubble != null) {
			currentBubble.setInEdit(false);
		}
		currentSticker = stickerView;
		currentSticker.setInEdit(true);
	}

	private void setCurrentBubble(BubbleTextView bubbleTextView) {
		if (currentSticker != null) {
			currentSticker.setInEdit(false);
		}
		if (currentBubble != null) {
			currentBubble.setInEdit(false);
		}
		currentBubble = bubbleTextView;
		currentBubble.setInEdit(true);
	}

	private void saveImage() {
		// Must run after layout: createBitmap rejects a zero width or height.
		Bitmap bmp = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		container.draw(canvas);
		// The toast shows whatever saveBitmap returns.
		ToastUtil.showToast(ImageSaver.saveBitmap(bmp, this));
	}

}
