// Stand-in for the Alibaba SDK's media service com.alibaba.sdk.android.media.MediaService: the
// HTTP-DNS and log switches have nothing to switch here.
package com.alibaba.sdk.android.media;

public class MediaService {
    public static void enableHttpDNS() {
    }

    public static void enableLog() {
    }
}
