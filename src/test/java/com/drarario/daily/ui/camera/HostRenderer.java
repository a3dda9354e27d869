package com.drarario.daily.ui.camera;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** The host's GL renderer: a capture of the filtered photo comes back at the view's size (nothing renders here). */
@Implements(GPUImageView.class)
public class HostRenderer extends ShadowViewGroup {

    @RealObject
    private GPUImageView view;

    @Implementation
    protected Bitmap capture() {
        return Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
    }
}
