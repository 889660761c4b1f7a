package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.R;

import java.util.List;

/**
 * Text rows over the lists it is given (kept, not copied, so the caller may refill them). A tap
 * reports the row with its text and its flag.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.RowViewHolder> {
    private final Context context;
    private final List items;
    private final List flags;
    private OnCategoryClickListener listener;

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.row_text);
        }
    }

    public CategoryAdapter(Context context, List items, List flags) {
        this.context = context;
        this.items = items;
        this.flags = flags;
    }

    public void setCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * What a tap on the row at position reports as its path.
     */
    protected String keyOf(int position) {
        return (String) items.get(position);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.text_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        holder.text.setText((String) items.get(position));
        holder.itemView.setOnClickListener(
                OnCategoryClickListener.reporting(listener, position, keyOf(position), (Boolean) flags.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
