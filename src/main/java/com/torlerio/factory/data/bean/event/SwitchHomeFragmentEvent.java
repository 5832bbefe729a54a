/*
 * Event carrying the int index of a home fragment; the value is not range-checked here.
 */
package com.torlerio.factory.data.bean.event;

public class SwitchHomeFragmentEvent {
    private int fragmentIndex;

    public SwitchHomeFragmentEvent(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }
}
