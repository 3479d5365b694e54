/*
 * Practice section record; the count is kept as text, the form in which PracticeListAdapter joins
 * it with " Questions".
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class SectionDataPojo {

    /**
     * All four values are Strings, so no numeric parsing happens on the way to the list.
     */
    private String section_id, section_name, section_img, section_count;

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setSection_img(String section_img) {
        this.section_img = section_img;
    }

    public String getSection_count() {
        return section_count;
    }

    public void setSection_count(String section_count) {
        this.section_count = section_count;
    }
}
