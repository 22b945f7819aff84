/*
 * Holds one listed archive: its ids, title, head image, price, integer flags, category, sort
 * value, creation time, and the list of ArchiveBean messages. The Java keyword public cannot be a
 * field name, so Gson's SerializedName maps the JSON key public onto publicX. CityComparator reads
 * the private sort field directly, which a nested class is allowed to do.
 */
package com.telvoro.carfriend.entity.group;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * An archive (a saved set of club messages) as listed: pay/public/export are 0 or 1, archive holds its messages.
 */
public class ArchhiveListBean implements Serializable {
    private int id;
    private String title_id;
    private String archive_id;
    private String title;
    private String head_image;
    /**
     * price is a string while pay is an int, so price must be parsed before any arithmetic.
     */
    private String price;
    private int pay;
    @SerializedName("public")
    private int publicX;
    private int export;
    private int category_id;
    private int sort;
    private String create_time;
    private List<ArchiveBean> archive;

    public int getId() {
        return id;
    }

    public String getTitle_id() {
        return title_id;
    }

    public String getArchive_id() {
        return archive_id;
    }

    public String getTitle() {
        return title;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getPrice() {
        return price;
    }

    public int getPay() {
        return pay;
    }

    public int getPublicX() {
        return publicX;
    }

    public int getExport() {
        return export;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ArchiveBean> getArchive() {
        return archive;
    }

    public void setArchive(List<ArchiveBean> archive) {
        this.archive = archive;
    }

    /** Pinned archives (sort 1) first; otherwise the order is kept. */
    public static class CityComparator implements Comparator<ArchhiveListBean> {
        @Override
        public int compare(ArchhiveListBean a, ArchhiveListBean b) {
            // Swapping the arguments gives descending order. With sort values 0, 1, 0, the entry
            // with 1 comes first and the two 0 entries compare as equal.
            return Integer.compare(b.sort, a.sort);
        }
    }
}
