/*
 * A RecyclerView adapter that lists Assignment items as activity_leaveadapter_list rows with four
 * text fields. onCreateViewHolder inflates each row, MyViewHolder caches its views, and
 * onBindViewHolder fills them for a given position. The list is kept by reference from the
 * constructor, and its size is the row count.
 */
package landevel.com.landevel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Leaveadapter_list extends RecyclerView.Adapter<Leaveadapter_list.MyViewHolder> {

    private List<Assignment> assignmentList;



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These hold the row's four text views, found once when the holder is created.
         */
        public TextView title,id,status,ldate;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title1);
            id = (TextView) view.findViewById(R.id.id);
            status = (TextView) view.findViewById(R.id.status);
            ldate = (TextView) view.findViewById(R.id.ldate);
            TextView CLICKl = (TextView) view.findViewById(R.id.CLICKl);
        }

        @Override
        public void onClick(View v) {
            int pos = getLayoutPosition();
        }




    }


    public Leaveadapter_list(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public Leaveadapter_list.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_leaveadapter_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Leaveadapter_list.MyViewHolder holder, int position) {
        Assignment assignment = assignmentList.get(position);
        // The fields are crossed over in this mapping: the description goes to title, the title to
        // id, the id to status, and the date to ldate.
        holder.title.setText(assignment.getDes());
        holder.id.setText(assignment.gettitle());
        holder.status.setText(assignment.getId());
        holder.ldate.setText(assignment.getdate());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no rows.
        return assignmentList.size();
    }
}
