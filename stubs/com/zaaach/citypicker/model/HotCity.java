// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a city shown in the picker's hot-city row.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
