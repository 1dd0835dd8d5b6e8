/*
 * Binds a list of Assignment rows to attendance rows, each showing a student name, a student id
 * and two switches. The id is read from des and shown in the id text view. Switch 1 records
 * absence by rewriting that student's entry in the shared Gvariables.Student_attendance_data_value
 * array, and binding restores switch 1 from the same array. Switch 2 only shows the row's id field
 * parsed as a boolean. A toggle of switch 1 has an effect only if the shared array already holds
 * an entry for that student.
 */
package landevel.com.landevel;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {

    private List<Assignment> assignmentList;
    private List<Boolean> mSbStates;
    public static ArrayList<Model> imageModelArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, des,id, date;
        public Boolean isFav = false;
        private int lastSelectedPosition = -1;
        private final SparseBooleanArray array;
        private RecyclerItemClickListener.OnItemClickListener mItemClickListener;
        Switch simpleSwitch1,simpleSwitch2;
        String statusSwitch1s, statusSwitch2s;
        String id1,id2;
        public MyViewHolder(View view) {
            super(view);
            array = new SparseBooleanArray();
            title = (TextView) view.findViewById(R.id.title1);
            this.id = (TextView) view.findViewById(R.id.id);
             simpleSwitch1 = (Switch) view.findViewById(R.id.simpleSwitch1); // initiate Switch
             simpleSwitch2 = (Switch) view.findViewById(R.id.simpleSwitch2); // initiate Switch


            simpleSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The student id is read from the row's id text view, so it follows whichever
                    // student is bound to this holder at the moment of the toggle.
                    String text=(String) id.getText();

                    String state= simpleSwitch1.getTextOff().toString();
                    // Removing the match and appending its replacement keeps the array length
                    // unchanged. The rebuilt entry moves to the end, where the loop meets it again
                    // and rewrites it in the same place with the same values.
                    for(int l=0;l<Gvariables.Student_attendance_data_value.length();l++){
                        try {
                            JSONObject object =Gvariables.Student_attendance_data_value.getJSONObject(l);
                            String stud_id=object.getString("FK_STUD_ATTEND_STUD_ID");
                            if(text.equals(stud_id)){
                                Gvariables.Student_attendance_data_value.remove(l);

                                // Every field is rebuilt from the current Gvariables values rather
                                // than copied from the removed entry, so date, class, section and
                                // IP follow the globals at the time of the toggle.
                                JSONObject JS=new JSONObject();
                                JS.put("FK_STUD_ATTEND_AY_ID",Gvariables.academic_year_id);
                                JS.put("FK_STUD_ATTEND_CLASS_ID",Gvariables.student_class_id);
                                JS.put("FK_STUD_ATTEND_SECTION_ID",Gvariables.student_section_id);
                                JS.put("FK_STUD_ATTEND_STUD_ID",stud_id);
                                // Both sessions are written as "0" (absent) while the switch is
                                // on and as "1" (present) once it is off again.
                                JS.put("STUD_ATTEND_AFTERNOON",isChecked ? "0" : "1");
                                JS.put("STUD_ATTEND_CID",Gvariables.faculty_id);
                                JS.put("STUD_ATTEND_DATE",Gvariables.today_date);
                                JS.put("STUD_ATTEND_IP",Gvariables.mobile_IP);
                                JS.put("STUD_ATTEND_MORNING",isChecked ? "0" : "1");
                                JS.put("STUD_ATTEND_ROLE","FA");
                                JS.put("STUD_ATTEND_ROLE_ID",Gvariables.faculty_id);
                                Gvariables.Student_attendance_data_value.put(JS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    public AttendanceAdapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getDes holds the student id and gettitle the name, as stored by whichever Assignment
        // filler built the list.
        Assignment assignment = assignmentList.get(position);
        holder.title.setText(assignment.gettitle());
        holder.id.setText(assignment.getDes());
        // A recycled row shows this student's stored morning mark, not the previous student's.
        for (int l = 0; l < Gvariables.Student_attendance_data_value.length(); l++) {
            JSONObject object = Gvariables.Student_attendance_data_value.optJSONObject(l);
            if (assignment.getDes().equals(object.optString("FK_STUD_ATTEND_STUD_ID"))) {
                // If the checked state changes here, the switch 1 listener set in the holder fires
                // and rewrites the same entry with the value it already had.
                holder.simpleSwitch1.setChecked("0".equals(object.optString("STUD_ATTEND_MORNING")));
            }
        }

        // parseBoolean gives true only for "true" in any letter case; null or any other text gives
        // false.
        Boolean isChecked = Boolean.parseBoolean(assignment.getId());

        holder.simpleSwitch2.setChecked(isChecked);
        // Switch 2 never gets a listener, so a user toggling it changes only the row's appearance
        // and no shared data.
        holder.simpleSwitch2.setOnCheckedChangeListener(null);
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }

}
