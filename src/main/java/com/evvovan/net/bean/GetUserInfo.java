package com.evvovan.net.bean;

/**
 * Data of /user/d/info: the logged-in user. gender is "M", "F" or "A" (the account screens
 * show it as 男, 女 or nothing); birthday is text and may be empty.
 */
public class GetUserInfo {

    private String phone;
    private String name;
    private String gender;
    private String birthday;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
