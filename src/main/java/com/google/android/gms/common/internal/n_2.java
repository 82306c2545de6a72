package com.google.android.gms.common.internal;

/** The app's event payload: the widget type an event is about (not a Play services class). */
public class n_2 {
    public String type;

    public n_2 a(String type) {
        this.type = type;
        return this;
    }
}
