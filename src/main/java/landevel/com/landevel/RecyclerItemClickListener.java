package landevel.com.landevel;

import android.view.View;

/**
 * Holds the row click callback type that AttendanceAdapter's rows declare.
 */
public class RecyclerItemClickListener {
    /**
     * Callback for a clicked row, given the row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
