// Small working replacement for chico pulltorefresh (not served): a ListView pullable at its top and bottom.
package com.chico.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getCount() == 0 || !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return getCount() != 0 && !canScrollVertically(1);
    }
}
