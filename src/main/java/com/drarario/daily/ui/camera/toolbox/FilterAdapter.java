/*
 * Supplies the cells of the filter strip. Each FilterConfig becomes a square cell that shows its
 * icon and name, and a border is marked selected for the position held in selectedPosition.
 * setSelectedPosition rebinds all cells so the border follows the new choice. getFilter builds a
 * fresh GPUImageFilter from the config type at a position. Inflated cells are reused through a
 * holder stored as the view tag.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.filter.FilterConfig;
import com.drarario.daily.logic.camera.util.GPUImageFilterTools;
import com.drarario.daily.util.Logger;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterAdapter extends BaseAdapter {

    private Bitmap coverBitmap;
    /**
     * Starts at 0, so the first filter shows as selected until another position is set. The value
     * is not range-checked, and a position outside the list matches no cell.
     */
    private int selectedPosition = 0;
    List<FilterConfig> filters;
    Context context;

    public FilterAdapter(Context context, final List<FilterConfig> filters, Bitmap bitmap) {
        this.filters = filters;
        this.context = context;
        this.coverBitmap = bitmap;
    }

    /**
     * notifyDataSetChanged makes the list rebind every visible cell, so the old border clears and
     * the new one shows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A new filter object is built on each call, and getItem throws for a position outside the
     * list.
     */
    public GPUImageFilter getFilter(int position) {
        FilterConfig filterConfig = (FilterConfig)getItem(position);
        return GPUImageFilterTools.createFilterForType(context, filterConfig.getType());
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        FilterViewHolder filterViewHolder;
        // Only new views are inflated and sized. Recycled views bring their holder and size from
        // the tag, so per-item data must still be bound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_bottom_filter, null);

            filterViewHolder = new FilterViewHolder();
            filterViewHolder.cover = (ImageView)convertView.findViewById(R.id.material_pkg_cover);
            filterViewHolder.name = (TextView)convertView.findViewById(R.id.material_pkg_name);
            filterViewHolder.box = convertView.findViewById(R.id.item_box);
            filterViewHolder.border = convertView.findViewById(R.id.item_box_border);

            int cellSize = CameraConfigManager.getInstance().getExtraBottomWidth();
            int paddingLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_tool_item_lr) * 2;
            int paddingTopBottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_tool_item_tb);
            int textviewHeight = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_tool_item_tb);

            ViewGroup.LayoutParams params = filterViewHolder.box.getLayoutParams();
            // The box is forced to a square of the configured bottom width. For example, a width
            // of 120 gives a 120 by 120 box.
            params.width = cellSize;
            params.height = cellSize;

            convertView.setTag(filterViewHolder);
        } else {
            filterViewHolder = (FilterViewHolder)convertView.getTag();
        }

        FilterConfig filterConfig = (FilterConfig)getItem(position);
        filterViewHolder.cover.setImageResource(filterConfig.getIconResId());

        Logger.debug("image", "filter tool image is null -> " + (coverBitmap == null));

        filterViewHolder.name.setText(filterConfig.getName());
        // Recycled views carry the selection state of their previous position, so it is set on
        // every bind and not only on inflate.
        filterViewHolder.border.setSelected(position == selectedPosition);

        return convertView;
    }

    class FilterViewHolder {
        View box;
        ImageView cover;
        TextView name;

        View border;
    }
}
