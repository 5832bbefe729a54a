// Stand-in for CityPicker 2.x (com.zaaach.citypicker): what the picker reports: a picked city, a
// request to (re)locate the device, or cancellation.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
