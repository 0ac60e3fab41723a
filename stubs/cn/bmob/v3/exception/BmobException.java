// Stand-in for Bmob's error type cn.bmob.v3.exception.BmobException.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
