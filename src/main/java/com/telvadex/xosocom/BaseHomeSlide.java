/*
 * Home screen base that adds a sliding left menu, a title bar with left, right and reload buttons,
 * and screen sharing on top of the parent activity. onCreate lays out the window, stores a user
 * key, builds the menu, runs task 34 through the model and wires the buttons. The left button pops
 * a fragment while isOnThemVeSoFm is set, else toggles the menu. The right button notifies
 * idelegateTop and shares an image of the tab content. Closing the menu from toggleSlide goes
 * through AdmobManager.
 */
package com.telvadex.xosocom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.menu.ViewMenu;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.tienich.ThemVeSoFm;
import com.telvadex.xosocom.utils.TabId;
import com.telvadex.xosocom.utils.Utils1;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.FileSupport;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

public class BaseHomeSlide extends SlidingFragmentActivity implements
        View.OnClickListener, TaskType {

    public ImageView btnF5;

    ImageView btnLeft, btnRight;
    TextView title;

    TabBarDelegate idelegateTop;
    protected ViewMenu viewMenu;
    public Idelegate listenCloseMenu;

    public boolean isOnThemVeSoFm = false;

    public BaseHomeSlide() {
        super(TabId.keys, R.id.realtabcontent,
                "Bấm lần nữa để thoát ứng dụng");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {

        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_main);
        setupAccount();
        // customize the SlidingMenu
        getSlidingMenu().setMode(SlidingMenu.LEFT); // set left menu
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        viewMenu = new ViewMenu(this);
        setBehindContentView(viewMenu.getView());

        Task task = new Task(model, 34, null,
                getBaseContext());
        model.exeTask(null, task);

        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width); // shadow width

        getSlidingMenu().setShadowDrawable(R.drawable.shadow); // shadow drawable

        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);// visible width of the content when the menu is open

        getSlidingMenu().setFadeDegree(0.35f);

        // Overrides the fullscreen mode set earlier, so the content cannot be swiped to open the
        // menu; it opens only through toggle calls.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnRight = (ImageView) findViewById(R.id.btnRight);
        title = (TextView) findViewById(R.id.title);

        btnF5 = (ImageView) findViewById(R.id.btnReload);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);

        Utils1.hilightIv(new ImageView[]{btnLeft, btnRight, btnF5});

        // Runs each time the menu finishes closing, so listenCloseMenu must be assigned by then.
        getSlidingMenu().setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                listenCloseMenu.callBack(1, 1);
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnLeft:
            // While isOnThemVeSoFm is set, the left button goes back one fragment instead of
            // toggling the menu.
            if (isOnThemVeSoFm) {
                popFragments();
                break;
            }
            getSlidingMenu().toggle(true);
            break;

        case R.id.btnRight:
            if (idelegateTop != null)
                idelegateTop.onClickTabBar(1);
            // The delegate is always told first; the capture is skipped when the current fragment
            // is a ThemVeSoFm.
            if (!(currentFragment instanceof ThemVeSoFm)) {
                captureAndShare();
            }

            break;
        }

    }

    /**
     * An open menu is closed through showQuangCaoFull, which may show an interstitial first and
     * toggles the menu itself. A closed menu opens directly.
     */
    public void toggleSlide() {
        if (getSlidingMenu().isMenuShowing()) {
            AdmobManager.getInstance(this).showQuangCaoFull();
        } else {
            getSlidingMenu().toggle(true);
        }
    }

    /**
     * 130 random bits in base 32 give at most 26 characters. This runs in initView, but saveUid
     * keeps a stored key, so a new key is saved only on the first creation.
     */
    public void setupAccount() {
        SecureRandom random = new SecureRandom();
        String ranDomkey = new BigInteger(130, random).toString(32);

        Utils1.saveUid(ranDomkey, this);
    }

    /**
     * Draws realtabcontent at its current size into an ARGB_8888 bitmap and saves it as
     * tempshare.png in the cache dir, overwriting the previous one. It then shares that path. The
     * view must be laid out, since createBitmap rejects a zero width or height.
     */
    public void captureAndShare() {
        // draw the view into a bitmap without the drawing cache
        View v1 = findViewById(R.id.realtabcontent);
        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v1.draw(canvas);

        // save it to the cache dir before sharing
        FileSupport.saveBitmap(bitmap, "tempshare.png",
                FileSupport.getCatcheDir(this).getPath());

        // send the share intent for the image
        Utils1.share(
                this,
                FileSupport.getCatcheDir(this).getPath() + "/tempshare.png");
    }

    @Override
    public void onSuccess(int responCode, ArrayList<?> arrV, String request) {
        // The parent handles the result first; response code 10 then refreshes the menu through
        // updateXu.
        super.onSuccess(responCode, arrV, request);

        switch (responCode) {
        case 10:
            updateXu();
            break;
        }
    }

    public void updateXu() {
        viewMenu.updateXu();
    }

}
