package com.pelvario.request.result;

/** 退出登录*/
public class LoginOutResultBean extends ResultBean {
}
