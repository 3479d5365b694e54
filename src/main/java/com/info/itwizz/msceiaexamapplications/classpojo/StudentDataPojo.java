/*
 * Student record filled from the student table; only the first and last names have getters, which
 * MainActivity joins for the toolbar title.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class StudentDataPojo {

    private String inst_name, inst_code, stud_id, stud_name, stud_last_name, course_full_name, stud_photo, stud_email;

    public void setInst_name(String inst_name) {
        this.inst_name = inst_name;
    }

    public void setInst_code(String inst_code) {
        this.inst_code = inst_code;
    }

    public void setStud_id(String stud_id) {
        this.stud_id = stud_id;
    }

    /**
     * Read by MainActivity, together with the last name, for the toolbar title.
     */
    public String getStud_name() {
        return stud_name;
    }

    public void setStud_name(String stud_name) {
        this.stud_name = stud_name;
    }

    public String getStud_last_name() {
        return stud_last_name;
    }

    public void setStud_last_name(String stud_last_name) {
        this.stud_last_name = stud_last_name;
    }

    public void setCourse_full_name(String course_full_name) {
        this.course_full_name = course_full_name;
    }

    public void setStud_photo(String stud_photo) {
        this.stud_photo = stud_photo;
    }

    public void setStud_email(String stud_email) {
        this.stud_email = stud_email;
    }
}
