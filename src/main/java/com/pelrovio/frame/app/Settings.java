package com.pelrovio.frame.app;

/**
 * The server addresses of res/values/settings.xml; a Java system property of the same name
 * overrides one.
 */
public class Settings {

    public static String get(String name) {
        String value = System.getProperty(name);
        if (value != null) {
            return value;
        }
        int id = App.getContext().getResources().getIdentifier(name, "string", App.getContext().getPackageName());
        return App.getContext().getString(id);
    }
}
