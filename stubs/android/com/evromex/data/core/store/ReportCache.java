// Stand-in for the evromex data-report module's report cache, which is not served: keeps what was uploaded in memory.
package com.evromex.data.core.store;

import com.evromex.data.core.bean.CacheItem;
import com.evromex.data.core.bean.CacheRecord;

import java.util.ArrayList;
import java.util.List;

public class ReportCache {
    private static final ReportCache INSTANCE = new ReportCache();
    private final List<CacheItem> items = new ArrayList<>();
    private final List<CacheRecord> records = new ArrayList<>();

    public static ReportCache getInstance() {
        return INSTANCE;
    }

    public synchronized void saveCacheItems(List<CacheItem> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public synchronized void saveCacheRecords(List<CacheRecord> records) {
        if (records != null) {
            this.records.addAll(records);
        }
    }
}
