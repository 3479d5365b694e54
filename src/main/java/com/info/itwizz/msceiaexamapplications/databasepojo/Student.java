/*
 * Room entity stored in the STUDENT_DATA table, one row per student. The row has an integer key
 * that Room generates, plus string columns for the institute, the student's id and names, the
 * course, a photo value and an email. A full constructor fills every column at once, and a
 * no-argument constructor allows building an empty row and filling it through the setters.
 */
package com.info.itwizz.msceiaexamapplications.databasepojo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "STUDENT_DATA")
public class Student {

    /**
     * With autoGenerate set, inserting a row whose key is 0 lets SQLite assign the next id.
     * Passing 0 to the full constructor therefore creates a new row instead of overwriting one.
     */
    @PrimaryKey(autoGenerate = true)
    public int student_unique_id;

    public String inst_name;

    public String inst_code;

    public String stud_id;

    public String stud_name;

    public String stud_last_name;

    public String course_full_name;

    public String stud_photo;

    public String stud_email;


    /**
     * Copies each argument into its column unchanged and does no null or format checks.
     */
    public Student(int student_unique_id, String inst_name, String inst_code,
                   String stud_id, String stud_name, String stud_last_name,
                   String course_full_name, String stud_photo, String stud_email) {
        this.student_unique_id = student_unique_id;
        this.inst_name = inst_name;
        this.inst_code = inst_code;
        this.stud_id = stud_id;
        this.stud_name = stud_name;
        this.stud_last_name = stud_last_name;
        this.course_full_name = course_full_name;
        this.stud_photo = stud_photo;
        this.stud_email = stud_email;
    }


    public Student() {
    }


    public int getStudent_unique_id() {
        return student_unique_id;
    }

    public void setStudent_unique_id(int student_unique_id) {
        this.student_unique_id = student_unique_id;
    }

    @NonNull
    public String getInst_name() {
        return inst_name;
    }

    public void setInst_name(@NonNull String inst_name) {
        this.inst_name = inst_name;
    }

    @NonNull
    public String getInst_code() {
        return inst_code;
    }

    public void setInst_code(@NonNull String inst_code) {
        this.inst_code = inst_code;
    }

    @NonNull
    public String getStud_id() {
        return stud_id;
    }

    public void setStud_id(@NonNull String stud_id) {
        this.stud_id = stud_id;
    }

    @NonNull
    public String getStud_name() {
        return stud_name;
    }

    public void setStud_name(@NonNull String stud_name) {
        this.stud_name = stud_name;
    }

    @NonNull
    public String getStud_last_name() {
        return stud_last_name;
    }

    public void setStud_last_name(@NonNull String stud_last_name) {
        this.stud_last_name = stud_last_name;
    }

    @NonNull
    public String getCourse_full_name() {
        return course_full_name;
    }

    public void setCourse_full_name(@NonNull String course_full_name) {
        this.course_full_name = course_full_name;
    }

    @NonNull
    public String getStud_photo() {
        return stud_photo;
    }

    public void setStud_photo(@NonNull String stud_photo) {
        this.stud_photo = stud_photo;
    }

    @NonNull
    public String getStud_email() {
        return stud_email;
    }

    public void setStud_email(@NonNull String stud_email) {
        this.stud_email = stud_email;
    }
}
