/*
 * Holds one record of four string values that Gson fills from the JSON keys FIELD1 to FIELD4, read
 * and replaced through plain getters and setters.
 */
package com.zalvino.allnewspapers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Each SerializedName ties the field to its uppercase JSON key; a key absent from the JSON
     * leaves the field null.
     */
    @SerializedName("FIELD1")
    @Expose
    private String field1;

    @SerializedName("FIELD2")
    @Expose
    private String field2;

    @SerializedName("FIELD3")
    @Expose
    private String field3;

    @SerializedName("FIELD4")
    @Expose
    private String field4;

    public String getFIELD1() {
        return field1;
    }

    public void setFIELD1(String field1) {
        this.field1 = field1;
    }

    public String getFIELD2() {
        return field2;
    }

    public void setFIELD2(String field2) {
        this.field2 = field2;
    }

    public String getFIELD3() {
        return field3;
    }

    public void setFIELD3(String field3) {
        this.field3 = field3;
    }

    public String getFIELD4() {
        return field4;
    }

    public void setFIELD4(String field4) {
        this.field4 = field4;
    }

}
