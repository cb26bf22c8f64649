/*
 * Checked exception that carries an integer error code, which stays -1 unless the int constructor
 * is used.
 */
package cn.galnerel.happyhelp.net2;

@SuppressWarnings("serial")
public class ErrorCodeException extends Exception {

    private int errorCode = -1;

    public ErrorCodeException() {
        super();
    }

    public ErrorCodeException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Exception e) {
        super(e);
    }
}
