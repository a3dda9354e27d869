/*
 * Starts the app's screens from a calling Activity, packs their parameters into Bundle extras
 * under string keys, and chooses the slide animation for each launch. Most public openers build a
 * Bundle and pass it to a private launcher. Each launcher checks the Activity, builds an explicit
 * Intent, merges the extras, starts the screen (some with a fixed request code), and then
 * overrides the pending transition. The app-link and photo paths are asynchronous: they load
 * materials or bitmaps and continue in callback objects. Camera state moves between calls through
 * singletons: CameraConfigManager for landscape and bitmap state, PublishNotifier for the camera
 * Configuration, and CameraStickerManager for material listeners.
 */
package com.drarario.daily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.analytics.UmengReporter;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.ui.FSLinkConfig;
import com.drarario.daily.ui.MaterialRepository;
import com.drarario.daily.ui.camera.CameraActivity;
import com.drarario.daily.ui.camera.Configuration;
import com.drarario.daily.ui.camera.DownLoadAppActivity;
import com.drarario.daily.ui.camera.PhotoCropStickerEditorActivity;
import com.drarario.daily.ui.camera.PhotoProcessStickerEditorActivity;
import com.drarario.daily.ui.camera.PublishActivity;
import com.drarario.daily.ui.camera.gallery.AlbumContentActivity;
import com.drarario.daily.ui.camera.stickercenter.MainActivity;
import com.drarario.daily.ui.download.ListActivity;
import com.drarario.daily.ui.home.ReportFragment;
import com.drarario.daily.ui.material.MaterialInfoFragment;
import com.drarario.daily.ui.material.MaterialInfoInnerFragmentActivity;
import com.drarario.daily.ui.material.MaterialInfoInnerFragmentPartActivity;
import com.drarario.daily.ui.material.MaterialTextInfoInnerFragmentPartActivity;
import com.drarario.daily.ui.material.frame.FramesFragment;
import com.drarario.daily.ui.material.paster.PastersFragment;
import com.drarario.daily.ui.material.set.FramesetFragment;
import com.drarario.daily.ui.material.set.FramesetInnerFragmentActivity;
import com.drarario.daily.ui.photopicker.PhotoPreviewActivity;
import com.drarario.daily.ui.photopicker.model.PhotoModel;
import com.drarario.daily.ui.web.WebInnerFragmentActivity;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

import java.util.ArrayList;

/**
 * Helpers for opening the app's screens and choosing their transitions.
 */
public class ActivityNavigator {
    /**
     * Log tag passed to Logger.debug in openCameraFresh and dispatchMaterial.
     */
    public static final String TAG = ActivityNavigator.class.getSimpleName();

    /**
     * The PARAM_ constants are extra keys written into launch Bundles, and the launched screens
     * read them back. Changing a value changes the key that callers write, so the reading side
     * must change with it.
     */
    public static final String PARAM_UI_AT_ONCE = "param_ui_at_once";
    public static final String PARAM_UI_IS_SLIDE_BACK = "param_ui_is_slide_back";
    public static final String PARAM_UI_IS_INNER = "param_ui_is_inner";
    public static final String PARAM_INNER_WITH_MARGIN = "param_inner_with_margin";
    public static final String PARAM_INNER_USING_SHOW_TITLE_BAR = "param_inner_using_show_title_bar";

    public static final String PARAM_USER_ID = "param_user_id";
    public static final String PARAM_USER_PRIVATE = "param_user_private";
    public static final String PARAM_LIST_HEADER_CONFIG = "param_list_header_config";

    public static final String PARAM_OBJECT_USER = "param_object_user";
    public static final String PARAM_OBJECT_POST = "param_object_post";

    public static final String PARAM_CAN_BACK = "param_can_back";

    private static final int DEFAULT_DENSITY = 160;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // NAVIGATOR for the Activities
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static void checkActivity(final Activity activity) {
        // Throws NullPointerException before any Intent is built, so every launcher that calls
        // this fails loudly instead of quietly starting nothing.
        if (null == activity) {
            throw new NullPointerException("activity is null.");
        }
        if (!(activity instanceof Activity)) {
            throw new IllegalArgumentException("activity must be Activity instance.");
        }
    }

    /**
     * Treats a null intent or a null bundle as a no-op, so callers may pass no extras.
     * Intent.putExtras merges the bundle's entries into the intent rather than keeping the Bundle
     * object.
     */
    private static void putBundleExtras(Intent intent, Bundle bundle) {
        if (null == intent) {
            return;
        }
        if (null != bundle) {
            intent.putExtras(bundle);
        }
    }

    /**
     * Every screen opened this way returns its result under request code 6710, so the caller's
     * onActivityResult cannot tell these screens apart by code alone. The transition override must
     * come after the start call, because overridePendingTransition applies only to the transition
     * just requested. slideIn true gives the bottom slide-up, false the right-to-left slide.
     */
    private static void startActivityForResultNormal(Activity ac, Class<?> clazz, Bundle bundle,
            boolean slideIn) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        putBundleExtras(intent, bundle);
        ac.startActivityForResult(intent, 6710);
        overrideSlideTransition(ac, slideIn);
    }

    /**
     * Same as startActivityForResultNormal except for request code 6712, which lets a caller tell
     * these results apart from the 6710 ones.
     */
    private static void startActivityForResultOther(Activity ac, Class<?> clazz, Bundle bundle,
            boolean slideIn) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        putBundleExtras(intent, bundle);
        ac.startActivityForResult(intent, 6712);
        overrideSlideTransition(ac, slideIn);
    }

    /**
     * Uses a plain start with no result. A null uri leaves the intent's data unset, so the target
     * sees getData() as null.
     */
    private static void startActivityWithUri(Activity ac, Class<?> clazz, Bundle bundle, Uri uri, boolean slideIn) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        if (null != uri) {
            intent.setData(uri);
        }
        putBundleExtras(intent, bundle);
        ac.startActivity(intent);
        overrideSlideTransition(ac, slideIn);
    }

    /**
     * The caller picks the request code, but the animation is always the horizontal slide (bottom
     * is false).
     */
    private static void startActivityForResultWithCode(Activity ac, Class<?> clazz, int reqcode, Bundle bundle) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        putBundleExtras(intent, bundle);
        ac.startActivityForResult(intent, reqcode);
        overrideSlideTransition(ac, false);
    }

    /**
     * Combines a caller-chosen request code with optional intent data; a null uri sets no data.
     * The transition is always horizontal.
     */
    private static void startActivityForResultWithUri(Activity ac, Class<?> clazz,
            int reqcode, Bundle bundle, Uri uri) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        if (null != uri) {
            intent.setData(uri);
        }
        putBundleExtras(intent, bundle);
        ac.startActivityForResult(intent, reqcode);
        overrideSlideTransition(ac, false);
    }

    /**
     * With bottom true, the new screen rises from the bottom while the current one holds still
     * (slide_empty). With bottom false, the new screen enters from the right as the old one leaves
     * to the left. Call this right after starting an activity.
     */
    public static void overrideSlideTransition(Activity ac, boolean bottom) {
        if (bottom) {
            ac.overridePendingTransition(R.anim.slide_bottom_to_current, R.anim.slide_empty);
        } else {
            ac.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    /**
     * Mirror of overrideSlideTransition for going back: bottom true drops the leaving screen
     * downward, false slides it out to the right while the previous screen comes in from the left.
     * Call it right after finish().
     */
    public static void overrideSlideBackTransition(Activity ac, boolean bottom) {
        if (bottom) {
            ac.overridePendingTransition(R.anim.slide_empty, R.anim.slide_current_to_bottom);
        } else {
            ac.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    /**
     * Uses the bottom animation for both the entering and the exiting side, so the enter and exit
     * both move vertically.
     */
    public static void overrideBottomSlideTransition(Activity ac) {
        ac.overridePendingTransition(R.anim.slide_bottom_to_current, R.anim.slide_current_to_bottom);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // DOWNLOAD APP
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static final void openDownloadApp(Activity activity,String url) {
        // The target URL travels under the extra key "downloadFunshuUrl". The result comes back
        // under request code 6711, and the screen rises from the bottom.
        checkActivity(activity);
        Intent intent = new Intent();
        intent.setClass(activity, DownLoadAppActivity.class);
        intent.putExtra("downloadFunshuUrl",url);
        activity.startActivityForResult(intent,6711);
        overrideSlideTransition(activity, true);
    }

    /**
     * Sets RESULT_OK with the boolean extra "isDownloadDrararioApp" before finishing, because a
     * result set after finish() is not delivered to the screen that opened this one.
     */
    public static void finishDownloadApp(Activity activity,boolean isDownloadDrararioApp) {
        checkActivity(activity);
        Intent intent = new Intent();
        intent.putExtra("isDownloadDrararioApp",isDownloadDrararioApp);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLISH
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void openPublish(Activity activity, String paramPublishNeedUUID) {
        // Starts the publish screen with empty extras, result code 6710 and the horizontal slide.
        startActivityForResultNormal(activity, PublishActivity.class, new Bundle(), false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // MATERIAL
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static final void openMaterialInfoInnerActivity(Activity activity, MaterialPackage pkg) {
        // Passes the whole package object as a Serializable extra and marks the screen as inner.
        // Results come back under code 6710.
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_material_package_object", pkg);
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);
        startActivityForResultNormal(activity, MaterialInfoInnerFragmentActivity.class, bundle, false);
    }

    public static void openMaterialInfo(MaterialPackage pkg) {
        MaterialInfoFragment fragment = new MaterialInfoFragment();
        Bundle args = new Bundle();
        args.putInt("param_material_def_tab", 0);
        args.putSerializable("param_material_package_object", pkg);
    }
    /**
     * Opens the package's detail part screen on its first tab (0), with the title bar hidden and
     * margins on, and its result comes back under code 6712. The launcher first applies the
     * horizontal slide, and the override call at the end then replaces it with the bottom
     * slide-up, which is the one that plays.
     */
    public static void openMaterialInfoInner(Activity activity, MaterialPackage pkg, boolean slideIn) {
        checkActivity(activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_material_package_object", pkg);

        bundle.putInt("param_material_def_tab", 0);
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);

        bundle.putBoolean(PARAM_INNER_USING_SHOW_TITLE_BAR, false);
        bundle.putBoolean(PARAM_INNER_WITH_MARGIN, true);
        startActivityForResultOther(activity, MaterialInfoInnerFragmentPartActivity.class, bundle, false);
        overrideSlideTransition(activity, true);
    }
    /**
     * Unlike openMaterialInfoInner, identifies the material by its id string under
     * "param_material_id" instead of a serialized package. Results come back under 6710, and the
     * closing override makes the final transition the bottom slide-up.
     */
    public static void openMaterialTextInfoInner(Activity activity, String pid, boolean slideIn) {
        checkActivity(activity);
        Bundle bundle = new Bundle();
        bundle.putString("param_material_id", pid);

        bundle.putInt("param_material_def_tab", 0);
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);

        bundle.putBoolean(PARAM_INNER_USING_SHOW_TITLE_BAR, false);
        bundle.putBoolean(PARAM_INNER_WITH_MARGIN, true);
        startActivityForResultNormal(activity, MaterialTextInfoInnerFragmentPartActivity.class, bundle, false);
        overrideSlideTransition(activity, true);
    }
    /**
     * Builds the same extras for the same target screen as openMaterialTextInfoInner, so the two
     * calls open identical screens for the same id.
     */
    public static void openMaterialBubbleInner(Activity activity, String pid, boolean slideIn) {
        checkActivity(activity);
        Bundle bundle = new Bundle();
        bundle.putString("param_material_id", pid);
        bundle.putInt("param_material_def_tab", 0);
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);
        bundle.putBoolean(PARAM_INNER_USING_SHOW_TITLE_BAR, false);
        bundle.putBoolean(PARAM_INNER_WITH_MARGIN, true);
        startActivityForResultNormal(activity, MaterialTextInfoInnerFragmentPartActivity.class, bundle, false);
        overrideSlideTransition(activity, true);
    }
    /**
     * Plain start with no extras and no result, then the horizontal slide.
     */
    public static void openAlbumSelection(Activity ac) {
        checkActivity(ac);
        Intent intent = new Intent();
        intent.setClass(ac, AlbumContentActivity.class);
        ac.startActivity(intent);
        overrideSlideTransition(ac, false);
    }
    /**
     * The download list returns results under 6710 and slides up from the bottom.
     */
    public static void openDownloadList(Activity ac) {
        checkActivity(ac);
        startActivityForResultNormal(ac, ListActivity.class, new Bundle(), true);
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PHOTO PICKER
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void openPhotoSelector(Activity ac) {
        // Opens the same album screen as openAlbumSelection and openAlbum, with the same
        // horizontal slide.
        checkActivity(ac);
        Intent intent = new Intent();
        intent.setClass(ac, AlbumContentActivity.class);
        ac.startActivity(intent);
        overrideSlideTransition(ac, false);
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller learns only that the screen succeeded.
     * The override after finish() sets the horizontal slide for the closing screen.
     */
    public static void finishWithResult(Activity ac) {
        checkActivity(ac);
        Intent intent = new Intent();
        ac.setResult(Activity.RESULT_OK, intent);
        ac.finish();
        overrideSlideTransition(ac, false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PHOTO SELECTOR
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void openPhotoPreview(Activity activity, ArrayList<PhotoModel> photos, Post post, int currentItem) {
        // Photos, post and start index travel as the extras "photos", "post" and "position".
        // PARAM_UI_AT_ONCE is set true, the screen slides up from the bottom, and results return
        // under 6710. The ArrayList goes in as a Serializable, so each PhotoModel must itself be
        // serializable for the Bundle to be written.
        checkActivity(activity);
        Bundle b = new Bundle();
        b.putBoolean(PARAM_UI_AT_ONCE, true);
        b.putSerializable("photos", photos);
        b.putSerializable("post", post);
        b.putInt("position", currentItem);
        startActivityForResultNormal(activity, PhotoPreviewActivity.class, b, true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FRAMES, PASTERS AND REPORTS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static final void openFramesets() {
        FramesetFragment framesetFragment = new FramesetFragment();
        Bundle args = new Bundle();
    }
    /**
     * Has no check of its own, because startActivityForResultNormal checks the Activity. Marks the
     * screen as inner and returns results under 6710.
     */
    public static final void openFramesetInner(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);
        startActivityForResultNormal(activity, FramesetInnerFragmentActivity.class, bundle, false);
    }
    public static final void openPasters() {
        PastersFragment frg = new PastersFragment();
        Bundle args = new Bundle();
    }

    public static final void openFrameSet(long materialSetId) {
        FramesFragment frg = new FramesFragment();
        Bundle args = new Bundle();
        args.putLong("param_frame_set_id", materialSetId);
    }

    public static final void openReport(Activity activity, long postId) {
        checkActivity(activity);
        // Shows the report screen as a fragment added over android.R.id.content, the window's root
        // content view, so it covers the current screen without starting a new activity. The cast
        // throws ClassCastException unless the caller is a FragmentActivity.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but then the fragment may be missing after a state restore.
        ReportFragment frg = new ReportFragment();
        Bundle args = new Bundle();
        args.putLong("param_report_post_id", postId);
        frg.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, frg).commitAllowingStateLoss();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // WEB
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static final void openWebPage(Activity activity, String url, String title, boolean showOperateBar) {
        // URL, title and the operate-bar flag travel under the "web_online_*" and
        // "web_show_operate_bar" keys. The page opens with no result and the horizontal slide.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ActivityNavigator.PARAM_UI_IS_INNER, true);
        bundle.putString("web_online_url", url);
        bundle.putString("web_online_title", title);
        bundle.putBoolean("web_show_operate_bar", showOperateBar);
        startInnerActivity(activity, WebInnerFragmentActivity.class, bundle, false);
    }

    /**
     * Does what startActivityForResultNormal does but uses a plain startActivity, so no result
     * comes back.
     */
    private static void startInnerActivity(Activity ac, Class<?> clazz, Bundle bundle, boolean slideIn) {
        checkActivity(ac);
        Intent intent = new Intent(ac, clazz);
        putBundleExtras(intent, bundle);
        ac.startActivity(intent);
        overrideSlideTransition(ac, slideIn);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // CAMERA
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void openCamera(Activity ac) {
        // Starts the camera with no extras, so its behavior depends on whatever Configuration
        // PublishNotifier currently holds.
        checkActivity(ac);
        Intent intent = new Intent();
        intent.setClass(ac, CameraActivity.class);
        ac.startActivity(intent);
        overrideSlideTransition(ac, false);
    }

    public static void openAlbum(Activity ac) {
        checkActivity(ac);
        Intent intent = new Intent();
        intent.setClass(ac, AlbumContentActivity.class);
        ac.startActivity(intent);
        overrideSlideTransition(ac, false);
    }

    /**
     * Title and photos go under "param_album_title" and "param_album_photos". The list matches
     * Intent's Serializable putExtra overload.
     */
    public static void openAlbumWithPhotos(Activity ac, String title, ArrayList<PhotoItem> photos) {
        checkActivity(ac);
        Intent intent = new Intent();
        intent.setClass(ac, AlbumContentActivity.class);
        intent.putExtra("param_album_photos", photos);
        intent.putExtra("param_album_title", title);
        ac.startActivity(intent);
        overrideSlideTransition(ac, false);
    }

    /**
     * imageUri may be null (openCameraFresh passes null), and then the editor gets no intent data.
     * The base-frame flag goes under "param_extra_with_base_frame", and no result comes back.
     */
    public static void openPhotoProcessEditor(Activity ac, Uri imageUri, boolean withBaseFrame) {
        checkActivity(ac);
        Bundle b = new Bundle();
        b.putBoolean("param_extra_with_base_frame", withBaseFrame);
        startActivityWithUri(ac, PhotoProcessStickerEditorActivity.class, b, imageUri, false);
    }

    /**
     * The crop editor returns its result under request code 6709, and the animation is the
     * horizontal slide.
     */
    public static void openPhotoCropEditor(Activity ac, Uri imageUri) {
        checkActivity(ac);
        startActivityForResultWithUri(ac, PhotoCropStickerEditorActivity.class, 6709, new Bundle(), imageUri);
        overrideSlideTransition(ac, false);
    }

    /**
     * The sticker center returns results under 6710.
     */
    public static final void openStickerCenter(Activity ac) {
        startActivityForResultNormal(ac, MainActivity.class, new Bundle(),false);
    }

    /**
     * Starts the given activity with the bundle as extras and without an animation.
     * 
     * @param context the context instance
     * @param cls the activity will be started
     * @param bundle the extras for the started activity
     */
    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        // Accepts any Context, not only an Activity, so it uses FLAG_ACTIVITY_NO_ANIMATION in
        // place of overridePendingTransition, which exists only on Activity. No checkActivity runs
        // here.
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Wraps one int extra in a fresh Bundle and starts the activity with no animation.
     */
    public static void startActivityWithInt(Context context, Class<?> cls, String key,
            int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        startActivityWithBundle(context, cls, bundle);
    }

    /**
     * Same as startActivityWithInt, but for one String extra.
     */
    public static void startActivityWithString(Context context, Class<?> cls, String key,
            String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        startActivityWithBundle(context, cls, bundle);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // CAMERA CONFIGURATION
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static final Configuration createDefaultConfiguration() {
        // Builds the settings for ordinary camera use: return home afterwards, source
        // CAMERA_FROM_NORMAL and active id 0. dispatchMaterial uses this when it has to open a
        // fresh camera.
        Configuration.Builder builder = new Configuration.Builder();
        builder.setBackHome(true);
        builder.setCameraFrom(Configuration.CAMERA_FROM_NORMAL);
        builder.setActiveId(0L);
        return builder.build();
    }

    /**
     * Builds the settings for a camera tied to a frame set: frameSetId becomes the active id, the
     * source is CAMERA_FROM_ACTIVE and backHome is false. For example, createConfiguration(42)
     * yields active id 42 rather than the default 0.
     */
    public static final Configuration createConfiguration(long frameSetId) {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setBackHome(false);
        builder.setCameraFrom(Configuration.CAMERA_FROM_ACTIVE);
        builder.setActiveId(frameSetId);
        return builder.build();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // SUPPORT FOR APP LINKS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns whether the current user is logged in.
     */
    public static boolean isLoggedIn() {
        // Delegates to the LoginManager singleton, so the answer reflects its current state at the
        // time of the call.
        LoginManager lm = LoginManager.getInstance();
        return lm.isLoggedIn();
    }

    /**
     * The configuration reaches the camera through the PublishNotifier singleton, not the intent,
     * so each call replaces whatever configuration an earlier call stored. materials may be null,
     * and then the extra is written as null. No transition override runs, so the system default
     * animation plays.
     */
    public static void openCameraWithMaterials(Activity activity, Materials materials,
            boolean withBaseFrame, Configuration configuration) {
        checkActivity(activity);
        PublishNotifier.getInstance().setConfiguration(configuration);
        Intent intent = new Intent();
        intent.setClass(activity, CameraActivity.class);
        intent.putExtra("param_extra_from", true);
        intent.putExtra("param_extra_materials", materials);
        intent.putExtra("param_extra_with_base_frame", withBaseFrame);
        activity.startActivity(intent);
    }

    static void openFromLinkConfig(Activity activity, FSLinkConfig linkConfig,
            Configuration configuration) {
        // Link configs without material ids skip loading and open the camera with no materials.
        // Otherwise the ids load asynchronously, and MaterialsSelectCallback, which holds the
        // activity and configuration, continues the flow. This method does not check the Activity
        // itself; openFromLink does.
        if (!linkConfig.hasMaterialIds()) {
            openCameraWithMaterials(activity, null, false, configuration);
            return;
        }
        CameraConfigManager configManager = CameraConfigManager.getInstance();
        MaterialRepository manager = MaterialRepository.getInstance();
        manager.loadMaterials(linkConfig.ids, new MaterialsSelectCallback(
                activity, configuration));
    }

    public static void openFromLink(final Activity activity, FSLinkConfig linkConfig,
            Configuration configuration) {
        checkActivity(activity);
        // A null link config opens an empty camera instead of failing. A config that needs
        // resolving first loads linkConfig.content as an image Uri, and LinkImageLoadCallback
        // continues from the loaded result. Any other config goes straight to openFromLinkConfig.
        if (null == linkConfig) {
            openCameraWithMaterials(activity, null, false, configuration);
            return;
        }
        if (linkConfig.needsResolve()) {
            ImageUtils.loadBitmap(activity, Uri.parse(linkConfig.content),
                    new LinkImageLoadCallback(activity, linkConfig, configuration),
                    500L);
        } else {
            openFromLinkConfig(activity, linkConfig, configuration);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FAST OPEN PHOTO PROCESS AFTER PHOTO IMPORT OR SHOT
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void processPhotoItem(Activity activity, PhotoItem photoItem,
            boolean withBaseFrame) {
        boolean isAbsolute = photoItem.getPath().startsWith("file:")
                || photoItem.getPath().startsWith("content:");
        Uri imageUri = isAbsolute ? Uri.parse(photoItem.getPath())
                : Uri.parse("file://" + photoItem.getPath());
        // The rotation check result is stored as the landscape flag in the shared
        // CameraConfigManager before the load begins, so the rest of the processing path sees the
        // flag that matches this photo.
        boolean landscape = ImageUtils.needsRotation(imageUri);
        CameraConfigManager cameraModel = CameraConfigManager.getInstance();
        CameraConfigManager.getInstance().setIsLandscape("UIHelper.processPhotoItemImmediate",
                landscape);
        cameraModel.setPhotoBitmap(null); // clear old
        // Decodes at the processor's width and height and passes the result to PhotoLoadCallback,
        // which gets the config manager, activity, Uri and base-frame flag it needs to continue.
        ImageUtils.loadBitmap(activity, imageUri, cameraModel.getProcessorWidth(),
                cameraModel.getProcessorHeight(),
                new PhotoLoadCallback(cameraModel, activity, imageUri, withBaseFrame));
    }


    /**
     * Builds the Uri with the same scheme rule as processPhotoItem. GIFs, detected from the raw
     * path, go straight to the process editor without a base frame. Every other image goes to the
     * crop editor first, which returns under 6709.
     */
    public static void openPhotoItem(Activity activity, PhotoItem photoItem) {
        boolean isAbsolute = photoItem.getPath().startsWith("file:") || photoItem.getPath().startsWith("content:");
        Uri imageUri = isAbsolute ? Uri.parse(photoItem.getPath())
                : Uri.parse("file://" + photoItem.getPath());
        boolean gif = ImageUtils.isGifPath(photoItem.getPath());
        if (gif) {
            openPhotoProcessEditor(activity, imageUri, false);
        } else {
            openPhotoCropEditor(activity, imageUri);
        }
    }

    /**
     * Recomputes the landscape config before anything reads it and logs the resulting description.
     * It then opens the process editor with a null Uri, so the editor starts without an image.
     */
    public static void openCameraFresh(Activity activity) {
        CameraConfigManager configManager = CameraConfigManager.getInstance();
        configManager.forceUpdateLandscapeConfig();
        Logger.debug(TAG, configManager.describeConfig());
        ActivityNavigator.openPhotoProcessEditor(activity, null, false);
    }

    /**
     * When CameraStickerManager has a material listener registered, the material goes to that
     * listener and no new screen opens. Otherwise the click is reported to analytics, and a new
     * camera opens with a one-item Materials list (empty when material is null) and the default
     * configuration.
     */
    public static void dispatchMaterial(Activity activity, Material material, boolean slideIn) {
        checkActivity(activity);
        if (CameraStickerManager.getInstance().hasMaterialListener()) {
            Logger.debug(TAG, "dispatcherUIWithMaterial -> fetchMaterial");
            fetchMaterial(material);
        } else {
            Logger.debug(TAG, "dispatcherUIWithMaterial -> startCamera");
            UmengReporter.onEvent("Action_ButtonClick_MaterialShoot");
            Logger.debug(TAG, "OnMaterialResultListener not register to StickerImageManager");
            Materials materials = new Materials();
            if (null != material) {
                materials.add(material);
            }
            openCameraWithMaterials(activity, materials, slideIn,
                    createDefaultConfiguration());
        }
    }

    /**
     * Notifies the listeners that a material was added and then that publishing finished, in that
     * order, so they have the material before the finish signal arrives.
     */
    private static void fetchMaterial(Material material) {
        CameraStickerManager.getInstance().notifyMaterialAdded(material);
        CameraStickerManager.getInstance().notifyPublishFinished();
    }

}
