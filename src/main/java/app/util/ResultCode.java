/*
 * Holds one integer code, fixed at construction.
 */
package app.util;

public final class ResultCode {

    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
