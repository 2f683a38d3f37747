/*
 * Turns promoted apps into RecyclerView cells: each cell is inflated from the subclass's layout,
 * shows the app's name and a Glide-loaded logo, and on a tap passes the app's link to the context.
 * The list is kept, not copied, and is read on every bind and count.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tool.manager.apps.anywherewifinetwork.R;

/**
 * Shows promoted apps, each with its name and logo, in the item layout that a subclass names. The
 * context handed in is the screen, which hears of taps as the SCItemClickListener.
 */
abstract class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {

    private final Context context;
    private final List<MoreHolder> apps;
    private final int itemLayout;

    MoreAppsAdapter(Context context, List<MoreHolder> apps, int itemLayout) {
        this.context = context;
        this.apps = apps;
        this.itemLayout = itemLayout;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's size attributes apply
        // while the RecyclerView attaches the cell itself.
        return new Holder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MoreHolder app = apps.get(position);
        holder.name.setText(app.name);
        // The placeholder shows while a logo loads and again when loading fails, so a bad logo
        // address still leaves a drawn cell.
        Glide.with(context).load(app.logo).placeholder(R.drawable.logo_placeholder)
                .error(R.drawable.logo_placeholder).into(holder.logo);
        // A context that is not an SCItemClickListener gets through construction and fails with
        // ClassCastException only on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SCItemClickListener) context).onSCItemClick(app.link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivLogo);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
