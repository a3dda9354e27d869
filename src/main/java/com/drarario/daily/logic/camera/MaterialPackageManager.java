/*
 * Keeps process-wide caches of material data: recommended packages, package sets, the free package
 * set and the bubble text-box resources. Each load method answers at once through the listener
 * when its cache is non-empty. Otherwise it starts an ApiRequests call whose callback class fills
 * the package-private field and then notifies the listener. Offline packages are read again on
 * every request through a background task. The fields are package-private because the callback
 * classes and MaterialLoadTask read or write them directly.
 */
package com.drarario.daily.logic.camera;

import android.content.Context;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.FreePackageSet;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackageSet;
import com.drarario.daily.api.model.MaterialPackageSets;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.camera.model.Resource;
import com.drarario.daily.logic.camera.model.StickerResource;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.util.ResourceUtils;

import java.util.ArrayList;

public class MaterialPackageManager {
    
    static final String TAG = MaterialPackageManager.class.getSimpleName();
    
    private static MaterialPackageManager instance;
    
    public static MaterialPackageManager getInstance() {
        if (instance == null) {
            synchronized (MaterialPackageManager.class) {
                instance = new MaterialPackageManager();
            }
        }
        return instance;
    }
    
    /**
     * Filled by RecommendPackagesCallback; an empty list makes loadMaterialPackages fetch again.
     */
    MaterialPackages materialPackages = new MaterialPackages();
    
    /**
     * Filled by MaterialPackageSetsCallback and flattened on each read.
     */
    MaterialPackageSets materialPackageSets = new MaterialPackageSets();
    
    /**
     * Replaced by FreePackageCallback only when a response carries a non-null set.
     */
    FreePackageSet freePackageSet = new FreePackageSet();
    
    /**
     * Built lazily by the first resource getter that runs, then reused by both getters.
     */
    private ArrayList<StickerResource> bubbleResources = null;
    
    private Context context = AppContextHolder.getContext();

    private MaterialPackageManager() {
    }
    
    private void fetchRecommendPackages(MaterialPackagesListener listener) {
        ApiRequests.getRecommendPackages(new RecommendPackagesCallback(this, listener));
    }
    
    private void fetchMaterialPackageSets(boolean clear, MaterialPackagesListener listener) {
        String token = LoginManager.getInstance().getToken();
        ApiRequests.getMaterialPackageSets(token, new MaterialPackageSetsCallback(this, clear, listener));
    }
    
    private void fetchFreePackageSet(FreePackageListener listener) {
        ApiRequests.getFreePackageSets(new FreePackageCallback(this, listener));
    }
    
    private void loadLocalPackages(MaterialPackagesListener listener) {
        MaterialDownloadManager downloader = MaterialDownloadManager.getInstance();
        TaskExecutor.execute(new MaterialLoadTask(this, downloader, listener));
    }
    
    // 默认的一套素材
    final MaterialPackage createDefaultPackage() {
        // Marked offline and drawable-backed, with the launcher icon as its image and a localized
        // title, so it is always present in the offline list.
        Resource r = new Resource(R.drawable.ic_launcher);
        r.drawableResName = context.getString(R.string.s_processor_item_material_title);
        MaterialPackage pkg = new MaterialPackage();
        pkg.isOfflinePackage = true;
        pkg.isDrawablePackage = true;
        pkg.title = r.drawableResName;
        pkg.drawablePackageResId = r.drawableResId;
        return pkg;
    }
    
    /**
     * Always goes to the network; the cached freePackageSet is used only as the fallback the
     * callback delivers.
     */
    public void loadFreePackageSet(FreePackageListener listener) {
        fetchFreePackageSet(listener);
    }
    
    /**
     * On a cache hit the listener is called synchronously on the caller's thread, without a null
     * check; on a miss it is called later from the API callback.
     */
    public void loadMaterialPackages(MaterialPackagesListener listener) {
        /**
         * 推荐贴图
         */
        if (materialPackages == null || materialPackages.isEmpty()) {
            fetchRecommendPackages(listener);
        } else {
            listener.onMaterialPackagesLoaded(materialPackages);
        }
    }
    
    /**
     * Fetches with clear set to true, so a fresh response replaces the cached sets instead of
     * adding to them.
     */
    public void loadMaterialPackageSets(MaterialPackagesListener listener) {
        /**
         * 素材主题
         */
        if (materialPackageSets == null || materialPackageSets.isEmpty()) {
            fetchMaterialPackageSets(true, listener);
        } else {
            MaterialPackages flattened = flattenPackageSets(materialPackageSets);
            listener.onMaterialPackagesLoaded(flattened);
        }
    }
    
    public void loadOfflinePackages(MaterialPackagesListener listener) {
        loadLocalPackages(listener);
    }
    
    /**
     * Stamps each package with its set's title, changing the package objects in place, then
     * concatenates them. For example, set "A" with two packages and set "B" with none give two
     * packages titled "A".
     */
    public MaterialPackages flattenPackageSets(MaterialPackageSets packageSets) {
        MaterialPackages materialPackages = new MaterialPackages();
        for (MaterialPackageSet materialPackageSet : packageSets) {
            String head = materialPackageSet.title;
            if (materialPackageSet != null) {
                if (materialPackageSet.packages != null && !materialPackageSet.packages.isEmpty()) {
                    for (MaterialPackage materialPackage : materialPackageSet.packages) {
                        materialPackage.materialPackageTitle = head;
                    }
                    // 选择一组中所有的展品包
                    materialPackages.addAll(materialPackageSet.packages);
                }
            }
        }
        return materialPackages;
    }
    
    /**
     * Shares the bubbleResources cache with getStickerResources, so whichever getter fills it
     * first decides the contents.
     */
    public ArrayList<StickerResource> getBubbleResources() {
        return getBubbleTextBoxResources();
    }
    
    private ArrayList<StickerResource> getStickerResources() {
        if (bubbleResources == null) {
            bubbleResources = new ArrayList<StickerResource>();
            bubbleResources.add(new StickerResource(R.drawable.sticker_text_box_tool_1));
            bubbleResources.add(new StickerResource(R.drawable.sticker_text_box_tool_2));
        }
        return bubbleResources;
    }
    
    /**
     * Looks up the drawables bubble_textbox_0 through bubble_textbox_12 by name. After the first
     * build it returns the same list instance, so any selected flags changed by callers carry over
     * to later calls.
     */
    private ArrayList<StickerResource> getBubbleTextBoxResources() {
        final int PICS_COUNT = 13;
        if (bubbleResources == null) {
            bubbleResources = new ArrayList<StickerResource>();
            String resName;
            int resId;
            for (int i = 0; i < PICS_COUNT; i++) {
                resName = "bubble_textbox_" + i;
                resId = ResourceUtils.getDrawableId(context, resName);
                StickerResource bubble = new StickerResource(resId);
                bubble.selected = false;
                bubbleResources.add(bubble);
            }
        }
        return bubbleResources;
    }
    
    public interface MaterialPackagesListener {
        void onMaterialPackagesLoaded(MaterialPackages packages);
    }
    
    public interface FreePackageListener {
        void onFreePackageLoaded(FreePackageSet set);
    }
    
}
