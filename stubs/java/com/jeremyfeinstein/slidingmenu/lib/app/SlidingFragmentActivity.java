/*
 * Replacement of the app's own variant of com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity,
 * written for this app from its callers (BaseHomeSlide, HomeActivity, AdmobManager, ViewMenu and the
 * fragments that pop): the frame's BaseActivity (the activity's model) holding the sliding menu, one
 * fragment stack per tab key, and back that closes the menu, pops, or exits on a second press.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.telpoo.frame.ui.BaseActivity;

import java.util.HashMap;
import java.util.Stack;

public class SlidingFragmentActivity extends BaseActivity {

    private static final long EXIT_INTERVAL = 2000;

    protected Fragment currentFragment;

    private final int containerId;
    private final String exitMessage;
    private final HashMap<String, Stack<Fragment>> stacks = new HashMap<String, Stack<Fragment>>();
    private String currentTab;
    private SlidingMenu slidingMenu;
    private boolean menuAttached;
    private long lastBackPress;

    public SlidingFragmentActivity(String[] tabKeys, int containerId, String exitMessage) {
        this.containerId = containerId;
        this.exitMessage = exitMessage;
        for (String key : tabKeys) {
            stacks.put(key, new Stack<Fragment>());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    /**
     * The content set by setContentView becomes the view above the menu: it is moved from the
     * window's content view into the sliding menu, which takes its place.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!menuAttached) {
            menuAttached = true;
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View above = content.getChildAt(0);
            content.removeView(above);
            slidingMenu.setContent(above);
            content.addView(slidingMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public void pushFragments(String tabKey, Fragment fragment, boolean shouldAdd, String tag) {
        currentTab = tabKey;
        if (shouldAdd) {
            stackOf(tabKey).push(fragment);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /** Removes the top of the current tab's stack and shows the one below; with one left, nothing. */
    public void popFragments() {
        Stack<Fragment> stack = stackOf(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        stack.pop();
        Fragment below = stack.peek();
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, below)
                .commitAllowingStateLoss();
        currentFragment = below;
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /** The analytics stand-in drops the id. */
    public void setTrackingId(String trackingId) {
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.toggle(true);
        } else if (stackOf(currentTab).size() > 1) {
            popFragments();
        } else {
            long now = SystemClock.uptimeMillis();
            if (lastBackPress != 0 && now - lastBackPress < EXIT_INTERVAL) {
                finish();
            } else {
                lastBackPress = now;
                Toast.makeText(this, exitMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Stack<Fragment> stackOf(String tabKey) {
        Stack<Fragment> stack = stacks.get(tabKey);
        if (stack == null) {
            stack = new Stack<Fragment>();
            stacks.put(tabKey, stack);
        }
        return stack;
    }
}
