/*
 * Renders each Assignment as a RecyclerView row by putting its title, description and date into
 * three text views. It keeps a reference to the caller's list, not a copy, so the caller changes
 * the list and then calls notifyDataSetChanged to refresh the rows.
 */
package landevel.com.landevel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Ask_forleaveadapter extends RecyclerView.Adapter<Ask_forleaveadapter.MyViewHolder>
{
    private List<Assignment> assignmentList;
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title,des,date,more;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
        }
    }
    public Ask_forleaveadapter(List<Assignment> assignmentList)
    {
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_ask_forleaveadapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads by position from the shared list; a caller that changes the list without notifying
        // can leave positions out of step with the list.
        Assignment a = assignmentList.get(position);
        holder.title.setText(a.gettitle());
        holder.des.setText(a.getDes());
        holder.date.setText(a.getdate());
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
