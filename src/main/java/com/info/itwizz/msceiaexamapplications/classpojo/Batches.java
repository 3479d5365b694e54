/*
 * Mutable holder for a batch's name and id, both plain strings set and read through getters and
 * setters that do no checking.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class Batches  {

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    String BatchName;
    String BatchId;
}
