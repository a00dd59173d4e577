// Stand-in for the relocated greenDAO library: its unchecked exception.
package com.xiaomi.greendao;

public class DaoException extends RuntimeException {
    public DaoException(String message) {
        super(message);
    }
}
