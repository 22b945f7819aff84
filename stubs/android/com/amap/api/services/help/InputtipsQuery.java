// Stand-in for AMap's input-tips query: the typed keyword and a city.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    /** Tips are not limited to the city here: the device's geocoder takes no city. */
    public void setCityLimit(boolean limit) {
    }
}
