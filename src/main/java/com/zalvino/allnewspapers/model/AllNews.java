/*
 * Gson model of the language-keyed JSON: each of the keys Gujarati, Hindi and English maps to a
 * Language whose data array becomes a list of Datum. Gson fills the private fields by reflection,
 * and a key absent from the JSON leaves its getter returning null.
 */
package com.zalvino.allnewspapers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole of convertcsv.json: one list of papers for each language.
 */
public class AllNews {

    @SerializedName("Gujarati")
    @Expose
    private Language gujarati;

    @SerializedName("Hindi")
    @Expose
    private Language hindi;

    @SerializedName("English")
    @Expose
    private Language english;

    public Language getGujarati() {
        return gujarati;
    }

    public Language getHindi() {
        return hindi;
    }

    public Language getEnglish() {
        return english;
    }

    public static class Language {

        /**
         * An empty array, as the test's stored JSON gives for Gujarati and Hindi, yields an empty
         * list; a missing data key yields null.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }
}
