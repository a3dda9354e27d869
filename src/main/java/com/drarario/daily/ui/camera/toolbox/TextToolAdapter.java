/*
 * Supplies square cells for the text-sticker strip, one for each StickerResource. Each cell shows
 * only a cover image, loaded through ImageCacheManager from the resource id. getView inflates and
 * sizes a cell once and keeps its views in a holder on the tag. bindView then fills the image for
 * each position and hides the name label every time.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.model.StickerResource;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.image.universal.ImageOptions;

import java.util.List;

public class TextToolAdapter extends BaseAdapter {

    private Context context;
    private List<StickerResource> items;
    /**
     * The same default cover is shown while loading and on failure. Images are cached in memory
     * only, never on disk.
     */
    private ImageOptions displayOptions = new ImageOptions.Builder().setFailResId(R.drawable.cover_default_120).setLoadingResId(R.drawable.cover_default_120).setCacheInMemory(true).setCacheOnDisk(false).build();

    public TextToolAdapter(Context context, final List<StickerResource> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if items are reordered.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextToolViewHolder viewHolder;
        // Only new views are inflated and sized. Recycled ones reuse the holder found in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_bottom_tool, null);

            viewHolder = new TextToolViewHolder();

            viewHolder.cover = (ImageView)convertView.findViewById(R.id.material_pkg_cover);
            viewHolder.name = (TextView)convertView.findViewById(R.id.material_pkg_name);
            viewHolder.box = convertView.findViewById(R.id.item_box);

            int cellWidth = CameraConfigManager.getInstance().getExtraBottomWidth();

            ViewGroup.LayoutParams params = viewHolder.box.getLayoutParams();
            // The box becomes a square of the configured bottom width, and the label below it gets
            // the same width.
            params.width = cellWidth;
            params.height = cellWidth;

            viewHolder.box.getLayoutParams().width = cellWidth;
            viewHolder.box.getLayoutParams().height = cellWidth;
            viewHolder.name.getLayoutParams().width = cellWidth;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextToolViewHolder)convertView.getTag();
        }

        StickerResource stickerRes = (StickerResource)getItem(i);

        return bindView(i, convertView, viewHolder, stickerRes);
    }

    private View bindView(int position, View convertView, TextToolViewHolder holder, StickerResource stickerRes) {
        // The label is hidden on every bind, so each cell shows only its image whatever state a
        // recycled view held.
        holder.name.setVisibility(View.GONE);

        // Concatenating with an empty string turns resourceId into the String the loader takes as
        // its key.
        ImageCacheManager.displayDrawableImage(stickerRes.resourceId + "", holder.cover, displayOptions);

        return convertView;
    }

    class TextToolViewHolder {
        View box;
        ImageView cover;
        TextView name;
    }
}
