// Stand-in for com.google.firebase.inject.Provider (Firebase, not in the build).
package inject;

public interface ValueProvider {
    Object get();
}
