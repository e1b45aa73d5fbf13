package com.pro.sktechnew;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.ui.ConfigStrings;
import com.pro.sktechnew.app.ProApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appStartsWithItsResourcesAtTheFirstCommitsNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(ProApplication.class, context.getClass());
        assertEquals(context.getString(R.string.app_name), context.getString(ConfigStrings.app_name));
    }
}
