package in.cyvozo.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.cyvozo.android.model.BaseFilterModel;
import in.sarada.android.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows a filter screen's list, a checkable row for each item, children indented under their
 * parent. A tap on a single-dimensional item selects it; in seat-layout mode a tap picks the
 * item; otherwise it toggles the item, and checking a parent puts its children right below it in
 * the screen's list, unchecking takes them out. The search filter keeps the rows whose label
 * contains the text, ignoring case.
 */
public class BaseFilterRecyclerAdapter extends RecyclerView.Adapter<BaseFilterRecyclerAdapter.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemChanged(int position, BaseFilterModel item);

        void onItemSelected(int position, BaseFilterModel item);

        void onSeatLayout(int position, BaseFilterModel item);

        void resultsChangedOnSearch(boolean isOneOrMoreResults);
    }

    private final Context context;
    /** The screen's own list, which the screen saves from. */
    private final ArrayList<BaseFilterModel> baseFilterModels;
    private final ArrayList<BaseFilterModel> shownModels = new ArrayList<BaseFilterModel>();
    private final OnItemClickListener onItemClickListener;
    private final boolean isFromSeatLayout;
    private String searchText = "";

    /**
     * The screen's list changes on the main thread, so the rows are matched in publishResults,
     * which runs there.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            searchText = constraint.toString().toLowerCase(Locale.ROOT);
            showMatches();
            onItemClickListener.resultsChangedOnSearch(!shownModels.isEmpty());
        }
    };

    public BaseFilterRecyclerAdapter(Context context, ArrayList<BaseFilterModel> baseFilterModels,
                                     OnItemClickListener onItemClickListener, boolean isFromSeatLayout) {
        this.context = context;
        this.baseFilterModels = baseFilterModels;
        this.onItemClickListener = onItemClickListener;
        this.isFromSeatLayout = isFromSeatLayout;
        showMatches();
    }

    private void showMatches() {
        shownModels.clear();
        for (BaseFilterModel model : baseFilterModels) {
            if (model.getLabel().toLowerCase(Locale.ROOT).contains(searchText)) {
                shownModels.add(model);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckedTextView) LayoutInflater.from(context).inflate(R.layout.item_base_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseFilterModel model = shownModels.get(position);
        holder.label.setText(model.getLabel());
        holder.label.setChecked(model.isUserSelected());
        holder.label.setPaddingRelative(model.isParent() ? holder.indent : 3 * holder.indent, 0, holder.indent, 0);
        holder.label.setOnClickListener(view -> onClick(holder.getAdapterPosition()));
    }

    private void onClick(int position) {
        BaseFilterModel model = shownModels.get(position);
        if (model.isSingleDimensional()) {
            onItemClickListener.onItemSelected(position, model);
        } else if (isFromSeatLayout) {
            model.setUserSelected(true);
            onItemClickListener.onSeatLayout(position, model);
        } else {
            model.setUserSelected(!model.isUserSelected());
            if (model.hasChildren() && model.isUserSelected()) {
                baseFilterModels.addAll(baseFilterModels.indexOf(model) + 1, model.getBaseFilterModels());
            } else if (model.hasChildren()) {
                baseFilterModels.removeAll(model.getBaseFilterModels());
            }
            showMatches();
            onItemClickListener.onItemChanged(position, model);
        }
    }

    @Override
    public int getItemCount() {
        return shownModels.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final CheckedTextView label;
        final int indent;

        ViewHolder(CheckedTextView label) {
            super(label);
            this.label = label;
            indent = label.getPaddingStart();
        }
    }
}
