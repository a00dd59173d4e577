/*
 * Immutable account record that crosses activity and process boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录得到的账号：uid、会话与昵称。
 */
public class MiAccountInfo implements Parcelable {
    private final String uid;
    private final String sessionId;
    private final String nikename;

    public MiAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }

    protected MiAccountInfo(Parcel in) {
        // Reads in the order writeToParcel writes: uid, session id, then nickname. Changing one
        // side without the other silently swaps fields.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNikename() {
        return nikename;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(sessionId);
        dest.writeString(nikename);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a parcel, one object
     * at a time or as a typed array.
     */
    public static final Creator<MiAccountInfo> CREATOR = new Creator<MiAccountInfo>() {
        @Override
        public MiAccountInfo createFromParcel(Parcel in) {
            return new MiAccountInfo(in);
        }

        @Override
        public MiAccountInfo[] newArray(int size) {
            return new MiAccountInfo[size];
        }
    };
}
