/*
 * A RecyclerView adapter that shows each Assignment as one leave_full_data_row row with three text
 * fields. onCreateViewHolder inflates a row and MyViewHolder looks up its three TextViews once.
 * onBindViewHolder then copies the matching Assignment's values into those views for each
 * position.
 */
package landevel.com.landevel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Leave_full_deatails_Adapter extends RecyclerView.Adapter<Leave_full_deatails_Adapter.MyViewHolder> {

    /**
     * This keeps the caller's list reference itself, so later changes to that list show up only
     * after the caller notifies the adapter.
     */
    private List<Assignment> assignmentList;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dates1,reason,status;


        public MyViewHolder(View view) {
            super(view);
            // The view lookups happen once per holder. Recycled holders reuse these references
            // instead of searching the row again.
            dates1 = (TextView) view.findViewById(R.id.dates1);
            reason = (TextView) view.findViewById(R.id.reason);
            status = (TextView) view.findViewById(R.id.status);

        }
    }


    public Leave_full_deatails_Adapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public Leave_full_deatails_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_full_data_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Leave_full_deatails_Adapter.MyViewHolder holder, int position) {
        Assignment assignment = assignmentList.get(position);
        // Fields are mapped by position in the row: the title goes to dates1, the description to
        // reason, and the date to status.
        holder.dates1.setText(assignment.gettitle());
        holder.reason.setText(assignment.getDes());
        holder.status.setText(assignment.getdate());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return assignmentList.size();
    }
}
