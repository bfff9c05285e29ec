/*
 * Part of the stand-in backend (see StandInServer): users, sessions (PHPSESSID cookie, csrf token,
 * "_identity" sign-in cookie) and SMS codes, printed to the console instead of sent; the core/api/csrf and
 * user/d/... calls.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.Content.obj;

final class Accounts {

    static final class Session {
        final String csrf = token();
        String id, phone, business;
        /** Red-packet values shown to a visitor before the phone number comes, by packet. */
        final Map<String, String> offers = new HashMap<>();
    }

    static final class User {
        final String phone;
        String password, name, gender = "A", birthday = "";

        User(String phone) {
            this.phone = phone;
            name = "用户" + phone.substring(phone.length() - 4);
        }
    }

    private record Code(String purpose, String code, long expires) {}

    private final StandInServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    /** "_identity" cookie value, phone. */
    private final Map<String, String> identities = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    Accounts(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Api> routes) {
        routes.put("core/api/csrf", r -> r.none(true, r.session.csrf));
        routes.put("user/d/reg-code", r -> sendCode(r, "reg"));
        routes.put("user/d/reset-code", r -> sendCode(r, "reset"));
        routes.put("user/d/login-code", r -> sendCode(r, "login"));
        routes.put("user/d/reg-check", r -> check(r, "reg"));
        routes.put("user/d/reset-check", r -> check(r, "reset"));
        routes.put("user/d/reg", r -> setPassword(r, true));
        routes.put("user/d/reset", r -> setPassword(r, false));
        routes.put("user/d/login", this::login);
        routes.put("user/d/logout", this::logout);
        routes.put("user/d/info", this::info);
        routes.put("user/d/modify", this::modify);
    }

    /** The request's session, made (with its cookie) on first contact; "_identity" signs it in again. */
    Session session(Req r) {
        Session s = sessions.get(r.cookie("PHPSESSID"));
        if (s == null) {
            s = new Session();
            sessions.put(s.id = token(), s);
            r.setCookie("PHPSESSID", s.id, -1);
        }
        if (s.phone == null) s.phone = identities.get(r.cookie("_identity"));
        return s;
    }

    String name(String phone) {
        User u = users.get(phone);
        return u == null ? phone : u.name;
    }

    String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code();
    }

    private void sendCode(Req r, String purpose) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) r.none(false, "手机号码不正确");
        else if (purpose.equals("reg") && users.containsKey(phone)) r.none(false, "账户已经存在了");
        else if (purpose.equals("reset") && !users.containsKey(phone)) r.none(false, "账户不存在");
        else {
            Code c = new Code(purpose, String.format("%06d", server.random.nextInt(1000000)), System.currentTimeMillis() + 600_000);
            codes.put(phone, c);
            System.out.println("[stand-in server] SMS to " + phone + " (" + purpose + "): " + c.code());
            r.none(true, "发送成功");
        }
    }

    private boolean codeOk(String phone, String purpose, String code) {
        Code c = codes.get(phone);
        return c != null && c.purpose().equals(purpose) && c.code().equals(code) && c.expires() > System.currentTimeMillis();
    }

    private void check(Req r, String purpose) {
        String phone = r.p("phone");
        if (purpose.equals("reg") && users.containsKey(phone)) r.none(false, "账户已经存在了");
        else if (!codeOk(phone, purpose, r.p("code"))) r.none(false, "验证码错了");
        else r.none(true, "正确");
    }

    /** reg and reset post the same RegistrationForm fields; a reset signs the phone out everywhere. */
    private void setPassword(Req r, boolean reg) {
        String phone = r.p("RegistrationForm[phone]");
        String password = r.p("RegistrationForm[password]");
        if (reg == users.containsKey(phone)) r.none(false, reg ? "账户已经存在了" : "账户不存在");
        else if (!codeOk(phone, reg ? "reg" : "reset", r.p("RegistrationForm[code]"))) r.none(false, "短信码不正确");
        else if (password.length() < 6) r.none(false, "密码至少6位");
        else {
            users.computeIfAbsent(phone, User::new).password = password;
            codes.remove(phone);
            if (!reg) {
                identities.values().removeIf(phone::equals);
                for (Session s : sessions.values()) if (phone.equals(s.phone)) s.phone = null;
            }
            r.none(true, reg ? "注册成功了" : "重置成功了");
        }
    }

    /** Password sign-in (LoginForm) and SMS-code sign-in (LoginAppForm, which makes the account if new). */
    private void login(Req r) {
        if (r.params.containsKey("LoginAppForm[phone]")) {
            String phone = r.p("LoginAppForm[phone]");
            if (phone.equals(r.session.phone)) r.none(true, "已经登录过了");
            else if (!codeOk(phone, "login", r.p("LoginAppForm[code]"))) r.none(false, "验证码错了");
            else {
                users.computeIfAbsent(phone, User::new);
                codes.remove(phone);
                signIn(r, phone, true);
            }
            return;
        }
        User u = users.get(r.p("LoginForm[username]"));
        if (r.session.phone != null) r.none(true, "已经登录过了");
        else if (u == null || u.password == null || !u.password.equals(r.p("LoginForm[password]"))) r.none(false, "账号或密码错误，请重新输入");
        else signIn(r, u.phone, "1".equals(r.p("LoginForm[rememberMe]")));
    }

    private void signIn(Req r, String phone, boolean remember) {
        Session s = r.session;
        sessions.remove(s.id);
        sessions.put(s.id = token(), s);
        s.phone = phone;
        String identity = token();
        identities.put(identity, phone);
        r.setCookie("_identity", identity, remember ? 30 * 24 * 3600 : -1);
        r.setCookie("PHPSESSID", s.id, -1);
        r.none(true, "登录成功");
    }

    private void logout(Req r) {
        identities.remove(r.cookie("_identity"));
        r.session.phone = null;
        r.setCookie("_identity", "", 0);
        r.none(true, "登出成功");
    }

    private void info(Req r) {
        User u = users.get(r.session.phone);
        if (u == null) r.none(false, "未登录");
        else r.ok("", obj("phone", u.phone, "name", u.name, "gender", u.gender, "birthday", u.birthday));
    }

    private void modify(Req r) {
        User u = users.get(r.session.phone);
        String field = r.p("field"), value = r.p("value");
        String error = u == null ? "未登录"
                : field.equals("name") ? (value.matches("\\S{4,20}") ? null : "昵称为4到20个字符，不能有空格")
                : field.equals("gender") ? (value.matches("[MFA]") ? null : "性别不正确")
                : field.equals("birthday") ? (pastDate(value) ? null : "生日不正确")
                : "不能修改这一项";
        if (error != null) {
            r.none(false, error);
            return;
        }
        if (field.equals("name")) u.name = value;
        else if (field.equals("gender")) u.gender = value;
        else u.birthday = value;
        r.none(true, "修改成功");
    }

    private static boolean pastDate(String value) {
        try {
            return !LocalDate.parse(value).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
