package cn.zalretro.adsuyi.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.internal.database.callback.QueryCallback;
import cn.zalretro.adsuyi.database.model.ClickRecord;
import cn.zalretro.adsuyi.device.AdPlatformManager;
import cn.zalretro.adsuyi.internal.util.EnvironmentChecker;
import cn.zalretro.adsuyi.internal.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClickLimitManager {

    private static volatile ClickLimitManager instance;
    private Map<String, ClickRecord> records = new HashMap<>();
    private boolean clickLoaded;
    private volatile boolean clickReady;
    private String deviceId;
    private int frequencyLimit;

    private ClickLimitManager() {
        deviceId = TimeUtil.getDate();
    }

    public static ClickLimitManager getInstance() {
        if(instance == null) {
            synchronized (ClickLimitManager.class) {
                if(instance == null) {
                    instance = new ClickLimitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 频次限制
     */
    public void setFrequencyLimit(int frequencyLimit) {
        this.frequencyLimit = frequencyLimit;
    }

    /**
     * 可以显示
     */
    public boolean canShowPos(String posId) {
        ADSuyiPosId adSuyiPosId = AdPlatformManager.getInstance().getAdPosId(posId);
        return canShow(adSuyiPosId);
    }

    /**
     * 可以显示
     */
    public boolean canShow(ADSuyiPosId adSuyiPosId) {
        if(adSuyiPosId == null || adSuyiPosId.isLocalData()) {
            return false;
        }
        if(!adSuyiPosId.needClick()) {
            return false;
        }
        //频次限制
        if(!EnvironmentChecker.isAllowed(frequencyLimit)) {
            return false;
        }
        if(clickLoaded && !clickReady) {
            return false;
        }
        //开始检测
        ClickRecord clickRecord = records.get(adSuyiPosId.getPosId());
        if(clickRecord == null) {
            clickRecord = new ClickRecord(adSuyiPosId.getPosId());
            records.put(adSuyiPosId.getPosId(), clickRecord);
        }
        deviceId = TimeUtil.getDate();
        return deviceId != null && !deviceId.equals(clickRecord.getFreDate());
    }

    /**
     * 加载点击记录
     */
    public void loadRecords(ADSuyiPosId adSuyiPosId) {
        if(adSuyiPosId == null || !adSuyiPosId.needClick()) {
            return;
        }
        if(clickLoaded) {
            return;
        }
        clickLoaded = true;
        DbManager.getInstance().query("sp_click", null, null, null, new QueryCallback() {
            @Override
            public void onRow(Cursor cursor) {
                ClickRecord clickRecord = new ClickRecord();
                clickRecord.setPosId(cursor.getString(cursor.getColumnIndex("pos_id")));
                clickRecord.setFreDate(cursor.getString(cursor.getColumnIndex("fre_date")));
                records.put(clickRecord.getPosId(), clickRecord);
            }

            @Override
            public void onComplete() {
                clickReady = true;
            }
        });
    }

    /**
     * 保存记录
     */
    public void saveRecord(String posId) {
        try {
            ClickRecord clickRecord = records.get(posId);
            if(clickRecord == null) {
                return;
            }
            deviceId = TimeUtil.getDate();
            clickRecord.setFreDate(deviceId);
            List<ContentValues> temp = new ArrayList<>();
            ContentValues values = new ContentValues();
            values.put("pos_id", clickRecord.getPosId());
            values.put("fre_date", clickRecord.getFreDate());
            temp.add(values);
            DbManager.getInstance().insertRecords("sp_click", temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
