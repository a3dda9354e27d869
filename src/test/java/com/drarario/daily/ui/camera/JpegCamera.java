package com.drarario.daily.ui.camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The host's camera, whose shutter delivers a real 640x480 JPEG and the camera itself (Robolectric's delivers no bytes). */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
            camera.stopPreview(); // as a device does: the picture callback must restart the preview
            jpeg.onPictureTaken(bytes.toByteArray(), camera);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
