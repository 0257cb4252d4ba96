/*
 * Immutable pair of an integer code and a message, built only through the ofCodeN factories
 * because the constructor is private. Each factory fixes the number found in its name, and there
 * is no factory for 2.
 */
package com.obtador.tax;

public class ErrorCode {

    private final int code;
    private final String message;

    public static ErrorCode ofCode0(String message) {
        return new ErrorCode(0, message);
    }

    public static ErrorCode ofCode1(String message) {
        return new ErrorCode(1, message);
    }

    public static ErrorCode ofCode3(String message) {
        return new ErrorCode(3, message);
    }

    public static ErrorCode ofCode4(String message) {
        return new ErrorCode(4, message);
    }

    public static ErrorCode ofCode5(String message) {
        return new ErrorCode(5, message);
    }

    public static ErrorCode ofCode6(String message) {
        return new ErrorCode(6, message);
    }

    private ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Used in log output, for example ofCode1("NO BANNER CONTENT") prints "ErrorCode is 1,
     * Messsage is NO BANNER CONTENT".
     */
    @Override
    public String toString() {
        return "ErrorCode is " + code + ", Messsage is " + getMessage();
    }
}
