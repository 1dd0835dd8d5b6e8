package landevel.com.landevel;

/**
 * Element type of AttendanceAdapter.imageModelArrayList.
 */
public class Model {
}
