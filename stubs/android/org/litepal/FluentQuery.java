// Stand-in for LitePal's FluentQuery: where/order/limit, then find or findFirst.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String order;
    private String limit;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.query(modelClass, conditions, order, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDb.query(modelClass, conditions, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
