/*
 * Contract for components that expose a View through getView and have an initView step.
 */
package com.telvadex.xosocom.listener;

import android.view.View;

public interface IBaseInput {
    public View getView();

    public void initView();
}
