// Stand-in for the Router library's RouteBundleExtras: the extras and start options of one route, Parcelable so an interceptor can pass them on.
package com.lzh.nonview.router.extras;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RouteBundleExtras implements Parcelable {
    public Bundle extras = new Bundle();
    public int requestCode = -1;
    public int flags;
    public int enterAnim = -1;
    public int exitAnim = -1;

    public RouteBundleExtras() {
    }

    protected RouteBundleExtras(Parcel in) {
        extras = in.readBundle(getClass().getClassLoader());
        requestCode = in.readInt();
        flags = in.readInt();
        enterAnim = in.readInt();
        exitAnim = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
        dest.writeInt(requestCode);
        dest.writeInt(this.flags);
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteBundleExtras> CREATOR = new Creator<RouteBundleExtras>() {
        @Override
        public RouteBundleExtras createFromParcel(Parcel in) {
            return new RouteBundleExtras(in);
        }

        @Override
        public RouteBundleExtras[] newArray(int size) {
            return new RouteBundleExtras[size];
        }
    };
}
