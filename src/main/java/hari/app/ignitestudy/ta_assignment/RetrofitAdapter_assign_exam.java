/*
 * Fills a RecyclerView with one retro_assign_exam row per ModelRecycler_assign_exam, setting its
 * roll, name and mark text views. The adapter holds the caller's list by reference, so the count
 * and rows follow whatever that list holds when the RecyclerView next asks.
 */
package hari.app.ignitestudy.ta_assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hari.app.ignitestudy.R;

import java.util.ArrayList;

public class RetrofitAdapter_assign_exam extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<ModelRecycler_assign_exam> dataModelArrayList;

    public RetrofitAdapter_assign_exam(Context ctx, ArrayList<ModelRecycler_assign_exam> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.retro_assign_exam, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are found again on every bind rather than cached in the holder, so each bind costs
        // three lookups.
        ModelRecycler_assign_exam model = dataModelArrayList.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.roll)).setText(model.getRoll());
        ((TextView) row.findViewById(R.id.name)).setText(model.getName());
        ((TextView) row.findViewById(R.id.mark)).setText(model.getMark());
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }
}
