/*
 * Holds one row of list data as plain strings, filled either by a constructor or by one of the
 * list-specific filler methods, each of which routes its arguments into the shared fields such as
 * title, des, year, id, ask_qsn_id, ans_id and ntype. Screens read those fields back through the
 * getters, so what a field means depends on which filler built the object. isSelected is a
 * separate boolean flag, toggled through setSelected and getSelected.
 */
package landevel.com.landevel;

import java.util.Date;

public class Assignment {
    private String title;
    private String des;
    private String id;
    private String year;
    private String desc;
    private String sdate;
    private String file_name;
    private String ans_id;
    private Date years;
    private String ntype;
    private String selected;
    private boolean isSelected;
    private String ask_qsn_id;
    private String text;
    public Assignment() { }

    /**
     * The third argument is stored in file_name, so it comes back from getfile, not from getdate.
     */
    public Assignment(String title, String des, String year) {
        this.title = title;
        this.des = des;
        this.file_name = year;
    }

    public Assignment(String title, String des, String year,String desc) {
        this.title = title;
        this.des = des;
        this.year=year;
        this.desc=desc;
    }

    /**
     * Overwrites title, year, ask_qsn_id and des in place, so calling it on an existing object
     * replaces whatever an earlier filler stored in those fields.
     */
    public void ask_qsn_list(String ask_qsn_id, String title, String  year, String des) {
        this.title = title;
        this.year=year;
        this.ask_qsn_id=ask_qsn_id;
        this.des=des;
    }
    /**
     * The arguments cross over: the first lands in des and the second in title, so gettitle
     * returns the second argument.
     */
    public void student_list(String title, String  year) {
       this.des = title;
        this.title=year;
    }
    /**
     * Mapping is first to des, second to title, third to id and fourth to year, which getdate
     * returns.
     */
    public void leave_list(String title, String  year,String des,String dr) {
       this.des = title;
        this.title=year;
        this.id=des;
        this.year=dr;
    }
    /**
     * Mapping is first to des, second to title, third to ask_qsn_id and fourth to id.
     */
    public void student_attend_list(String title, String  year,String des,String dr) {
       this.des = title;
        this.title=year;
        this.ask_qsn_id=des;
        this.id=dr;
    }
    /**
     * The first argument goes to year (read by getdate) and the second to title.
     */
    public void event_list(String title, String  year,String des) {
       this.year = title;
        this.title=year;
        this.des=des;
    }
    public void date_list(String title) {
       this.year = title;
    }
    /**
     * des is built by prefixing the fourth argument with "By: ", so "3h" is stored as "By: 3h".
     */
    public void ans_list(String ans_id, String title, String  year, String hour) {
        this.title = title;
        this.year=year;
        this.ans_id=ans_id;
        this.des="By: "+hour;
    }
    /**
     * The second argument goes to ntype, read by getntype, and the third to des.
     */
    public void notification(String title, String ntype, String desc, String year) {
        this.title = title;
       this.des=desc;
        this.year=year;
       this.ntype=ntype;
    }

    /**
     * Same routing as ans_list, except that des takes the fourth argument unchanged, with no
     * prefix.
     */
    public void qsn_ans_list(String ans_id, String title, String  year, String hour) {
        this.title = title;
        this.year=year;
        this.ans_id=ans_id;
        this.des=hour;
    }
    public void Leave_list(String title,String hour) {
        this.title = title;

        this.des=hour;
    }
    public Assignment(String id, String title) {
        this.title = title;
        this.id = id;
    }

    public Assignment(String id, String title, String des, String year,String desc,String sdate) {
        this.id = id;
        this.title = title;
        this.des = des;
        this.year=year;
        this.desc=desc;
        this.sdate=sdate;
    }

    public String gettitle() {
        return title;
    }
    public String getntype() {
        return ntype;
    }

    public void setntype(String ntype) {
        this.ntype = ntype;
    }

    public void settitle(String title) {
        this.title = title;
    }
    /**
     * getdate and setdate read and write the string field year; the Date field years is not
     * touched.
     */
    public String getdate() {
        return year;
    }

    public void setdate(String title) {
        this.year = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getId() {
        return id;
    }

    public void setId(String des) {
        this.des = des;
    }
    public String getdesc() {
        return desc;
    }

    public void setdesc(String title) {
        this.desc = title;
    }
    public String getsdate() {
        return sdate;
    }

    public void setsdate(String desc) {
        this.sdate = desc;
    }
    public String getfile() {
        return file_name;
    }

    public void setfile(String title) {
        this.file_name = title;
    }
    public String get_ask_qsn_id() {
        return ask_qsn_id;
    }
    public void set_ask_qsn_id(String id) {
        this.ask_qsn_id = id;
    }
    /**
     * Returns the boolean isSelected, not the string field selected.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
