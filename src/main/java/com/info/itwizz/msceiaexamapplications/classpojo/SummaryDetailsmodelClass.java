/*
 * Mutable record of one answered question: its id, its question text and a separate
 * questionMarathi text, the selected and corrected answer ids, and a date-time. Every value is a
 * string behind a plain getter and setter.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class SummaryDetailsmodelClass {

    /**
     * All six fields start as null and no setter rejects null. Code comparing selectedAnswerId
     * with correctedAnswerId must allow for missing values, and dateTime is never parsed here.
     */
    private String dateTime, id, question, selectedAnswerId, correctedAnswerId,questionMarathi;

    public String getQuestionMarathi() {
        return questionMarathi;
    }

    public void setQuestionMarathi(String questionMarathi) {
        this.questionMarathi = questionMarathi;
    }

    public String getCorrectedAnswerId() {
        return correctedAnswerId;
    }

    public void setCorrectedAnswerId(String correctedAnswerId) {
        this.correctedAnswerId = correctedAnswerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    public String getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
