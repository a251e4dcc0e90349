package projectlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the project selection list.
 */
public final class ProjectViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both stay null until assigned; the constructor sets neither.
     */
    public TextView nameView;
    public TextView subtitleView;

    public ProjectViewHolder(View view) {
        super(view);
    }
}
