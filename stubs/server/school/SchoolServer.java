/*
 * A small working replacement of the school's web service (which can't be had here), for the tests
 * and the start. It answers every operation the app calls from the seed file (stubs/server/seed.json)
 * and keeps what is posted (leave requests, student attendance, homework, study material, uploaded
 * files) in memory, so every answer is computed from data. JDK HttpServer and org.json only.
 * The images that the seed names ship in stubs/server/files and are served like uploads.
 *
 *   GET  url() + Operation + "/" + URLEncoder-encoded args...   -> JSON array text (404 if unknown)
 *   POST url() + Operation, body = JSON array of rows            -> true / false
 *   POST fileUploadUrl() + encoded file name, body = bytes       -> stored name (text)
 *   GET  imgDocUrl() + stored name                               -> the bytes, or 404
 */
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.stream.Stream;

public class SchoolServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String SVC = "/schoolapp.svc/", UPLOAD = "/api/FileUpload/", FILES = "/files/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextRequestId = 1;

    /** Binds host on a free port, loads a fresh copy of stubs/server/seed.json and starts serving. */
    public static SchoolServer start(String host) {
        return start(host, DEFAULT_SEED);
    }

    public static SchoolServer start(String host, String seedPath) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
            SchoolServer server = new SchoolServer(host, new JSONObject(text));
            Path shipped = Paths.get(seedPath).resolveSibling("files");
            if (Files.isDirectory(shipped)) {
                try (Stream<Path> walk = Files.walk(shipped)) {
                    for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                        server.upload(shipped.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
                    }
                }
            }
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("school server could not start: " + e, e);
        }
    }

    private SchoolServer(String host, JSONObject seed) throws IOException {
        this.seed = seed;
        for (String t : new String[]{"leave", "attendance", "homework", "studymaterial"}) tables.put(t, new ArrayList<JSONObject>());
        server = HttpServer.create(new InetSocketAddress(host, 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "school-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it:
        // start it from a daemon thread so a server nobody stopped never holds the JVM open.
        Thread starter = new Thread(server::start, "school-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        base = "http://" + host + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String url() { return base + SVC; }
    public String fileUploadUrl() { return base + UPLOAD; }
    public String imgDocUrl() { return base + FILES; }

    /** Copies of the stored rows of "leave", "attendance", "homework" or "studymaterial". */
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> rows = tables.get(table);
        if (rows != null) for (JSONObject r : rows) out.add(copy(r));
        return out;
    }

    /** An uploaded file's bytes (by its stored name), or null. */
    public synchronized byte[] file(String name) {
        byte[] b = files.get(name);
        return b == null ? null : b.clone();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String raw = ex.getRequestURI().getRawPath();
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            Object answer = null;
            if (raw.startsWith(SVC)) {
                answer = service(raw.substring(SVC.length()), body);
            } else if (post && raw.startsWith(UPLOAD)) {
                answer = upload(decode(raw.substring(UPLOAD.length())), body);
                type = "text/plain; charset=utf-8";
            } else if (!post && raw.startsWith(FILES)) {
                String name = ex.getRequestURI().getPath().substring(FILES.length());
                synchronized (this) {
                    if (!files.containsKey(name)) name = decodeSegments(raw.substring(FILES.length()));
                    answer = files.get(name);
                }
                String guess = URLConnection.guessContentTypeFromName(name);
                type = guess != null ? guess : "application/octet-stream";
            }
            if (answer == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                out = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object service(String rest, byte[] body) throws Exception {
        List<String> parts = new ArrayList<>(Arrays.asList(rest.split("/", -1)));
        String op = decode(parts.remove(0));
        while (!parts.isEmpty() && parts.get(parts.size() - 1).isEmpty()) parts.remove(parts.size() - 1);
        String[] a = new String[Math.max(parts.size(), 5)];
        Arrays.fill(a, "");
        for (int i = 0; i < parts.size(); i++) a[i] = decode(parts.get(i));
        String text = new String(body, StandardCharsets.UTF_8);
        synchronized (this) {
            return answer(op, a, text);
        }
    }

    private synchronized String upload(String name, byte[] body) {
        if (name.isEmpty()) name = "file";
        String stored = name;
        int slash = name.lastIndexOf('/') + 1;
        for (int n = 1; files.containsKey(stored); n++) stored = name.substring(0, slash) + n + "_" + name.substring(slash);
        files.put(stored, body);
        return stored;
    }

    // ---- the operations ----

    private Object answer(String op, String[] a, String body) throws JSONException {
        switch (op) {
            case "Login":
                return withoutPassword(where(seed("faculty"), "FCTY_MOBILENO", a[0], "FCTY_PASSWORD", a[1]));
            case "faculty_details":
                return withoutPassword(where(seed("faculty"), "FCTY_MOBILENO", a[0]));
            case "Academic_year":
                return array(seed("academic_year"));
            case "Albums":
                return array(seed("albums"));
            case "News":
                return array(seed("news"));
            case "SelectNEWS_DET_BY_FK":
                return pick(where(seed("news_images"), "FK_NWSID", a[0]), "NWSIMG");
            case "Event_fragment_calender":
                return array(seed("events"));
            case "performance":
                return performance(a[0], a[1]);
            case "attendance_chart": {
                List<JSONObject> days = where(seed("faculty_attendance"), "FK_FACULTY_ID", a[0], "FK_AY_ID", a[1]);
                JSONArray out = new JSONArray();
                if (days.isEmpty()) return out;
                int absent = where(days, "STATUS", "A").size();
                return out.put(row("TOTALPRESENT", days.size() - absent, "TOTALABSENT", absent, "TOTALDAYS", days.size()));
            }
            case "absent_date": {
                JSONArray out = new JSONArray();
                for (JSONObject d : where(seed("faculty_attendance"), "FK_FACULTY_ID", a[0], "FK_AY_ID", a[1], "STATUS", "A")) {
                    String[] ymd = d.optString("FACULTY_ATTND_DATE").split("-");
                    out.put(row("FACULTY_ATTND_DATE", ymd[1] + "/" + ymd[2] + "/" + ymd[0] + " 00:00:00"));
                }
                return out;
            }
            case "SelectLeaveType":
                return pick(seed("leave_types"), "LEAVE_MASTER_NAME", "FK_LEAVE_MASTER_ID");
            case "Check_reamaining_leaves": {
                List<JSONObject> type = where(seed("leave_types"), "FK_LEAVE_MASTER_ID", a[1]);
                if (type.isEmpty()) return new JSONArray();
                int used = where(table("leave"), "FK_FACULTY_ID", a[0], "FK_LEAVE_MASTER_ID", a[1], "FK_AY_ID", a[2]).size();
                int allowance = Integer.parseInt(type.get(0).optString("ALLOWANCE", "0").trim());
                return new JSONArray().put(row("REMAINING_LEAVE", allowance - used));
            }
            case "Add_leave": {
                List<JSONObject> rows = parseRows(body);
                if (rows.isEmpty()) return "false";
                String id = String.valueOf(nextRequestId++);
                for (JSONObject r : rows) table("leave").add(r.put("APPLY_LEAVE_REQUEST_ID", id));
                return "true";
            }
            case "my_leaves": {
                List<JSONObject> mine = where(table("leave"), "FK_FACULTY_ID", a[0], "FK_AY_ID", a[1]);
                JSONArray out = new JSONArray();
                for (JSONObject t : seed("leave_types")) {
                    List<JSONObject> of = where(mine, "FK_LEAVE_MASTER_ID", t.optString("FK_LEAVE_MASTER_ID"));
                    out.put(row("LEAVETYPE", t.optString("LEAVE_MASTER_NAME"), "TOTALLEAVES", of.size(),
                            "TOTALLEAVEPENDING", where(of, "APPLY_LEAVE_STATUS", "0").size(),
                            "TOTALLEAVEAPPROVED", where(of, "APPLY_LEAVE_STATUS", "1").size()));
                }
                return out;
            }
            case "leave_list": {
                Map<String, JSONObject> first = new LinkedHashMap<>();
                for (JSONObject r : where(table("leave"), "FK_FACULTY_ID", a[0], "FK_AY_ID", a[1])) {
                    if (!first.containsKey(r.optString("APPLY_LEAVE_REQUEST_ID"))) first.put(r.optString("APPLY_LEAVE_REQUEST_ID"), r);
                }
                JSONArray out = new JSONArray();
                for (JSONObject r : first.values()) {
                    List<JSONObject> type = where(seed("leave_types"), "FK_LEAVE_MASTER_ID", r.optString("FK_LEAVE_MASTER_ID"));
                    out.put(row("APPLY_LEAVE_REQUEST_ID", r.optString("APPLY_LEAVE_REQUEST_ID"),
                            "LEAVETYPE", type.isEmpty() ? "" : type.get(0).optString("LEAVE_MASTER_NAME"),
                            "LEAVESTATUS", status(r), "APPLY_LEAVE_DATE", r.optString("APPLY_LEAVE_DATE"),
                            "APPLY_LEAVE_REASON", r.optString("APPLY_LEAVE_REASON")));
                }
                return out;
            }
            case "leave_list_single_desc": {
                // a[3] is the request's first date (yyyy-MM-dd): accepted, the request id decides.
                JSONArray out = new JSONArray();
                for (JSONObject r : where(table("leave"), "APPLY_LEAVE_REQUEST_ID", a[2])) {
                    out.put(row("APPLY_LEAVE_DATE", r.optString("APPLY_LEAVE_DATE"),
                            "APPLY_LEAVE_REASON", r.optString("APPLY_LEAVE_REASON"), "LEAVESTATUS", status(r)));
                }
                return out;
            }
            case "Student_list": {
                List<JSONObject> faculty = seed("faculty");
                if (faculty.isEmpty()) return new JSONArray();
                return pick(where(seed("students"), "FK_STUD_ROLL_ADMISSION_CLASS", faculty.get(0).optString("FK_CLASS_ID"),
                                "FK_STUD_ROLL_ADMISSION_SECTION", faculty.get(0).optString("FK_SECTION_ID")),
                        "PK_STUD_ROLL_ID", "ADMISSION_NAME", "FK_STUD_ROLL_ADMISSION_CLASS", "FK_STUD_ROLL_ADMISSION_SECTION");
            }
            case "Check_attendance":
                return where(table("attendance"), "FK_STUD_ATTEND_AY_ID", a[0], "FK_STUD_ATTEND_CLASS_ID", a[1],
                        "FK_STUD_ATTEND_SECTION_ID", a[2], "STUD_ATTEND_DATE", a[3]).isEmpty() ? "\"false\"" : "\"true\"";
            case "sent_student_attend":
                return store("attendance", body);
            case "Add_homework":
                return store("homework", body);
            case "Add_studymaterial":
                return store("studymaterial", body);
            case "get_Class":
                return pick(seed("classes"), "CLASS_NAME", "PK_CLASS_ID");
            case "get_subject":
                return pick(where(seed("subjects"), "FK_CLASS_ID", a[0]), "SUBJECTMASTER_NAME", "FK_SUBJECTMASTER_ID");
            case "get_Sectionsm":
                return pick(where(seed("sections"), "FK_CLASS_ID", a[0]), "SECTION_NAME", "FK_SECTION_ID");
            default:
                return null;
        }
    }

    /** Per class/section/subject of that faculty and year: sum obtained / sum max * 100, 2 decimals. */
    private JSONArray performance(String fid, String ay) throws JSONException {
        Map<String, double[]> sums = new LinkedHashMap<>();
        Map<String, JSONObject> firstRow = new HashMap<>();
        for (JSONObject m : where(seed("marks"), "FK_FACULTY_ID", fid, "FK_AY_ID", ay)) {
            String key = m.optString("FK_CLASS_ID") + "|" + m.optString("FK_SECTION_ID") + "|" + m.optString("FK_SUBJECTMASTER_ID");
            double[] s = sums.get(key);
            if (s == null) { sums.put(key, s = new double[2]); firstRow.put(key, m); }
            s[0] += Double.parseDouble(m.optString("MARKS_OBTAINED", "0"));
            s[1] += Double.parseDouble(m.optString("MAX_MARKS", "0"));
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JSONObject m = firstRow.get(e.getKey());
            double pct = e.getValue()[1] == 0 ? 0 : e.getValue()[0] / e.getValue()[1] * 100;
            out.put(row("CLASS_NAME", name("classes", "PK_CLASS_ID", m.optString("FK_CLASS_ID"), "CLASS_NAME"),
                    "SECTION_NAME", name("sections", "FK_SECTION_ID", m.optString("FK_SECTION_ID"), "SECTION_NAME"),
                    "SUBJECT_NAME", name("subjects", "FK_SUBJECTMASTER_ID", m.optString("FK_SUBJECTMASTER_ID"), "SUBJECTMASTER_NAME"),
                    "PERCENTAGE", new BigDecimal(pct).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
        }
        return out;
    }

    private String store(String table, String body) {
        List<JSONObject> rows = parseRows(body);
        table(table).addAll(rows);
        return rows.isEmpty() ? "false" : "true";
    }

    // ---- helpers ----

    private static String status(JSONObject leave) {
        return "1".equals(leave.optString("APPLY_LEAVE_STATUS").trim()) ? "Approved" : "Pending";
    }

    private List<JSONObject> table(String name) {
        return tables.get(name);
    }

    private List<JSONObject> seed(String name) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray arr = seed.optJSONArray(name);
        if (arr != null) for (int i = 0; i < arr.length(); i++) if (arr.optJSONObject(i) != null) out.add(arr.optJSONObject(i));
        return out;
    }

    /** Rows whose fields equal the given key/value pairs (compared as trimmed text). */
    private static List<JSONObject> where(List<JSONObject> rows, String... kv) {
        List<JSONObject> out = new ArrayList<>();
        next:
        for (JSONObject r : rows) {
            for (int i = 0; i < kv.length; i += 2) {
                if (!r.optString(kv[i]).trim().equals(kv[i + 1] == null ? "" : kv[i + 1].trim())) continue next;
            }
            out.add(r);
        }
        return out;
    }

    private String name(String table, String idKey, String id, String nameKey) {
        List<JSONObject> r = where(seed(table), idKey, id);
        return r.isEmpty() ? "" : r.get(0).optString(nameKey);
    }

    /** New rows holding only the given keys, values as text. */
    private static JSONArray pick(List<JSONObject> rows, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = new JSONObject();
            for (String k : keys) o.put(k, r.optString(k));
            out.put(o);
        }
        return out;
    }

    private static JSONArray array(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) out.put(copy(r));
        return out;
    }

    private static JSONArray withoutPassword(List<JSONObject> rows) {
        JSONArray out = array(rows);
        for (int i = 0; i < out.length(); i++) out.optJSONObject(i).remove("FCTY_PASSWORD");
        return out;
    }

    /** A row from key/value pairs; every value as text (ids and counts are integer text). */
    private static JSONObject row(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The posted rows: a JSON array of objects (a single object is taken as one row); none if unparsable. */
    private static List<JSONObject> parseRows(String body) {
        List<JSONObject> out = new ArrayList<>();
        String t = body == null ? "" : body.trim();
        try {
            if (t.startsWith("{")) {
                out.add(new JSONObject(t));
            } else if (t.startsWith("[")) {
                JSONArray arr = new JSONArray(t);
                for (int i = 0; i < arr.length(); i++) if (arr.optJSONObject(i) != null) out.add(copy(arr.optJSONObject(i)));
            }
        } catch (JSONException e) {
            out.clear();
        }
        return out;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static String decodeSegments(String raw) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String[] segs = raw.split("/", -1);
        for (int i = 0; i < segs.length; i++) sb.append(i > 0 ? "/" : "").append(decode(segs[i]));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
