/*
 * Lets the user enter up to five ticket numbers, each with a quantity, plus a province and a draw
 * date. The tickets are then either stored locally or sent as a check-request URL to the Iinput
 * callback. The constructor fills hmlocation, a map from province name to id, and initView binds
 * the views and pre-fills the date with today. onClick sends each click to the date picker, the
 * province chooser, a per-row quantity chooser or the shared save/submit path. The them and submit
 * buttons share validation and ticket building, and only the final step differs. The province
 * choice reaches choosedLoc through onChooseSpinner.
 */
package com.telvadex.xosocom.tienich;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.thongke.BaseInput;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.TimeUtils;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class InputDoVeSo extends BaseInput implements View.OnClickListener,IchooseSpinner {
    
    /**
     * Button that stores the entered tickets instead of submitting them.
     */
    private View them;

    /**
     * Rows pair by index: soVe1 goes with soLuong1, and so on up to 5.
     */
    private EditText soVe1, soVe2, soVe3, soVe4, soVe5,
                     soLuong1, soLuong2, soLuong3, soLuong4, soLuong5;
    
    private TextView sp1, lichDen;
    private String den;
    
    private HashMap<String, String> hmlocation = new HashMap<String, String>();
    /**
     * Province id used when no province is picked.
     */
    private String choosedLoc = "1";

    public InputDoVeSo(Context context,
            Iinput iinput) {
        super(context, iinput, R.layout.input_doveso);
        initData();
    }

    private void initData() {
        // The loop runs over locationIdTk's length, so LocationOj.location must have at least that
        // many entries.
        for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
            hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
        }
    }

    @Override
    public void initView() {
        super.initView();
        sp1 = (TextView) v.findViewById(R.id.sp1);
        lichDen = (TextView) v.findViewById(R.id.lichDen);
        them = v.findViewById(R.id.them);
        
        them.setOnClickListener(this);
        sp1.setOnClickListener(this);
        lichDen.setOnClickListener(this);
        submit.setOnClickListener(this);
        
        getView().findViewById(R.id.temp1).setOnClickListener(this);
        getView().findViewById(R.id.lichDen_p).setOnClickListener(this);
        // set time to lich den
        lichDen.setText(TimeUtils.cal2String(Calendar.getInstance(),
                Defi.FORMAT_DATE));
        
        // bind edit text so ve
        soVe1 = (EditText) v.findViewById(R.id.soVe1);
        soVe2 = (EditText) v.findViewById(R.id.soVe2);
        soVe3 = (EditText) v.findViewById(R.id.soVe3);
        soVe4 = (EditText) v.findViewById(R.id.soVe4);
        soVe5 = (EditText) v.findViewById(R.id.soVe5);

        // bind edittext so luong
        soLuong1 = (EditText) v.findViewById(R.id.soLuong1);
        soLuong2 = (EditText) v.findViewById(R.id.soLuong2);
        soLuong3 = (EditText) v.findViewById(R.id.soLuong3);
        soLuong4 = (EditText) v.findViewById(R.id.soLuong4);
        soLuong5 = (EditText) v.findViewById(R.id.soLuong5);
        
        // set bind click so luong
        soLuong1.setOnClickListener(this);
        soLuong2.setOnClickListener(this);
        soLuong3.setOnClickListener(this);
        soLuong4.setOnClickListener(this);
        soLuong5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
       

        case R.id.lichDen_p:
        case R.id.lichDen:
            DialogUtils.datePicker(ct, new Idelegate() {

                @Override
                public void callBack(Object object, int where) {
                    den = TimeUtils.cal2String((Calendar) object,
                            Defi.FORMAT_DATE);
                    lichDen.setText(den);
                }
            });
            break;
        case R.id.temp1:
        case R.id.sp1:
            Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
                    LocationOj.location, this, 1);
            break;
        // Each quantity field passes its own view id as where; onChooseSpinner has no case for
        // these ids, so the quantity is read later from the field's text.
        case R.id.soLuong1:
            Utils1.dialogSpinner(soLuong1, ct, "Nhập số lượng",
                    itemSl, this, R.id.soLuong1);
            break;
        case R.id.soLuong2:
            Utils1.dialogSpinner(soLuong2, ct, "Nhập số lượng",
                    itemSl, this, R.id.soLuong2);
            break;
        case R.id.soLuong3:
            Utils1.dialogSpinner(soLuong3, ct, "Nhập số lượng",
                    itemSl, this, R.id.soLuong3);
            break;
        case R.id.soLuong4:
            Utils1.dialogSpinner(soLuong4, ct, "Nhập số lượng",
                    itemSl, this, R.id.soLuong4);
            break;
        case R.id.soLuong5:
            Utils1.dialogSpinner(soLuong5, ct, "Nhập số lượng",
                    itemSl, this, R.id.soLuong5);
            break;
        // them and submit run the same checks and build the same tickets; the branch near the end
        // decides between saving and submitting.
        case R.id.them:
        case R.id.submit:
            Utils.hideKeyboard(ct, soVe1);
            Utils.hideKeyboard(ct, soVe2);
            Utils.hideKeyboard(ct, soVe3);
            Utils.hideKeyboard(ct, soVe4);
            Utils.hideKeyboard(ct, soVe5);

            // check input location
            boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
            // check couple ve so vs so luong
            boolean veso1 = checkCoupleveSo(soVe1, soLuong1);
            boolean veso2 = checkCoupleveSo(soVe2, soLuong2);
            boolean veso3 = checkCoupleveSo(soVe3, soLuong3);
            boolean veso4 = checkCoupleveSo(soVe4, soLuong4);
            boolean veso5 = checkCoupleveSo(soVe5, soLuong5);

            // Every row must pass, but a row fails only when it has a quantity and no ticket
            // number, so blank rows are allowed.
            boolean vs6 = veso1 && veso2 && veso3 && veso4 && veso5;


            // Location and row pairing are checked before the quantity cap, so an incomplete form
            // gets the missing-data message first.
            if (!chk2 || !vs6) {
                Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
                return;
            }
            // check so luong ve so
            if (pInt0(soLuong1.getText() + "") > 30
             || pInt0(soLuong2.getText() + "") > 30
             || pInt0(soLuong3.getText() + "") > 30
             || pInt0(soLuong4.getText() + "") > 30
             || pInt0(soLuong5.getText() + "") > 30) {
                // Any single quantity above 30 blocks the whole form.
                Utils.showToast(ct, "số lượng vé không được quá 30");
                return;
            }
            // bind url
            String newUrl = "http://lottery.example/app/dove/?UUbQpHAK=1&";
            // Each entry is prefixed with a comma, and the leading comma is removed after the
            // loop.
            String chuoiso = "";
            // BaseObject
            BaseObject ojVs1;
            BaseObject ojVs2;
            BaseObject ojVs3;
            BaseObject ojVs4;
            BaseObject ojVs5;
            // bind first base object
            ojVs1 = new BaseObject();
            ojVs1.set(VeSoOj.SOVE, soVe1.getText().toString());
            // Quantities are stored after pInt0, so a value that Utils1.pInt0 reports as -1 is
            // saved as 1.
            ojVs1.set(VeSoOj.SOLUONG, pInt0(soLuong1.getText().toString()) + "");
            // bind second base object
            ojVs2 = new BaseObject();
            ojVs2.set(VeSoOj.SOVE, soVe2.getText().toString());
            ojVs2.set(VeSoOj.SOLUONG, pInt0(soLuong2.getText().toString()) + "");
            // bind third base bject
            ojVs3 = new BaseObject();
            ojVs3.set(VeSoOj.SOVE, soVe3.getText().toString());
            ojVs3.set(VeSoOj.SOLUONG, pInt0(soLuong3.getText().toString()) + "");
            // bindfourth bind base object
            ojVs4 = new BaseObject();
            ojVs4.set(VeSoOj.SOVE, soVe4.getText().toString());
            ojVs4.set(VeSoOj.SOLUONG, pInt0(soLuong4.getText().toString()) + "");
            // bind fith base object
            ojVs5 = new BaseObject();
            ojVs5.set(VeSoOj.SOVE, soVe5.getText().toString());
            ojVs5.set(VeSoOj.SOLUONG, pInt0(soLuong5.getText().toString()) + "");

            // declare new array
            ArrayList<BaseObject> ojs = new ArrayList<BaseObject>();

            // filter ojvs1
            if (ojVs1.get(VeSoOj.SOVE) != null
                    && ojVs1.get(VeSoOj.SOVE).length() != 0) {
                // Rows with an empty ticket number are dropped whatever their quantity, so a blank
                // row never becomes a ticket.
                ojs.add(ojVs1);
            }

            // filter ojVs2
            if (ojVs2.get(VeSoOj.SOVE) != null
                    && ojVs2.get(VeSoOj.SOVE).length() != 0) {
                ojs.add(ojVs2);
            }
            // filter ojVs3
            if (ojVs3.get(VeSoOj.SOVE) != null
                    && ojVs3.get(VeSoOj.SOVE).length() != 0) {
                ojs.add(ojVs3);
            }
            // filter ojVs4
            if (ojVs4.get(VeSoOj.SOVE) != null
                    && ojVs4.get(VeSoOj.SOVE).length() != 0) {
                ojs.add(ojVs4);
            }
            // filter ojvs5
            if (ojVs5.get(VeSoOj.SOVE) != null
                    && ojVs5.get(VeSoOj.SOVE).length() != 0) {
                ojs.add(ojVs5);
            }
            // Catches the all-blank form, which the pairing check lets through; it also keeps
            // chuoiso non-empty, so substring(1) below cannot fail.
            if (ojs.size() == 0) {
                Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
                return;
            }
            // build "soVe:soLuong" list and fill the remaining ticket fields
            for (BaseObject baseObject : ojs) {
                chuoiso += ",";
                chuoiso += baseObject.get(VeSoOj.SOVE);
                chuoiso += ":";
                chuoiso += baseObject.get(VeSoOj.SOLUONG);
                
                // Date, province and CHUAQUAY=1 are set on every kept ticket before the branch, so
                // saved tickets carry them too.
                baseObject.set(VeSoOj.NGAY, lichDen.getText().toString());
                baseObject.set(VeSoOj.TINH, choosedLoc);
                baseObject.set(VeSoOj.CHUAQUAY, "1");

            }
            // Example: tickets 12345 with quantity 2 and 67890 with quantity 1 build
            // ,12345:2,67890:1, which becomes 12345:2,67890:1.
            chuoiso = chuoiso.substring(1);
            // them saves the kept tickets through DbSupport.themVeSo and returns without calling
            // the callback.
            if (v.getId() == R.id.them) {
                DbSupport.themVeSo(ojs);
                // show toast..
                Utils.showToast(ct, "Thêm thành công");
                return;
            }
            // t carries the current time in milliseconds, so two requests for the same tickets
            // still differ.
            iinput.onResult(newUrl + "tinh=" + choosedLoc + "&ngay="
                    + lichDen.getText().toString() + "&so=" + chuoiso + "&t="
                    + Calendar.getInstance().getTimeInMillis());
            break;

        }
    }

    /**
     * Wraps Utils1.pInt0 and replaces its -1 result with 1; every other value passes through, so 7
     * stays 7.
     */
    private int pInt0(String string) {

        int a = Utils1.pInt0(string);
        return a == -1? 1 : a;
    }

    @Override
    public void onChooseSpinner(String value, int where) {
        switch (where) {
        case 1:
            // Only where 1, the province chooser, changes state; a name that is not a key of
            // hmlocation sets choosedLoc to null.
            choosedLoc = hmlocation.get(value);
            break;
        }

    }

    /**
     * Choices offered by every quantity chooser: 1 to 15, as strings.
     */
    String[] itemSl = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15" };
    
    /**
     * CHECK Couple ve so vs so luong
     * 
     * @param etVeso
     * @param etSoluong
     * @return false only when a quantity is given without a ticket number
     */
    private boolean checkCoupleveSo(EditText etVeso, EditText etSoluong) {

        // The ticket field is checked first, so a filled ticket passes whatever the quantity field
        // holds.
        if (etVeso.getText().toString().length() != 0)
            return true;
        if (etSoluong.getText().toString().length() != 0)
            return false;
        // With both fields empty the row passes as blank and is dropped later when the tickets are
        // filtered.
        return true;
    }
}
