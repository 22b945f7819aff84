// Stand-in for AMap's location fix: the point, its address names and an error code (0 = success).
package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike AMap's AMapLocation, which extends android.location.Location, this is a plain Parcelable,
 * so it cannot be passed where a Location is expected and carries no accuracy, time or provider.
 */
public class AMapLocation implements Parcelable {
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String address;
    String poiName;
    String cityCode;
    int errorCode;
    String errorInfo;

    AMapLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(province);
        out.writeString(city);
        out.writeString(district);
        out.writeString(street);
        out.writeString(address);
        out.writeString(poiName);
        out.writeString(cityCode);
        out.writeInt(errorCode);
        out.writeString(errorInfo);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation l = new AMapLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.province = in.readString();
            l.city = in.readString();
            l.district = in.readString();
            l.street = in.readString();
            l.address = in.readString();
            l.poiName = in.readString();
            l.cityCode = in.readString();
            l.errorCode = in.readInt();
            l.errorInfo = in.readString();
            return l;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
