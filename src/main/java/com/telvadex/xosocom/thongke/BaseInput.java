/*
 * Base for input panels: inflates the given layout on construction, keeps its submit view, and
 * hands the root view to a host through getView.
 */
package com.telvadex.xosocom.thongke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.IBaseInput;

public  class BaseInput implements IBaseInput{
	protected Context ct;
	protected View v;
	protected TextView submit;
	int resource;
	protected Iinput iinput;
	public BaseInput(Context context, Iinput iinput,int resource){
		this.ct = context;
		this.iinput = iinput;
		this.resource = resource;
		// initView runs inside the constructor, so ct and resource must be assigned first; a
		// subclass override runs before the subclass's own fields are set.
		initView();
	}
	@Override
	public void initView() {
		
		LayoutInflater vi = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the caller attaches the view; the layout needs
        // R.id.submit, or submit stays null.
        v = vi.inflate(resource, null);
        submit = (TextView) v.findViewById(R.id.submit);
	}
	@Override
	public View getView() {
		return v;
	}

}
