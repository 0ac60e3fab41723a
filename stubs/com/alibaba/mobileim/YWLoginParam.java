// Stand-in for the IM kit's login parameters com.alibaba.mobileim.YWLoginParam (the stand-in login
// checks nothing).
package com.alibaba.mobileim;

public class YWLoginParam {
    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam();
    }
}
