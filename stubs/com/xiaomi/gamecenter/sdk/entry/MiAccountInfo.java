// Stand-in for the Xiaomi game SDK's signed-in account; the stand-in never signs in, so it holds no uid.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private String uid;

    public String getUid() {
        return uid;
    }
}
