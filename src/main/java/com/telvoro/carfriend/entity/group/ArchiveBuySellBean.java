package com.telvoro.carfriend.entity.group;

import java.io.Serializable;

/** A purchase or sale of an archive: the archive and its price or amount (in beans). */
public class ArchiveBuySellBean implements Serializable {
    private ArchhiveListBean archive;
    private String price;
    private String amount;

    public ArchhiveListBean getArchive() {
        return archive;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }
}
