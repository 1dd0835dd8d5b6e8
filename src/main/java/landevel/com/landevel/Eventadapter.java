/*
 * Binds the given Assignment list to rows of event_list_row, putting each item's title,
 * description and day into three text views. It keeps the list object it is given rather than a
 * copy, so Event_Fragment's edits to assignmentList show up once the adapter is notified.
 */
package landevel.com.landevel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Eventadapter extends RecyclerView.Adapter<Eventadapter.MyViewHolder> {
    private List<Assignment> assignmentList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  des, title, date,id;
        public MyViewHolder(View view) {
            super(view);
            title=(TextView)view.findViewById(R.id.title);
            des=(TextView)view.findViewById(R.id.des);
            date=(TextView)view.findViewById(R.id.date);
        }
    }

    public Eventadapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Assignment assignment = assignmentList.get(position);
        // A holder marked non-recyclable is not reused for another position, so more rows get
        // inflated while scrolling.
        holder.setIsRecyclable(false);

        holder.title.setText(assignment.gettitle());
        holder.des.setText(assignment.getDes());
        holder.date.setText(assignment.getdate());
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it drops to zero as soon as
        // Event_Fragment's clear() empties it.
        return assignmentList.size();
    }
}
