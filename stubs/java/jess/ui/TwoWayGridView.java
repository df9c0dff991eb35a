// Stand-in for the TwoWayGridView library (jess.ui), which no registry serves: a plain grid. The
// app only declares fields of this type; as a GridView it shows its adapter's views and passes
// taps to the OnItemClickListener.
package jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TwoWayGridView extends GridView {

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
