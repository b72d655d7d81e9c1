// Stand-in for androidx's LinearLayoutManager (not served).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public LinearLayoutManager(android.content.Context context) {}
}
