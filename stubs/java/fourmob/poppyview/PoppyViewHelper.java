// Stand-in for the PoppyView library (fourmob.poppyview), which no registry serves: plain UI code
// that lays a bar over the bottom of an activity's list and slides it away while the list
// scrolls down and back while it scrolls up.
package fourmob.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class PoppyViewHelper {

    private final Activity mActivity;
    private View mPoppyView;
    private int mLastFirst, mLastTop;

    public PoppyViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Puts the list with id listViewId into a FrameLayout in its place, inflates poppyViewResId over
     * the list's bottom edge and returns that bar. The given listener still gets every scroll call.
     */
    public View createPoppyViewOnListView(int listViewId, int poppyViewResId,
                                          final AbsListView.OnScrollListener onScrollListener) {
        AbsListView list = (AbsListView) mActivity.findViewById(listViewId);
        ViewGroup parent = (ViewGroup) list.getParent();
        int index = parent.indexOfChild(list);
        ViewGroup.LayoutParams params = list.getLayoutParams();
        parent.removeView(list);
        FrameLayout frame = new FrameLayout(mActivity);
        parent.addView(frame, index, params);
        frame.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPoppyView = LayoutInflater.from(mActivity).inflate(poppyViewResId, frame, false);
        ((FrameLayout.LayoutParams) mPoppyView.getLayoutParams()).gravity = Gravity.BOTTOM;
        frame.addView(mPoppyView);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                onScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                int top = view.getChildCount() > 0 ? view.getChildAt(0).getTop() : 0;
                if (firstVisibleItem != mLastFirst || top != mLastTop) {
                    boolean down = firstVisibleItem > mLastFirst || (firstVisibleItem == mLastFirst && top < mLastTop);
                    mPoppyView.animate().translationY(down ? mPoppyView.getHeight() : 0);
                    mLastFirst = firstVisibleItem;
                    mLastTop = top;
                }
            }
        });
        return mPoppyView;
    }
}
