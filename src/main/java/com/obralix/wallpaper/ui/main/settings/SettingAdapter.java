/*
 * Turns a list of Setting entries into clickable grid tiles, each showing a title and an icon.
 * Both RecyclerView hooks delegate to inflateViewHolder and bind. bind picks a text gradient or
 * text color by matching the title against localized labels, and it forwards taps to the listener
 * as the entry's menu item. The list is held by reference and read on each bind, so its owner must
 * notify the adapter after changing it.
 */
package com.obralix.wallpaper.ui.main.settings;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backgrounds.hd.wallpaper.pro.R;
import com.obralix.wallpaper.util.MenuConstants;
import com.obralix.wallpaper.data.models.Setting;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    private Context context;
    /**
     * Not copied: the caller's list is used directly, so items its owner adds or removes show up
     * only after a notify call.
     */
    private List<Setting> settings;
    private OnSettingClickListener listener;

    public SettingAdapter(Context context, List<Setting> settings, OnSettingClickListener listener) {
        super();
        this.context = context;
        this.settings = settings;
        this.listener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false keeps the row detached here; RecyclerView attaches it itself when it lays
        // the holder out.
        return new ViewHolder(inflater.inflate(R.layout.item_setting, viewGroup, false));
    }

    public void bind(final ViewHolder holder, final int position) {

        String title = settings.get(position).title;
        holder.tvTitle.setText(title);

        holder.ivIcon.setImageResource(settings.get(position).icon);
        // A recycled holder may still carry another row's gradient.
        holder.tvTitle.getPaint().setShader(null);

        // Titles are compared with localized strings, ignoring case. This gradient runs from
        // (60,0) to (66,40) in text pixel coordinates, orange at the start and the settings color
        // at the end; CLAMP repeats the end colors outside that span.
        if (title.equalsIgnoreCase(context.getString(R.string.lbl_settings))) {
            LinearGradient linearGradient = new LinearGradient(60, 0, 66, 40, new int[]
                    {
                            context.getResources().getColor(R.color.orange),
                            context.getResources().getColor(R.color.color_settings)
                    }
                    , new float[]{0, 1}, Shader.TileMode.CLAMP);
            holder.tvTitle.getPaint().setShader(linearGradient);
        }

        if (title.equalsIgnoreCase(context.getString(R.string.lbl_rate_us))) {
            // The next three gradients share this span, from (10,0) to (66,100), and differ only
            // in their two colors.
            LinearGradient linearGradient = new LinearGradient(10, 0, 66, 100, new int[]
                    {
                            context.getResources().getColor(R.color.yellow),
                            context.getResources().getColor(R.color.orange)
                    }
                    , new float[]{0, 1}, Shader.TileMode.CLAMP);
            holder.tvTitle.getPaint().setShader(linearGradient);
        }

        if (title.equalsIgnoreCase(context.getString(R.string.lbl_gift_this_app))) {
            LinearGradient linearGradient = new LinearGradient(10, 0, 66, 100, new int[]
                    {
                            context.getResources().getColor(R.color.orange),
                            context.getResources().getColor(R.color.red)
                    }
                    , new float[]{0, 1}, Shader.TileMode.CLAMP);
            holder.tvTitle.getPaint().setShader(linearGradient);
        }

        if (title.equalsIgnoreCase(context.getString(R.string.lbl_share))) {
            LinearGradient linearGradient = new LinearGradient(10, 0, 66, 100, new int[]
                    {
                            context.getResources().getColor(R.color.color_share),
                            context.getResources().getColor(R.color.color_search)
                    }
                    , new float[]{0, 1}, Shader.TileMode.CLAMP);
            holder.tvTitle.getPaint().setShader(linearGradient);
        }
        if (title.equalsIgnoreCase(context.getString(R.string.lbl_downloads))) {

            // These two titles change the plain text color instead of setting a shader.
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_down_load));

        }
        if (title.equalsIgnoreCase(context.getString(R.string.lbl_more_app))) {

            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_more_app));

        }
        // A new listener replaces the old one on every bind, so a recycled tile reports its
        // current row; position is the value captured at bind time. With a null listener, taps do
        // nothing.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSettingClick(settings.get(position).setting);
                }
            }
        });
    }

    @Override

    public int getItemCount() {
        // Counts the shared list directly, so an empty list shows no tiles.
        return settings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_setting_item)
        View llItem;

        @BindView(R.id.tv_setting_name)
        TextView tvTitle;

        @BindView(R.id.iv_setting_icon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they are set before bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the MenuItem stored in the tapped Setting rather than its position.
     */
    public interface OnSettingClickListener {
        void onSettingClick(MenuConstants.MenuItem param);
    }
}
