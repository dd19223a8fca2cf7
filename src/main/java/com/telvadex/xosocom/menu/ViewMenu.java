/*
 * Builds the slide-out menu for a BaseHomeSlide activity and turns menu taps into navigation. The
 * constructor inflates the layout, fills the list from two parallel string arrays and hands the
 * activity listenCloseMenu. Most list taps record a fragment and tab through run, then toggle the
 * slide; the listener later pushes that recorded fragment onto HomeActivity and clears it.
 * isToggle is reset on every tap and cleared by branches that must keep the menu open, such as the
 * no-connection dialog. The VIP methods check the xu balance through Utils1 before recording a
 * duration and queuing a screen, and updateXu refreshes the balance label.
 */
package com.telvadex.xosocom.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.BaseHomeSlide;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.TienIchActivity;
import com.telvadex.xosocom.adapter.MenuAdapter;
import com.telvadex.xosocom.dialog.CheckInternet;
import com.telvadex.xosocom.dialog.NotData;
import com.telvadex.xosocom.ketqua.KetQuaSomNhatFm;
import com.telvadex.xosocom.ketqua.KetquaFm;
import com.telvadex.xosocom.setting.SettingFm;
import com.telvadex.xosocom.thongke.DetailThongke;
import com.telvadex.xosocom.thongke.TypeThongke;
import com.telvadex.xosocom.tienich.MoBatFm;
import com.telvadex.xosocom.tienich.NhatKy;
import com.telvadex.xosocom.tienich.SmsFm;
import com.telvadex.xosocom.tienich.SoMofm;
import com.telvadex.xosocom.tienich.TtUngDungFm;
import com.telvadex.xosocom.tructiep.TructiepFm;
import com.telvadex.xosocom.utils.SmartNetworkUtility;
import com.telvadex.xosocom.utils.TabId;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.ui.BaseFragment;
import com.telpoo.frame.utils.DeviceSupport;
import com.telpoo.frame.utils.FileSupport;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;

/**
 * Handles taps on the header views (info, top-up and logout) through onClick, while list rows go
 * through a separate anonymous item listener set up in initView.
 */
public class ViewMenu implements View.OnClickListener {

	/**
	 * Root of the inflated menu layout, created once in initView and handed to the host through
	 * getView.
	 */
	private View menuView;
	/**
	 * Fragment waiting to be shown. It is non-null from a run call until listenCloseMenu pushes
	 * it, and header actions null it so a stale list choice is not pushed along with them.
	 */
	BaseFragment mFm;
	/**
	 * Tab id that goes with mFm; it is only read while mFm is non-null.
	 */
	String mtabid;
	Handler handler = new Handler();
	/**
	 * Copy of the code passed to goVIP, read by the purchase-dialog callback, which runs after
	 * goVIP has returned.
	 */
	int vipCode;
	/**
	 * Installed on the activity by the constructor. Each invocation pushes at most one pending
	 * fragment and ignores its value and where arguments.
	 */
	Idelegate listenCloseMenu = new Idelegate() {

		@Override
		public void callBack(Object value, int where) {
			// Nothing is pushed when no item queued a fragment, for example after a header tap or
			// an item that only shows a dialog.
			if (mFm != null) {
				HomeActivity.getInstance().pushFragments(mtabid, mFm, true,
						"ketquaffm");
				// Clearing the field means a later invocation without a new run call does not push
				// the same fragment a second time.
				mFm = null;
			}
		}
	};
	ListView lv;
	TextView soxu, napXu, thongtin;
	ImageView logout;
	BaseHomeSlide activity;
	/**
	 * Decides whether a list tap ends by toggling the slide. Branches that show a dialog or do
	 * nothing set it to false so the menu stays open behind them.
	 */
	boolean isToggle = true;
	int typeThongke;

	/**
	 * initView runs first so every view, including the soxu label that updateXu writes, exists
	 * before the activity can call the listener.
	 */
	public ViewMenu(BaseHomeSlide context) {
        this.activity = context;
        initView();
        context.listenCloseMenu = listenCloseMenu;
    }

	private void initView() {
		final LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the host attaches the view it gets from getView.
        menuView = inflater.inflate(R.layout.layout_menu, null);

        lv = (ListView) menuView.findViewById(R.id.lv);
        soxu = (TextView) menuView.findViewById(R.id.soxu);
        napXu = (TextView) menuView.findViewById(R.id.napXu);
        thongtin = (TextView) menuView.findViewById(R.id.thongtin);
        logout = (ImageView) menuView.findViewById(R.id.logout);
        soxu.setOnClickListener(this);
        napXu.setOnClickListener(this);
        thongtin.setOnClickListener(this);
        logout.setOnClickListener(this);

        // Fills the balance label once at construction; later changes only show when updateXu is
        // called again.
        updateXu();
        String[] namemenu = activity.getResources().getStringArray(
                R.array.namemenu);
        String[] typemenu = activity.getResources().getStringArray(
                R.array.typemenu);
        ArrayList<BaseObject> ojsMenu = new ArrayList<BaseObject>();
        // The loop is bounded by namemenu, so typemenu must have at least as many entries or the
        // index throws ArrayIndexOutOfBoundsException. Extra typemenu entries are ignored.
        for (int i = 0; i < namemenu.length; i++) {
            BaseObject oj = new BaseObject();
            oj.set("type", typemenu[i]);
            oj.set("name", namemenu[i]);
            ojsMenu.add(oj);
        }
        MenuAdapter menuAdapter = new MenuAdapter(activity, R.layout.item_menu, ojsMenu);
        // Row order follows namemenu, which is why the click handler below can switch on the row
        // position.
        lv.setAdapter(menuAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Reset on every tap so a false left by an earlier tap does not keep the menu open
                // this time.
                isToggle = true;
                // Each case is a row index in namemenu order, so reordering that array changes
                // which action a row runs. A position with no case does nothing but still toggles
                // the slide.
                switch (position) {
                // Opens TienIchActivity directly, with no connectivity check and no queued
                // fragment; the menu still toggles afterwards.
                case 30:
                    Intent it = new Intent(activity, TienIchActivity.class);
                    activity.startActivity(it);
                    break;
                case 29:
                    // Sends a feedback mail only when online. The body starts with blank lines so
                    // the user types above the device name, OS release and SDK level appended
                    // after them.
                    if (SmartNetworkUtility.isConnected(activity)) {
                        
                        Intent intent = new Intent(
                                Intent.ACTION_SEND);
                        intent.putExtra(
                                Intent.EXTRA_EMAIL,
                                new String[] { "support@app.example" });
                        intent.putExtra(Intent.EXTRA_SUBJECT,
                                "Phản hồi về ứng dụng");
                         
                        // Add data to the intent, the receiving app will decide
                        // what to do with it.
                        String msg = " \n \n \n \n \n \n "+"My device: "+DeviceSupport.getDeviceName()+" os version"+Build.VERSION.RELEASE+"\n SDK:"+Build.VERSION.SDK_INT;
                        intent.putExtra(Intent.EXTRA_TEXT, msg);
                        // The message/rfc822 type narrows the chooser mostly to mail apps rather
                        // than every app that accepts ACTION_SEND.
                        intent.setType("message/rfc822");
                       
                        activity.startActivity(Intent.createChooser(intent,
                                "Select mail client"));
                        
                        
                    } else {
                        // Offline branch: the menu stays open and a centered, untitled
                        // CheckInternet dialog is shown, which the user can dismiss by tapping
                        // outside it. Every connectivity-guarded case below repeats this same
                        // branch.
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        // Window features must be requested before the dialog's content is added,
                        // so this has to come before show.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                case 28:
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // Decodes the launcher icon so an image can be attached to the share.
                        Bitmap bmp = BitmapFactory.decodeResource(
                                activity.getResources(),
                                R.drawable.ic_launcher);
                        // The bitmap is written to the cache directory as tempshare.png before
                        // Utils1.share runs, because share is given only that file path.
                        FileSupport.saveBitmap(bmp, "tempshare.png", FileSupport.getCatcheDir(activity).getPath());

                        // The path is rebuilt from the same cache directory and file name used by
                        // saveBitmap, so the two must stay identical.
                        Utils1.share(activity,FileSupport.getCatcheDir(activity).getPath()+"/tempshare.png");
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }
                    break;
                case 27: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // Rating needs a connection; offline it falls back to the dialog below.
                        Utils1.rating(activity);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }
                    break;
                }
                case 26:
                    // TtUngDungFm and SoMofm (rows 26 and 24) are queued with no connectivity
                    // check.
                    run(TabId.HOME, new TtUngDungFm());
                    break;
                case 25:
                    // Rows 25, 20 and 8 do nothing and leave the menu open.
                    isToggle = false;
                    break;
                case 24:
                    run(TabId.HOME, new SoMofm());
                    break;
                case 23: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // go wraps the TypeThongke constant in a DetailThongke fragment on the
                        // STATS tab. Rows 9 to 12 and 14 to 18 follow the same pattern with other
                        // constants.
                        go(TypeThongke.DO_VE_SO);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }
                case 22: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.QUAY_SO);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 21: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // MoBatFm goes to the UTILS tab rather than HOME, so it is pushed onto
                        // that tab's stack.
                        run(TabId.UTILS, new MoBatFm());
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 20:
                    isToggle = false;
                    break;

                case 19:
                    // Row 19 always shows the NotData dialog, online or not, and keeps the menu
                    // open behind it.
                    isToggle = false;
                    NotData dialognotdata = new NotData(
                            activity);
                    dialognotdata
                            .requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialognotdata.setCanceledOnTouchOutside(true);
                    dialognotdata.getWindow().getAttributes().gravity = Gravity.CENTER;
                    dialognotdata.show();
                    break;

                case 18: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.GIAI_DAC_BIET);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }
                    break;
                }

                case 17: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.QUANTRONG);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 16: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.LO_GAN);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 15: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.BACH_THU);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 14: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.LOTO);
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }
                    break;
                }

                case 13: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // Row 13 does nothing when online but keeps the menu open. Only the
                        // offline branch shows anything, the usual connection dialog.
                        isToggle = false;
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }

                    break;
                }

                case 12: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.DAU_CUOI);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();

                    }
                    break;

                }

                case 11: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.NHANH);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 10: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.TK0099);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 9: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        go(TypeThongke.TK09);
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;

                }

                case 8: {
                    isToggle = false;

                    break;
                }

                case 7: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // Rows 4 to 7 queue KetquaFm, each built with a view id that the fragment
                        // receives in its constructor.
                        run(TabId.HOME, new KetquaFm(R.id.topMN));
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 6: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        run(TabId.HOME, new KetquaFm(R.id.topMT));
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 5: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        run(TabId.HOME, new KetquaFm(R.id.topMB));
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 4: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        run(TabId.HOME, new KetquaFm(R.id.topMB));
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 3: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // SmsFm(1) goes on the NHANSOMM tab, the same screen exeVip queues for VIP
                        // code 18.
                        run(TabId.NHANSOMM, new SmsFm(1));
                    } else {

                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 2: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        run(TabId.HOME, new KetQuaSomNhatFm());
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;
                }

                case 1: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        run(TabId.HOME, new TructiepFm());
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }

                    break;
                }

                case 0: {
                    if (SmartNetworkUtility.isConnected(activity)) {
                        // NhatKy goes on its own NHATKYXOSO tab.
                        run(TabId.NHATKYXOSO, new NhatKy());
                    } else {
                        isToggle = false;
                        CheckInternet dialog = new CheckInternet(
                                activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        dialog.show();
                    }
                    break;

                }

                }
                // Toggling is skipped whenever a branch cleared isToggle, so dialogs stay over an
                // open menu. After the toggle, the fragment queued by run is left for
                // listenCloseMenu to push.
                if (isToggle) {

                    HomeActivity.getInstance().toggleSlide();
                }

            }
        });

	}

	/**
	 * Either asks the user to buy access or runs the VIP action at once, depending on
	 * Utils1.isDuSoNgay for this code.
	 */
	protected void goVIP(int vipcode, String tag) {
	    vipCode = vipcode;
        // exeVip toggles the slide itself, so this stops a click handler that routes here from
        // toggling a second time.
        isToggle = false;
        // When isDuSoNgay returns false, the purchase dialog decides, and the screen opens from
        // its callback rather than from this call.
        if(!Utils1.isDuSoNgay(activity, vipcode)){
            Utils1.dialogAskBuy(activity, new Idelegate() {
                

                @SuppressWarnings("static-access")
                @Override
                public void callBack(Object value, int where) {
                    // The callback calls truXu with 50 and the tag before reading value, and it
                    // calls exeVip only when value is true.
                    Utils1.truXu(50,activity,activity.model,tag);
                    if((boolean)value){
                        exeVip(vipCode,value,where,5);
                    }
                    
                }
            },null);  
        }else{
           // The purchase step is skipped, and the null value leaves check true inside exeVip.
           exeVip(vipCode,null,null,5);
        }

    }

	/**
	 * Toggles the slide, then checks the balance and the caller's choice before recording soNgay
	 * and queuing the screen that matches vipcode.
	 */
	protected void exeVip(int vipcode, Object value, Integer where, int soNgay) {
	    
	    // Toggles first, whatever the outcome, so the menu moves even when the balance check below
	    // fails.
	    HomeActivity.getInstance().toggleSlide();
	    // A null value means the caller skipped the purchase dialog, so the action counts as
	    // confirmed.
	    boolean check = true ; 
        if(value != null){
            check = (boolean)value;
        }
	        // Both the balance check and the confirmation must pass. With check false nothing else
	        // happens: no toast and no screen.
	        if(Utils1.isDuSoXu(activity) && check){
	            // Refreshes the label first so it shows the balance read through Utils1 after any
	            // charge made before this call.
	            updateXu();
                
                // Each unit of soNgay adds 12 × 60 × 60 × 1000 = 43,200,000 ms, so the 5 used by
                // goVIP gives 216,000,000 ms. The product is int arithmetic and overflows once
                // soNgay reaches 50.
                Utils1.luuSoNgay(soNgay * 12 * 60 * 60 * 1000,activity,vipcode);
	            // Maps the VIP code to the screen to queue. Codes 13 to 17 pass raw integers to
	            // go, and any other code records the duration but queues nothing.
	            switch (vipcode) {
                case 18:
                    run(TabId.NHANSOMM, new SmsFm(1));
                    break;
                case 17:
                    go(11);
                    break;
                case 16:
                    go(0);
                    break;
                case 15:
                    go(4);
                    break;
                case 14:
                    go(10);
                    break;
                case 13:
                    go(9);
                    break;
                default:
                    break;
                }
                
            }else if(check){
                // Reached only when confirmed but short of balance. A toast tells the user to top
                // up, and nothing is queued.
                Utils.showToast(activity, "Tài khoản không đủ để thực hiện chức năng này \n vui lòng nạp thêm tiền vào tài khoản");
                
            }
    }

    /**
     * Same flow as exeVip without a code or confirmation: toggle, check the balance, record a
     * duration through luuSoNgayPush, and queue SettingFm.
     */
    protected void exeVipPush() {
        HomeActivity.getInstance().toggleSlide();
        if(Utils1.isDuSoXu(activity)){
            updateXu();
            // The duration is passed as a long literal to luuSoNgayPush, separate from the
            // per-code values stored by luuSoNgay.
            Utils1.luuSoNgayPush(1296000000L,activity);
            // SettingFm is queued rather than shown; listenCloseMenu pushes it onto the HOME tab.
            run(TabId.HOME, new SettingFm());
        }else {
            Utils.showToast(activity, "Tài khoản không đủ để thực hiện chức năng này \n vui lòng nạp thêm tiền vào tài khoản");
        }
        
    }

    // Remembers the fragment to push once the slide menu has closed.
    protected void run(String tabid, BaseFragment fm) {
		// Both fields are overwritten, so if run is called twice before the listener fires, only
		// the last request is pushed.
		mtabid = tabid;
		mFm = fm;
	}

	/**
	 * Returns the view built in initView; the same instance is returned each time.
	 */
	public View getView() {
		return menuView;
	}

	/**
	 * Shortcut that queues a DetailThongke for the given type on the STATS tab via run.
	 */
	private void go(int type) {
        run(TabId.STATS, new DetailThongke(type));
    }

	@Override
	public void onClick(View v) {
		// Header taps ignore isToggle and call toggleSlide directly. A tap on the soxu label
		// reaches the default case and does nothing.
		switch (v.getId()) {
		case R.id.thongtin:
			// Clears any queued list fragment so closing the menu here does not also push it.
			mFm = null;
			HomeActivity.getInstance().toggleSlide();
			// Hands the account screen to AdmobManager together with the ACCOUNT tab instead of
			// queuing it through run. The info row passes 1 to NapXuFm, while the top-up row below
			// uses the no-argument constructor.
			AdmobManager.getInstance(activity).showQuangCaoFull2(TabId.ACCOUNT, new NapXuFm(1),
			        true, null);
			break;
		case R.id.napXu:
			mFm = null;
			HomeActivity.getInstance().toggleSlide();
			AdmobManager.getInstance(activity).showQuangCaoFull2(TabId.ACCOUNT, new NapXuFm(),
            true, null);
			break;

		case R.id.logout:
			// The pending fragment is dropped and the host activity is finished; the slide is not
			// toggled.
			mFm = null;
			activity.finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Reads the balance string from Utils1 and shows it after the "Số xu: " prefix. Callers must
	 * run this again after any balance change for the label to stay current.
	 */
	public void updateXu() {
		String xu = Utils1.getSoXu(activity);
		soxu.setText("Số xu: " + xu);
	}
}
