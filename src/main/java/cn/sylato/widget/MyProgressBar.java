/*
 * A ProgressDialog subclass that adds nothing; its constructor only passes the context on.
 */
package cn.sylato.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The busy dialog shown while a request runs (show, hide, dismiss).
 */
public class MyProgressBar extends ProgressDialog {
	public MyProgressBar(Context context) {
		super(context);
	}
}
