package com.obrilor.ibtc.PowerfulAdapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for the app's record lists.
 */
public class IBTCLinearLayoutManager extends LinearLayoutManager {

    public IBTCLinearLayoutManager(Context context) {
        super(context);
    }
}
