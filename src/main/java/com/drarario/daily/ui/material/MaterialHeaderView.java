/*
 * Shows a material package as a header: each constructor inflates the layout, and setData fills in
 * the title, description and cover and works out the download button's state. While the view is
 * attached to a window, a DownloadStatusListener is registered with the MaterialDownloadManager
 * singleton, and it is removed on detach. Callbacks can use isCurrentMaterialPackageCallback to
 * check that a package matches the one shown. Clicks on the download text go to a
 * MaterialHeaderClickListener.
 */
package com.drarario.daily.ui.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.download.material.MaterialDownloadManager.MaterialDownloadListener;
import com.drarario.daily.logic.image.ImageDisplayUtils;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.util.Logger;

public class MaterialHeaderView extends RelativeLayout {

    static final String TAG = MaterialHeaderView.class.getSimpleName();

    /**
     * initView sets this as well as onFinishInflate, so it is already true once any constructor
     * returns.
     */
    boolean isFinishInflate = false;
    
    MaterialPackage mMaterialDetail;

    private Context mContext;
    private ImageView coverImageView;
    private TextView titleTextView;
    private TextView descTextView;
    private TextView mDownloadText;

    /**
     * One config object is reused; setData writes all its fields before each display call.
     */
    private ImageDisplayUtils.DisplayConfig mDisplayConfig = new ImageDisplayUtils.DisplayConfig();
    private ImageOptions options;
    {
        // The same default cover shows while the image loads and if loading fails.
        options = new ImageOptions.Builder().setFailResId(R.drawable.cover_default_120)
                .setLoadingResId(R.drawable.cover_default_120).build();
    }

    /**
     * Set through setOnMaterialOperatorListener; it stays null until a caller sets it.
     */
    MaterialOperatorListener mOnMaterialOperatorListener;

    public MaterialHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MaterialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MaterialHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        isFinishInflate = true;
        Logger.debug(TAG, "onFinishInflate isFinishInflate -> " + isFinishInflate);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "onAttachedToWindow");
        // Paired with the removal on detach, so the singleton does not keep this view and call it
        // after the view leaves the window.
        MaterialDownloadManager.getInstance().addListener(mMaterialDownloadListener);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "onDetachedFromWindow");
        MaterialDownloadManager.getInstance().removeListener(mMaterialDownloadListener);
    }
    
    public void setData(MaterialPackage model) {
        // A null model is ignored, leaving the previous package and texts in place.
        if (model != null) {
            this.mMaterialDetail = model;

            titleTextView.setText(mMaterialDetail.title);
            descTextView.setText(mMaterialDetail.desc);
            
            // display thumbnail
            mDisplayConfig.type = 1;
            mDisplayConfig.from = getClass().getName();
            mDisplayConfig.uri = mMaterialDetail.cover;
            mDisplayConfig.view = coverImageView;
            mDisplayConfig.loader = options;
            ImageDisplayUtils.display(getContext(), mDisplayConfig);

            refreshDownloadText();
        }
    }

    protected void initView() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_material_header, this, true);
        coverImageView = (ImageView) view.findViewById(R.id.cover);
        titleTextView = (TextView) view.findViewById(R.id.name);
        descTextView = (TextView) view.findViewById(R.id.desc);
        mDownloadText = (TextView) view.findViewById(R.id.download);
        mDownloadText.setOnClickListener(new MaterialHeaderClickListener(this));

        isFinishInflate = true;
        
        Logger.debug(TAG, "initView isFinishInflate -> " + isFinishInflate);
    }
    
    /**
     * Field initializers run before any constructor body, so the listener exists before the view
     * can be attached; it keeps a reference to this view.
     */
    private MaterialDownloadListener mMaterialDownloadListener = new DownloadStatusListener(MaterialHeaderView.this);
    
    /**
     * Needs mMaterialDetail to be set, as setData does first. Not available offline shows the
     * download text, enabled. Available with an update shows the updated text, enabled. Available
     * with no update shows the downloaded text, disabled and selected.
     */
    final void refreshDownloadText() {
        MaterialDownloadManager downloadManager = MaterialDownloadManager.getInstance();
        boolean enable = true;
        if (downloadManager.isOfflineAvailable(mMaterialDetail)) {
            mDownloadText.setText(getResources().getString(R.string.s_material_downloaded));
            if(downloadManager.hasPackageUpdate(mMaterialDetail)){
                mDownloadText.setText(getResources().getString(R.string.s_material_updated));
            } else {
                enable = false;
            }
        } else {
            mDownloadText.setText(getResources().getString(R.string.s_material_download));
        }
        
        mDownloadText.setSelected(!enable);
        mDownloadText.setEnabled(enable);
        mDownloadText.setVisibility(View.GONE);
    }
    
    /**
     * Changes only the text; enabled, selected and visibility stay as refreshDownloadText left
     * them.
     */
    final void setDownloadTitle(String title) {
        mDownloadText.setText(title);
    }
    
    /**
     * Ids are compared case-insensitively, and the result is false while no package has been set;
     * mp must not be null.
     */
    final boolean isCurrentMaterialPackageCallback(MaterialPackage mp) {
        
        return mMaterialDetail != null && mMaterialDetail.idUK.equalsIgnoreCase(mp.idUK);
    }

    public void setOnMaterialOperatorListener(MaterialOperatorListener listener) {
        mOnMaterialOperatorListener = listener;
    }

    /**
     * A callback that hands a MaterialPackage to the listener set with
     * setOnMaterialOperatorListener.
     */
    public interface MaterialOperatorListener {

        void onMaterialOperate(MaterialPackage materialPackage);

    }
    
}
