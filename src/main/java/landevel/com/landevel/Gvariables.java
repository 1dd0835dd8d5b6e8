/*
 * Holds app-wide state as public static fields that activities read and write directly, with no
 * accessors or locking. A value set by one screen or background task is therefore seen by every
 * later reader in the same process. The fields cover the base addresses for the web service, file
 * uploads and stored images, values loaded after login such as the faculty record and academic
 * year, and lists and JSON arrays passed between screens. Collection fields start as empty
 * instances rather than null, so a reader can call length or size before anything has been loaded.
 */
package landevel.com.landevel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class Gvariables {

    /**
     * Base address for service calls; as a non-final static, it can be reassigned at run time.
     */
    public static String url = "https://app.school-service.example/schoolapp.svc/";                                             // Faculty web service
    public static String file_upload_url = "https://files.school-service.example/api/FileUpload/";
    public static String img_doc_url = "https://files.school-service.example/";

    /**
     * Set by Home from PK_FACULTYID of the first faculty record; null until that load succeeds.
     */
    public static String faculty_id;

    public static String faculty_image_name;
    /**
     * Home replaces this with the whole array returned for the mobile number, not only the record
     * it reads ids from.
     */
    public static JSONArray faculty_details=new JSONArray();
    /**
     * Home writes this and academic_year once per returned row, so after a load both hold the
     * values of the last row.
     */
    public static String academic_year_id;
    public static String academic_year;



    public static String leaves_list_dates;
    public static String leave_dates_for_details;
    public static  JSONArray Leaves_and_reasons=new JSONArray();
    public static JSONArray Leave_complete_idata=new JSONArray();
    public static ArrayList<String> Student_attend_data_id=new ArrayList<String>();
    public static ArrayList<String> Student_attend_data_status_absent=new ArrayList<String>();
    public static ArrayList<String> Student_attend_data_status_present=new ArrayList<String>();

    public static String Get_leave_title;
    public static String Leave_description;
    public static String Leave_fragment_id;
    public static String get_leave_id;
    public static String get_leave_type_id;
    public static JSONArray Student_attendance_data_value=new JSONArray();
    /**
     * Set by Home in yyyy-MM-dd form, using the device's default time zone.
     */
    public static String today_date;
    public static String remaining_leaves;
    public static JSONArray Faculty_leave_vlaues=new JSONArray();
    public static JSONArray Performance_chart_data=new JSONArray();
    public static String full_half;

    /**
     * A separate field from faculty_id above; Java names are case-sensitive, so writing one leaves
     * the other unchanged.
     */
    public static String Faculty_id;
    public static String mobile_IP;
    public static String mobile_IPs;


    public static ArrayList<String> leave_date_desc= new ArrayList<>();


    public static String studymaterial;
    /**
     * Home replaces this only when a news response has at least one entry, so an empty response
     * keeps the earlier data.
     */
    public static JSONArray News_data=new JSONArray();
    public static ArrayList<String> news_images=new ArrayList<>();


    public static String admin;
    public static String news_blogid;

    public static double Faculty_latitude,Faculty_longitude;

    public static String Home_loader="1";

    public static String slnag="76.65036682";
    public static String slat="12.42459050";
    public static String track_longi="76.632035";
    public static String track_lat="12.296267";
    /**
     * Home uses this both as the key for the faculty lookup and as the value saved under Unm in
     * the Login preferences; it must be set before Home is created.
     */
    public static String faculty_mob;






    public static ArrayList<String> event_month_array=new ArrayList<>();
    public static String selected_month_for_event;
    public static JSONArray event_fragment_data=new JSONArray();
    public static JSONArray events_for_particulars=new JSONArray();
    public static ArrayList<String> event_dataa__new=new ArrayList<>();
    public static ArrayList<String> event_date__new=new ArrayList<>();
    public static String event_title;
    public static String event_desc;
    public static String abbum__id;
    public static String album_title;
    public static String user_name;
    public static String user_pass;
    public static JSONArray Album_data=new JSONArray();
    /**
     * Rebuilt by Home's event task with one single-element list per event row, each holding that
     * row's trimmed date.
     */
    public static JSONArray jsonevent=new JSONArray();
    public static JSONArray Student_data=new JSONArray();
    public static String event_set_date;


    /**
     * Unlike the other class and section ids here, this one is an int.
     */
    public static int get_class_id_HW;
    public static String get_class_id_sm;
    public static String get_subject_id_sm;
    public static String get_section_id_sm;
    public static String get_section_id_HW;
    public static String student_class_id;
    public static String student_section_id;

    public static String btn_hide;
    public static ArrayList<String> morning_attend=new ArrayList<>();
    public static ArrayList<String> af_attend=new ArrayList<>();


    public static List<Date> leave_dates=new ArrayList<>();

    public static ArrayList<String> list=new ArrayList<>();


    public static String filename_response;
}
