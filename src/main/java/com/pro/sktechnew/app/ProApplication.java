package com.pro.sktechnew.app;

import android.app.Application;

/**
 * The application. sessionToken holds the TV fragment that remote keys go to.
 */
public class ProApplication extends Application {
    public Object sessionToken;
}
