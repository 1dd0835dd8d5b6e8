/*
 * Turns each named server operation into one HTTP request through a few helpers. path builds the
 * GET URL, get and post run the request, body keeps the text only for a 200 reply, and getArray
 * parses that text as a JSON array. Failures are printed and swallowed instead of thrown, so
 * callers test for an empty array or string.
 */
package landevel.com.landevel;

import java.io.File;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Client of the school web service. Every call is blocking and must run off the main thread. A GET
 * is Gvariables.url + "Operation/" + the URL-encoded arguments; a POST sends the JSON text as body.
 * Array methods give an empty array on any failure, string methods the raw body or "".
 */
public class Service {

    public JSONArray Login(String mobile, String password) { return getArray("Login", mobile, password); }

    public JSONArray faculty_details(String mob) { return getArray("faculty_details", mob); }

    public JSONArray Academic_year() { return getArray("Academic_year"); }

    public JSONArray Albums() { return getArray("Albums"); }

    public JSONArray News() { return getArray("News"); }

    public JSONArray Event_fragment_calender() { return getArray("Event_fragment_calender"); }

    public JSONArray performance(String fid, String ay) { return getArray("performance", fid, ay); }

    public JSONArray attendance_chart(String fid, String ay) { return getArray("attendance_chart", fid, ay); }

    public JSONArray absent_date(String fid, String ay) { return getArray("absent_date", fid, ay); }

    public JSONArray SelectLeaveType() { return getArray("SelectLeaveType"); }

    public JSONArray Check_reamaining_leaves(String fid, String type_id, String ay) { return getArray("Check_reamaining_leaves", fid, type_id, ay); }

    /**
     * The operation name is appended straight to the base URL, with no trailing slash or
     * arguments.
     */
    public String Add_leave(String json) { return post(Gvariables.url + "Add_leave", json, null); }

    public JSONArray my_leaves(String fid, String ay) { return getArray("my_leaves", fid, ay); }

    public JSONArray leave_list(String fid, String ay) { return getArray("leave_list", fid, ay); }

    public JSONArray leave_list_single_desc(String fid, String ay, String request_id, String date) { return getArray("leave_list_single_desc", fid, ay, request_id, date); }

    public JSONArray Student_list() { return getArray("Student_list"); }

    /**
     * Returns the raw body unparsed, unlike the array methods.
     */
    public String Check_attendance(String ay, String class_id, String section_id, String date) { return get(path("Check_attendance", ay, class_id, section_id, date)); }

    public String sent_student_attend(String json) { return post(Gvariables.url + "sent_student_attend", json, null); }

    public JSONArray get_Class() { return getArray("get_Class"); }

    public JSONArray get_subject(String class_id) { return getArray("get_subject", class_id); }

    public JSONArray get_Sectionsm(String class_id) { return getArray("get_Sectionsm", class_id); }

    public String Add_homework(String json) { return post(Gvariables.url + "Add_homework", json, null); }

    public String Add_studymaterial(String json) { return post(Gvariables.url + "Add_studymaterial", json, null); }

    /** Uploads one file to Gvariables.file_upload_url; the reply is the name the server stored it under. */
    public String upload_file(File file) {
        // The encoded file name is appended to the upload URL as is, with no separator added, and
        // the file is sent as the raw body.
        return post(Gvariables.file_upload_url + encode(file.getName()), null, file);
    }

    private String path(String operation, String... args) {
        // With no arguments the URL ends in a slash, as in url + "Academic_year/".
        StringBuilder path_url = new StringBuilder(Gvariables.url + operation + "/");
        for (int i = 0; i < args.length; i++) {
            // Each argument is encoded and the results are joined with slashes. For example,
            // ("Login", "98", "a b") gives url + "Login/98/a+b". A null argument becomes the text
            // "null".
            path_url.append(i == 0 ? "" : "/").append(encode(String.valueOf(args[i])));
        }
        return path_url.toString();
    }

    private String encode(String arg) {
        try {
            // UTF-8 is always supported, so the raw fallback is not expected to run.
            return URLEncoder.encode(arg, "UTF-8");
        } catch (Exception e) {
            return arg;
        }
    }

    private JSONArray getArray(String operation, String... args) {
        // Starts empty, so an empty array is returned for a failed request, a non-200 reply (whose
        // "" cannot be parsed) or a body that is not an array.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(get(path(operation, args)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private String get(String path_url) {
        // A new client is created per call, so nothing is shared between requests.
        HttpClient Client = new DefaultHttpClient();
        try {
            return body(Client.execute(new HttpGet(path_url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String post(String path_url, String json, File file) {
        HttpClient Client = new DefaultHttpClient();
        try {
            HttpPost httppost = new HttpPost(path_url);
            // JSON bodies are sent as UTF-8 text and file bodies as raw bytes.
            httppost.setHeader("Content-Type", file == null ? "application/json" : "application/octet-stream");
            httppost.setEntity(file == null ? new StringEntity(json, "UTF-8") : new FileEntity(file, "application/octet-stream"));
            return body(Client.execute(httppost));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String body(HttpResponse res) throws Exception {
        // Any other status yields "" instead of the error body.
        if (res.getStatusLine().getStatusCode() == 200) {
            return EntityUtils.toString(res.getEntity());
        }
        return "";
    }
}
