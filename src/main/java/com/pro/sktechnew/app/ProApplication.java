package com.pro.sktechnew.app;

import android.app.Application;

/**
 * The application. keyTarget holds the TV fragment that remote keys go to.
 */
public class ProApplication extends Application {
    /**
     * A single field for the whole process, outliving any one activity.
     */
    public Object keyTarget;
}
