/*
 * Integer codes naming each background job. Task.doInBackground switches on them, and SettingFm
 * checks TASK_REGISTER_GCM in its callbacks. The values are not contiguous, and 6 is unused.
 */
package com.telvadex.xosocom.task;

public interface TaskType {
	public int TASK_GET_XOSO = 0;
	public int TASK_LIVE = 1;
	public int TASK_REGISTER_GCM = 2;
	public int TASK_SHARE = 3;
	public int TASK_REGISTER_GCM_FIRST = 4;
	public int TASK_SEARCH_SOMO = 5;
	public int TASK_XOSO_NEW = 7;
	public int TASK_TEST = 16;
	
	public int TASK_LIVE_V2 = 8;
	public int TASK_DOVESO = 9;
	public int TASK_REGISTER = 10;
	public int TASK_MOTTINH = 11;
	public int TASK_SEND_HISTORY = 12;
	public int TASK_GET_CAPCHA = 13;
	public int TASK_DOVESO_LIST = 14;
	public int TASK_GET_XS_ITEM = 15;
	
	
}
