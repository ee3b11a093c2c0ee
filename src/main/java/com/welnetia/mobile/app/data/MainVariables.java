/*
 * Two mutable static strings shared app-wide; because they are not final, tests can repoint
 * config_url before a screen reads it.
 */
package com.welnetia.mobile.app.data;

public class MainVariables {

    // A placeholder: put the publisher's own IronSource app key here.
    public static String ironsource_api = "YOUR_IRONSOURCE_APP_KEY";

    // Where MenuActivity fetches the "More" button's config from.
    public static String config_url = "https://config-host.example/valorant.json";
}
