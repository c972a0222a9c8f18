/*
 * Pairs the userType code with a string of user data, both public.
 */
package com.elrivia.fuziprinter.event;

public class UserDataEvent {
    /**
     * userType 1登录  2详情
     */
    public int userType;
    public String userData;

    public UserDataEvent(int userType, String userData) {
        this.userType = userType;
        this.userData = userData;
    }
}
