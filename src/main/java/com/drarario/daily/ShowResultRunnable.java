/*
 * Runnable that shows a bitmap in an image view and toasts a summary of it. Nothing happens unless
 * the activity is active and both the view and the bitmap are non-null. Tapping the shown image
 * hides it again through HideOnClickListener.
 */
package com.drarario.daily;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/*package*/ class ShowResultRunnable implements Runnable {

    /*package*/ final BaseFragmentActivity activity;
    /*package*/ final ImageView imageView;
    /*package*/ final Bitmap bitmap;
    /*package*/ final String tag;
    /*package*/ final String message;

    /*package*/ ShowResultRunnable(BaseFragmentActivity activity, ImageView imageView, Bitmap bitmap, String tag, String message) {
        this.activity = activity;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isActive) {
            if (imageView != null && bitmap != null) {
                // The click handler is attached before the image is shown, so the very first tap
                // on the visible image hides it.
                imageView.setOnClickListener(new HideOnClickListener(this));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                // The toast text is tag, message, then height times width; a bitmap 480 pixels
                // tall and 640 wide ends the text with 480*640.
                ToastUtil.showLongToast(tag + ".showResult -> \n " + message + "\n" + bitmap.getHeight() + "*" + bitmap.getWidth());
            }
        }
    }

}
