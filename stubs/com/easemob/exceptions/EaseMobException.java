// Stand-in for the EaseMob chat SDK's EaseMobException: thrown when a message attribute is missing or unreadable.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
