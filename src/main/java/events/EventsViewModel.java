package events;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * Hands TvActivity's events (app.json's "events") to the TV EventsFragment.
 */
public class EventsViewModel extends ViewModel {
    /**
     * Must be set before EventsFragment's onCreateView reads it.
     */
    public JSONArray events;
}
