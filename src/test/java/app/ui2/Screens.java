package app.ui2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StyleIds;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part: a themed activity, the backend's files, the rows shown. */
public final class Screens {

    static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup, because AppCompat views inflated in onCreate require
        // it.
        c.get().setTheme(StyleIds.AppTheme);
        return c.setup().get();
    }

    static void show(AppCompatActivity activity, Fragment fragment) {
        // commitNow, so the fragment's view and binding exist on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    static String data(String name) throws Exception {
        // The path is relative to the working directory of the test run.
        return new String(Files.readAllBytes(new File("stubs/backend/data/" + name).toPath()));
    }

    /** path -> body; others (logos) 404. */
    static Dispatcher serve(String path, int code, String body) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Exact match on the request path, query included. Anything else gets a 404.
                return path.equals(request.getPath()) ? new MockResponse().setResponseCode(code).setBody(body)
                        : new MockResponse().setResponseCode(404);
            }
        };
    }

    public static List<String> rows(RecyclerView list, int textId) {
        // Runs posted main-thread work so adapter updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows become children only after an explicit measure and layout at 1080 by 4000 px. Rows
        // below 4000 px are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        System.out.println("The list shows " + texts);
        return texts;
    }
}
