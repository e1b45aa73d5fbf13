// Stand-in for androidx.recyclerview.widget.AdapterHelper.UpdateOp (cmd, positionStart, itemCount).
package recycler;

public class AdapterUpdate {
    public int cmd;
    public int positionStart;
    public int itemCount;
}
