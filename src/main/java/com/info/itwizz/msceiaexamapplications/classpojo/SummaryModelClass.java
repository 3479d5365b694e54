/*
 * Mutable record of one test result; every field is a String, so the counts and time must be
 * formatted before they are set.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class SummaryModelClass {

    /**
     * Values arrive already formatted; SummaryAdapter only adds labels.
     */
    private String correctAnswer, wrongAnswer, testResult, currentTime;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
