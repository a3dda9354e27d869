/*
 * Supplies material packages to a list view, one square cell per package. getView inflates a cell
 * only when no recycled view is given, caches its child views in a holder stored as the view's
 * tag, and sizes the cell from the camera configuration. Each call then binds the package at that
 * position: cover image, paid overlay, name and recommended corner badge. The selected position is
 * only stored and returned here; getView does not read it.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.image.ImageDisplayUtils;
import com.drarario.daily.logic.image.universal.ImageOptions;

public class MaterialPackageAdapter extends BaseAdapter {

    private Context context;
    private MaterialPackages materialPackages;
    /**
     * One display config is shared by every getView call and overwritten on each, so its fields
     * always describe the most recently bound cell.
     */
    private ImageDisplayUtils.DisplayConfig imageParams = new ImageDisplayUtils.DisplayConfig();
    /**
     * The same placeholder drawable is shown while the cover loads and when loading fails.
     */
    private ImageOptions displayOptions = new ImageOptions.Builder().setFailResId(R.drawable.cover_default_120).setLoadingResId(R.drawable.cover_default_120).build();
    /**
     * Starts at the first package.
     */
    private int selectedPosition = 0;

    @Override
    public Object getItem(int position) {
        return getMaterialPackage(position);
    }

    public MaterialPackageAdapter(Context context, final MaterialPackages materialPackages) {
        this.materialPackages = materialPackages;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // The count comes straight from the package list, so that list must be non-null from
        // construction on.
        return materialPackages.size();
    }

    public MaterialPackage getMaterialPackage(int position) {
        return materialPackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot, not the package, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MaterialPackageViewHolder materialPackageViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_bottom_material_packages, null);

            materialPackageViewHolder = new MaterialPackageViewHolder();
            materialPackageViewHolder.cover = (ImageView)convertView.findViewById(R.id.material_pkg_cover);
            materialPackageViewHolder.corner = (ImageView)convertView.findViewById(R.id.material_pkg_corner);
            materialPackageViewHolder.notFreeLayer = (LinearLayout)convertView.findViewById(R.id.not_free_material_pkg);
            materialPackageViewHolder.name = (TextView)convertView.findViewById(R.id.material_pkg_name);
            materialPackageViewHolder.box = convertView.findViewById(R.id.item_box);

            // Width and height both take this value, so each cell is square; for example, 120
            // gives a 120 by 120 box and a name label 120 wide.
            int cellWidth = CameraConfigManager.getInstance().getExtraBottomWidth();

            ViewGroup.LayoutParams params = materialPackageViewHolder.box.getLayoutParams();
            params.width = cellWidth;
            params.height = cellWidth;

            materialPackageViewHolder.box.getLayoutParams().width = cellWidth;
            materialPackageViewHolder.box.getLayoutParams().height = cellWidth;
            // The name label is held to the cell's width, so a long title cannot widen the cell.
            materialPackageViewHolder.name.getLayoutParams().width = cellWidth;

            convertView.setTag(materialPackageViewHolder);
        } else {
            // A recycled view already has its holder and its size, so only the binding below runs
            // for it.
            materialPackageViewHolder = (MaterialPackageViewHolder)convertView.getTag();
        }

        final MaterialPackage materialPackage = getMaterialPackage(i);

        // Every field is reassigned for each cell because the config object is shared; view points
        // the loader at this cell's cover.
        imageParams.from = getClass().getName();
        imageParams.type = 1;
        imageParams.uri = materialPackage.cover;
        imageParams.view = materialPackageViewHolder.cover;
        imageParams.loader = displayOptions;
        ImageDisplayUtils.display(context, imageParams);
        // Both branches set the overlay, so a recycled cell that last showed a paid package does
        // not keep the overlay for a free one.
        if (!materialPackage.isFreePackage) {
            materialPackageViewHolder.notFreeLayer.setVisibility(View.VISIBLE);
        } else {
            materialPackageViewHolder.notFreeLayer.setVisibility(View.GONE);
        }
        materialPackageViewHolder.name.setText(materialPackage.title);
        // The badge is set either way for the same reason as the paid overlay.
        materialPackageViewHolder.corner.setVisibility(materialPackage.isRecommendPackage ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Holds a cell's child views so findViewById runs only when a cell is inflated.
     */
    class MaterialPackageViewHolder {
        View box;
        ImageView cover;
        ImageView corner;

        LinearLayout notFreeLayer;
        TextView name;
    }
}
