// Stand-in for LitePal's model base class: save, saveOrUpdate and delete of one row.
package org.litepal.crud;

import org.litepal.LitePalDb;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        try {
            baseObjId = LitePalDb.save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null) return save();
        try {
            long[] ids = LitePalDb.ids(getClass(), conditions);
            if (ids.length == 0) return save();
            for (long id : ids) baseObjId = LitePalDb.save(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePalDb.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
