/*
 * Activity subclass whose hook methods for custom code, setting content, adding content and
 * content changes all have empty bodies. Calling them does nothing unless a subclass overrides
 * them, and none of them calls Activity's own setContentView.
 */
package com.tornelor.fast.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class CustomActivity extends Activity {

    public void runCustomCode() {

    }

    public void runCustomCodeDelayed() {

    }

    public void customSetContentView(int layoutResID) {

    }

    public void customSetContentView(View view) {

    }

    public void customSetContentView(View view, ViewGroup.LayoutParams params) {

    }

    public void customAddContentView(View view, ViewGroup.LayoutParams params) {

    }

    public void customOnContentChanged() {

    }

    @Deprecated
    public void onCustomContentChanged() {

    }
}
