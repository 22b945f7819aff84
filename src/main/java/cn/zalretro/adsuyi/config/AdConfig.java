/*
 * Holds one ad configuration: ten values fixed at construction and read through getters, plus a
 * position ID record and two keyed maps of platforms and position IDs. Those three start null and
 * are filled in later through setters. None of the stored values are checked or copied, so callers
 * share the JSONArray and map instances they pass in.
 */
package cn.zalretro.adsuyi.config;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

import java.util.Map;

import org.json.JSONArray;

public class AdConfig {
    private int adType;
    private int adCount;
    private int adStyle;
    private String title;
    private String subtitle;
    private double ratio;
    private JSONArray items;
    private String url;
    private JSONArray tags;
    private long timestamp;

    /**
     * Stays null until setPosIdInfo is called, because the constructor does not set it.
     */
    private ADSuyiPosId posIdInfo;

    /**
     * Both maps are stored as given by their setters, so later changes made by the caller show
     * through the getters.
     */
    private Map<String, ADSuyiPlatform> platforms;
    private Map<String, ADSuyiPosId> posIdMap;

    public AdConfig(int adType, int adCount, int adStyle, String title, String subtitle, double ratio, JSONArray items, String url, JSONArray tags, long timestamp) {
        this.adType = adType;
        this.adCount = adCount;
        this.adStyle = adStyle;
        this.title = title;
        this.subtitle = subtitle;
        this.ratio = ratio;
        this.items = items;
        this.url = url;
        this.tags = tags;
        this.timestamp = timestamp;
    }

    public ADSuyiPosId getPosIdInfo() {
        return posIdInfo;
    }

    public void setPosIdInfo(ADSuyiPosId posIdInfo) {
        this.posIdInfo = posIdInfo;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getRatio() {
        return ratio;
    }

    /**
     * Returns the same array passed to the constructor, so edits to it change this config's state.
     */
    public JSONArray getItems() {
        return items;
    }

    public Map<String, ADSuyiPlatform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(Map<String, ADSuyiPlatform> platforms) {
        this.platforms = platforms;
    }

    public Map<String, ADSuyiPosId> getPosIdMap() {
        return posIdMap;
    }

    public void setPosIdMap(Map<String, ADSuyiPosId> posIdMap) {
        this.posIdMap = posIdMap;
    }

    public String getUrl() {
        return url;
    }

    public JSONArray getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
